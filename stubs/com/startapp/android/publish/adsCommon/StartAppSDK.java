/*
 * Stand-in for the ad SDK's entry point (the real SDK is not served): it keeps the app's calls
 * working and shows no ad.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores appId and returnAds; StartApp's init sets the SDK up.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
