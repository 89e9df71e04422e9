// Stand-in for the navigation library's options builder scope: the animations and the pop-up-to target.
package navigation;

public class NavOptionsBuilder {
    public final NavOptionsParams builder = new NavOptionsParams();
    public int popUpToId = -1;
    public boolean inclusive;
}
