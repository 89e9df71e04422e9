// Stand-in for the coroutines library's failed outcome and job state.
package jobs;

public class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }
}
