// Stand-in for Google Mobile Ads' InterstitialAd (not served by any registry here): no ad ever loads, so nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Does nothing: no ad loads. */
    public void loadAd(AdRequest request) {
    }

    /** Always false, since nothing loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing when not loaded, which is always. */
    public void show() {
    }
}
