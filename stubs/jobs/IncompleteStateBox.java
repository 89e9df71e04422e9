// Stand-in for the coroutines library's box that keeps an incomplete-typed result apart from a running job's state.
package jobs;

public final class IncompleteStateBox {
    public final Incomplete state;

    public IncompleteStateBox(Incomplete state) {
        this.state = state;
    }
}
