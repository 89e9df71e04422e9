// Stand-in for the futures library's listenable future: a result that arrives later.
package result;

import java.util.concurrent.Future;

public interface AsyncResult extends Future<Object> {
}
