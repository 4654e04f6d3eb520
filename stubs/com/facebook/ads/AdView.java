/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves: it serves no ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view, since no ad is served. */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError(1001, "No fill"));
        }
    }

    public void destroy() {
        listener = null;
    }
}
