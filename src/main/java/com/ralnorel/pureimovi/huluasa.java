/*
 * Starts the app. It sets the toolbar layout, initializes mobile ads with IDs read from
 * AdIdDatabase, starts loading one interstitial into a static field, and adds HomeFragment on a
 * first start. Any screen can then call showInterstitial through that shared field.
 */
package com.ralnorel.pureimovi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.quavavex.andoraki.AdIdDatabase;
import com.quavavex.buahtangan.HomeFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Launcher: the toolbar and HomeFragment, and the interstitial that every screen asks
 * for through showInterstitial.
 */
public class huluasa extends AppCompatActivity {

    /**
     * Static so other screens can reach it without holding this activity. It is null until the
     * first onCreate, and each onCreate replaces it with a new, not yet loaded ad.
     */
    private static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alfatihah);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AdIdDatabase config = new AdIdDatabase(this);
        // HomeTest shows getIDIkeh returns the last stored value of a type, or an empty string
        // when that type has none.
        MobileAds.initialize(this, config.getIDIkeh("ID"));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(config.getIDIkeh("INTERSTITIAL"));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Only on a first creation. After a configuration change the fragment manager restores the
        // existing HomeFragment, and replacing it would discard that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.Container, new HomeFragment()).commit();
        }
    }

    // shows the interstitial only once it has loaded
    public static void showInterstitial() {
        // The null check covers calls made before any huluasa has been created.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
