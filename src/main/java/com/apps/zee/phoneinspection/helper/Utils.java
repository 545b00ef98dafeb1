package com.apps.zee.phoneinspection.helper;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Helpers shared by the screens.
 */
public class Utils {

    /**
     * Loads a banner request into the ad view of the activity's layout.
     */
    public static void showBannerAd(Activity activity, AdView adView){
        // A new request with no options is built on every call.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
