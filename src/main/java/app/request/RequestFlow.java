/*
 * Fetches a request asynchronously. fetchRequest rejects a null request, then starts a
 * RequestBlock for this flow and request in a scope built from the main dispatcher holder. It
 * adapts the started job to an AsyncResult for the caller.
 */
package app.request;

import model.Request;
import model.RequestScopeImpl;

import adapters.FlowBuilders;

import coroutines.DispatcherProvider;

import dispatch.DispatcherHolder;

import result.AsyncResult;

import runtime.Preconditions;

import source.RequestScope;

public final class RequestFlow {
    public final RequestScope dataSource;

    public RequestFlow(RequestScopeImpl requestScope) {
        this.dataSource = requestScope;
    }

    public AsyncResult fetchRequest(Request request) {
        Preconditions.checkParameterNotNull("request", request);
        return FlowBuilders.toAsyncResult(Preconditions.startAsync(DispatcherProvider.scopeOf(DispatcherHolder.main), new RequestBlock(this, request, null)));
    }
}
