// Stand-in for the ad-services library's direct executor: runs each task on the calling thread (every mode the client uses).
package k;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public a_2(int mode) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
