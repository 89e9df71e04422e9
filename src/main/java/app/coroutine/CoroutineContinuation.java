/*
 * Releases a continuation's intercepted wrapper and carries the coroutine context. The context
 * comes from the constructor, either given or taken from the wrapped continuation, and getContext
 * requires it to be non-null. releaseIntercepted only does work when a wrapper other than this
 * object exists. It waits until the wrapper's state is no longer PendingMarker.claimed, then
 * disposes the handle held by a CancellableTask found in that state. In every case it finishes by
 * setting intercepted to CompletedContinuation.instance.
 */
package app.coroutine;

import continuation.Continuation;
import continuation.ContextElement;
import continuation.ContinuationInterceptor;
import continuation.ContinuationKeys;
import continuation.CoroutineContext;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import coroutines.CancellableTask;
import coroutines.DisposableHandle;
import coroutines.EmptyHandle;

import dispatch.CancellableState;
import dispatch.PendingMarker;

import runtime.Preconditions;

public abstract class CoroutineContinuation extends ContinuationBase {
    /**
     * Continuation produced by interception; releaseIntercepted overwrites it with
     * CompletedContinuation.instance on every call.
     */
    public transient Continuation intercepted;
    public final CoroutineContext context;

    public CoroutineContinuation(Continuation continuation) {
        // When the wrapped continuation is null the context is null too, so a later getContext or
        // releaseIntercepted fails its not-null check.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public CoroutineContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this.context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this.context;
        Preconditions.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        // Nothing to release when no wrapper was set or when the wrapper is this object itself.
        if (continuation != null && continuation != this) {
            CoroutineContext coroutineContext = this.context;
            Preconditions.checkNotNull(coroutineContext);
            // The context must hold an interceptor element; a context without one fails the check
            // on the next line.
            ContextElement element = coroutineContext.get(ContinuationKeys.interceptorKey);
            Preconditions.checkNotNull(element);
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) element;
            // The cast assumes every intercepted continuation is a CancellableState.
            CancellableState cancellableState = (CancellableState) continuation;
            AtomicReferenceFieldUpdater stateUpdater;
            // Spin while the state is still claimed
            do {
                stateUpdater = CancellableState.stateUpdater;
            } while (stateUpdater.get(cancellableState) == PendingMarker.claimed);
            // The state is read again after the wait; only a CancellableTask state carries a
            // handle, and any other state is left alone.
            Object state = stateUpdater.get(cancellableState);
            CancellableTask task;
            if (state instanceof CancellableTask) {
                task = (CancellableTask) state;
            } else {
                task = null;
            }
            if (task != null) {
                AtomicReferenceFieldUpdater handleUpdater = CancellableTask.handleUpdater;
                DisposableHandle handle = (DisposableHandle) handleUpdater.get(task);
                if (handle != null) {
                    handle.dispose();
                    // EmptyHandle replaces the disposed handle, so the task no longer refers to
                    // it.
                    handleUpdater.set(task, EmptyHandle.instance);
                }
            }
        }
        // Reached on every path, including when nothing was intercepted.
        this.intercepted = CompletedContinuation.instance;
    }
}
