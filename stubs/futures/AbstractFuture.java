// Stand-in for the futures library's resolvable future core: a value slot set once, its waiters woken on completion.
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AbstractFuture implements Future<Object> {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    static final AtomicReferenceFieldUpdater<AbstractFuture, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value");

    public static final class AtomicHelper {
        public boolean casValue(AbstractFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    record Failure(Throwable cause, boolean cancelled) {
    }

    // Null while pending; then the value (NULL_VALUE for null) or a Failure.
    volatile Object value;

    public static void complete(AbstractFuture future) {
        synchronized (future) {
            // Only wakes blocked get calls; the real complete also runs listeners and afterDone.
            future.notifyAll();
        }
    }

    public boolean setException(Throwable cause) {
        // A null cause is accepted here; the real setException throws NullPointerException for it.
        return settle(new Failure(cause, false));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The interrupt flag is ignored here; the real future records it and calls interruptTask
        // when it is true.
        return settle(new Failure(null, true));
    }

    private boolean settle(Object outcome) {
        if (!ATOMIC_HELPER.casValue(this, null, outcome)) {
            return false;
        }
        complete(this);
        return true;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Failure failure && failure.cancelled();
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        return report();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return report();
    }

    private Object report() throws ExecutionException {
        Object outcome = value;
        if (outcome instanceof Failure failure) {
            if (failure.cancelled()) {
                throw new CancellationException("Task was cancelled.");
            }
            throw new ExecutionException(failure.cause());
        }
        return outcome == NULL_VALUE ? null : outcome;
    }
}
