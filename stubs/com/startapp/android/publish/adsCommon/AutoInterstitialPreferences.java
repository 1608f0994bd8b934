/*
 * Stand-in for the ad SDK's interstitial settings (the real SDK is not served).
 */
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {
    /**
     * Ignores seconds; StartApp's class keeps it as the gap between auto interstitials.
     */
    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        return this;
    }
}
