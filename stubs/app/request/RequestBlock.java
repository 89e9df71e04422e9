// Stand-in for the suspend block that runs the data source's request inside the started job.
package app.request;

import continuation.Continuation;
import continuation.CoroutineContext;

public final class RequestBlock extends app.coroutine.LambdaBase implements functions.BinaryFunction<CoroutineContext, Continuation, Object> {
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

    // As the runtime's suspend lambdas do: a copy bound to the scope and completion takes its
    // first step.
    @Override
    public Object invoke(CoroutineContext scope, Continuation completion) {
        return create(scope, completion).invokeSuspend(core.UnitValue.INSTANCE);
    }

    // The first step asks the source; a source that suspended resumes here with its outcome.
    @Override
    protected Object invokeSuspend(Object outcome) {
        return label++ == 0 ? flow.dataSource.request(request, this) : outcome;
    }
}
