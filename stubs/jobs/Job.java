// Stand-in for the coroutines library's job: work whose completion handlers get its failure (null on success).
package jobs;

import functions.UnaryFunction;

public interface Job {
    void invokeOnCompletion(UnaryFunction handler);
}
