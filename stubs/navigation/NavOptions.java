// Stand-in for the navigation library's options: the destination to pop up to before navigating.
package navigation;

public class NavOptions {
    public int popUpToId = -1;
    public boolean popUpToInclusive;
}
