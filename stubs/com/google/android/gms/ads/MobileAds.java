// Stand-in for Google Mobile Ads' MobileAds (not served by any registry here): initialization does nothing, no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
