// Stand-in for the ads SDK's banner view: an empty frame that keeps its size, unit id and the requested load; loads nothing.
package adsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdRequest request;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }
}
