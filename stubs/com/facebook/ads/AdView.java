// Stand-in for the ad SDK's banner AdView (the ad service is not rebuilt here): a plain view of
// the banner's height that the screens add to their banner container; there is no ad to load or
// free.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.heightDp * getResources().getDisplayMetrics().density)));
    }

    /**
     * Empty in this stub, unlike the SDK, where loadAd requests a banner ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
