// Stand-in for the ad-services library's coroutine adapter: a started job as a future that the job's end settles.
package adapters;

import futures.Completer;
import futures.ResolvableFuture;
import futures.SafeFuture;
import jobs.Job;
import result.AsyncResult;

public final class FlowBuilders {
    public static AsyncResult toAsyncResult(Job job) {
        Completer completer = new Completer();
        SafeFuture future = new SafeFuture(new ResolvableFuture());
        completer.future = future;
        job.invokeOnCompletion(new navigation.NavigateAction(completer, 1, job));
        return future;
    }
}
