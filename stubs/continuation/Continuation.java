// Stand-in for the Kotlin runtime's continuation: resumed once with a call's outcome (a failure travels as jobs.CompletedExceptionally).
package continuation;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object outcome);
}
