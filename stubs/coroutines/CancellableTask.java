// Stand-in for the coroutines library's cancellable continuation core: the handle that ties it to its parent job.
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CancellableTask {
    public static final AtomicReferenceFieldUpdater<CancellableTask, DisposableHandle> handleUpdater =
            AtomicReferenceFieldUpdater.newUpdater(CancellableTask.class, DisposableHandle.class, "handle");
    private volatile DisposableHandle handle;
}
