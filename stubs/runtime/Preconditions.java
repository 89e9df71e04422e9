// Stand-in for the Kotlin runtime's null and equality checks that the library code calls.
package runtime;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkParameterNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // Starts block as a job of the scope: bound to the job, its first step dispatched by the scope's interceptor.
    public static jobs.Job startAsync(continuation.CoroutineContext scope, app.coroutine.ContinuationBase block) {
        jobs.JobSupport job = new jobs.JobSupport(scope);
        D1.b_2.H(block.create(scope, job)).resumeWith(core.UnitValue.INSTANCE);
        return job;
    }
}
