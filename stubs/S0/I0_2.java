// Stand-in for the ads SDK's background initialisation task: runs the settings manager's initialisation.
package S0;

import android.content.Context;

public class I0_2 implements Runnable {
    private final K0_2 manager;
    private final Context context;

    public I0_2(K0_2 manager, Context context, int mode) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
