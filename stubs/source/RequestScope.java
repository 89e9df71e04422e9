// Stand-in for the ad-services library's data source: answers a request, or returns e2.a_2.COROUTINE_SUSPENDED and resumes the continuation later.
package source;

import continuation.Continuation;
import model.Request;

public interface RequestScope {
    Object request(Request request, Continuation continuation);
}
