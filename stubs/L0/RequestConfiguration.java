// Stand-in for the ads SDK's request configuration (no ad services are rebuilt): two settings, -1 = unset.
package L0;

public class RequestConfiguration {
    public int a = -1;
    public int b = -1;
}
