// Stand-in for the ads SDK's holder of its process-wide client.
package adclient;

import com.google.android.gms.internal.ads.Hz;

public class AdClientHolder {
    public static final Hz sharedClient = new Hz();
}
