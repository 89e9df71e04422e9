// Stand-in for the ads SDK's shared client: keeps what it is given, loads nothing from any network.
package com.google.android.gms.internal.ads;

import S0.J0_2;
import S0.W0_2;
import android.os.RemoteException;

public class Hz {
    private J0_2 initCallback;
    private ac adapterCreator;
    private W0_2 requestConfiguration;

    public void d1(J0_2 callback) throws RemoteException {
        initCallback = callback;
    }

    public void y1(ac creator) throws RemoteException {
        adapterCreator = creator;
    }

    public void C1(W0_2 configuration) throws RemoteException {
        requestConfiguration = configuration;
    }

    // Nothing to start here: reports ready at once.
    public void initialize() {
        if (initCallback != null) {
            initCallback.a();
        }
    }
}
