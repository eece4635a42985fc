// Stand-in for Google Mobile Ads' AdListener (not served by any registry here): no ad ever loads, so these are never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
