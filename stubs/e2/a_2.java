// Stand-in for the Kotlin runtime's coroutine marker: what a suspending call returns while it waits.
package e2;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = new Object();
}
