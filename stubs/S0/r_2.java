// Stand-in for the ads SDK's flag holder: d.c reads a flag's value.
package S0;

import com.google.android.gms.internal.ads.F8;

public class r_2 {
    public static final r_2 d = new r_2();
    public final F8 c = new F8();
}
