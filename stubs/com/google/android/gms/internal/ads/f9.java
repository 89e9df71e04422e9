// Stand-in for an ads SDK flag: a fixed value; the stand-in's flags are off.
package com.google.android.gms.internal.ads;

public class f9 {
    public static final f9 a = new f9(false);
    public static final f9 b = new f9(false);
    private final Object value;

    public f9(Object value) {
        this.value = value;
    }

    public Object l() {
        return value;
    }
}
