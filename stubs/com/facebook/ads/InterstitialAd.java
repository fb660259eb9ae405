// Stand-in for the ad SDK's InterstitialAd (the ad service is not rebuilt here): a load finishes
// at once, reported to the listener later on the main thread, and showing it only reports that
// it was displayed. Once destroyed, it lets go of its listener and reports nothing more.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports onAdLoaded and never onError, unlike the SDK, whose loads can fail.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    /**
     * Only calls the listener, unlike the SDK, which shows a full-screen ad.
     */
    public void show() {
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        listener = null;
    }
}
