/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves: it serves no ad. */
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads, so it is never shown. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError(1001, "No fill"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
