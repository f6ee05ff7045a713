/*
 * Stand-in for Google Mobile Ads' banner AdView, which no registry here serves. The ad service is
 * not rebuilt: a load never fills (the empty frame takes no room), and the listener hears
 * onAdFailedToLoad later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        request.failLater(() -> adListener);
    }
}
