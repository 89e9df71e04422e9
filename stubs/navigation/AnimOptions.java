// Stand-in for the navigation library's animation builder: enter and exit animations.
package navigation;

public class AnimOptions {
    public int enter = -1;
    public int exit = -1;
}
