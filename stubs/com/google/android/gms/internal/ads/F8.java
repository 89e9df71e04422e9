// Stand-in for the ads SDK's flag registry: nothing to load, every flag is off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class F8 {
    public static final f9 S9 = new f9(false);

    public static void a(Context context) {
    }

    public Object a(f9 flag) {
        return flag.l();
    }
}
