// Stand-in for the ads SDK's request configuration parcel: a copy of the configuration's settings.
package S0;

import L0.RequestConfiguration;

public class W0_2 {
    public final int a;
    public final int b;

    public W0_2(RequestConfiguration configuration) {
        a = configuration.a;
        b = configuration.b;
    }
}
