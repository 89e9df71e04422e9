// Stand-in for the Kotlin runtime's context keys: the interceptor's key.
package continuation;

public final class ContinuationKeys {
    public static final Object interceptorKey = new Object();
}
