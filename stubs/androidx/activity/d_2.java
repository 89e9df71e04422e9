// Stands in for androidx.activity's small runnable; case 16 hides the system bars again.
package androidx.activity;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class d_2 implements Runnable {
    public final int a;
    public final Object b;

    public d_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        if (a == 16) ((WindowInsetsController) b).hide(WindowInsets.Type.systemBars());
    }
}
