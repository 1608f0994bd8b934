/*
 * Stand-in for the ad SDK's interstitial ads (the real SDK is not served): it shows no ad, and a
 * back press goes on to the activity as usual.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppAd {
    /**
     * Empty; StartApp's call turns on interstitials between activities.
     */
    public static void enableAutoInterstitial() {
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
    }

    public static void onBackPressed(Activity activity) {
    }
}
