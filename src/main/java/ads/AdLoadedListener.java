/*
 * Single-method callback that receives an ad object once it has loaded.
 */
package ads;

import com.google.android.gms.internal.ads.fy;

public interface AdLoadedListener {
    void onAdLoaded(fy ad);
}
