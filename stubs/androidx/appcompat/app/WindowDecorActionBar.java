// Stands in for AndroidX's WindowDecorActionBar: a bar that the window decor supplies.
package androidx.appcompat.app;

public class WindowDecorActionBar extends ActionBar {
    public final android.app.ActionBar a;

    public WindowDecorActionBar(android.app.ActionBar bar) {
        a = bar;
    }
}
