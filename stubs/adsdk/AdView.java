// Stand-in for the ads SDK's banner ad view.
package adsdk;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
