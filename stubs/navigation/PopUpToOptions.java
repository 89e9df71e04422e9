// Stand-in for the navigation library's pop-up-to builder: whether the target itself is popped.
package navigation;

public class PopUpToOptions {
    public boolean inclusive;
}
