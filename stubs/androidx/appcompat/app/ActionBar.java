// Stands in for AndroidX's ActionBar: the activity's current bar.
package androidx.appcompat.app;

public abstract class ActionBar {
    /** Called on a bar being replaced. */
    public void o() {
    }
}
