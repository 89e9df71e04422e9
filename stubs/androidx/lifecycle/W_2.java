// Stand-in for the lifecycle library's view model: b() runs when it is cleared.
package androidx.lifecycle;

public abstract class W_2 {
    public void b() {
    }
}
