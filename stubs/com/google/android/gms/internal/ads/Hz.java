// Stand-in for the ads SDK's shared client: keeps what it is given, loads nothing from any network.
package com.google.android.gms.internal.ads;

import S0.J0_2;
import S0.W0_2;
import android.os.RemoteException;

public class Hz {
    private J0_2 initCallback;

    public void d1(J0_2 callback) throws RemoteException {
        initCallback = callback;
    }

    // Adapters and request configuration change nothing here: no ad is ever requested.
    public void y1(ac creator) throws RemoteException {
    }

    public void C1(W0_2 configuration) throws RemoteException {
    }

    // Nothing to start here: reports ready at once.
    public void initialize() {
        if (initCallback != null) {
            initCallback.a();
        }
    }
}
