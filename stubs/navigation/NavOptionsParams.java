// Stand-in for the navigation library's options builder: the four transition animations (-1 none).
package navigation;

public class NavOptionsParams {
    public int enterAnim = -1;
    public int exitAnim = -1;
    public int popEnterAnim = -1;
    public int popExitAnim = -1;
}
