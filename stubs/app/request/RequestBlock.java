// Stand-in for the suspend block that runs the data source's request inside the started job.
package app.request;

import continuation.Continuation;

public final class RequestBlock extends app.coroutine.LambdaBase {
    private final RequestFlow flow;
    private final model.Request request;
    private int label;

    public RequestBlock(RequestFlow flow, model.Request request, Continuation completion) {
        super(completion);
        this.flow = flow;
        this.request = request;
    }

    @Override
    public RequestBlock create(Object scope, Continuation completion) {
        return new RequestBlock(flow, request, completion);
    }

    // The first step asks the source; a source that suspended resumes here with its outcome.
    @Override
    protected Object invokeSuspend(Object outcome) {
        return label++ == 0 ? flow.dataSource.request(request, this) : outcome;
    }
}
