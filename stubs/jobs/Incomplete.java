// Stand-in for the coroutines library's incomplete job state.
package jobs;

public interface Incomplete {
}
