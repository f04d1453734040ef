package com.aliendroid.alienads;

import android.util.Log;

/**
 * Stand-in for the AlienAds SDK's start-up with an SDK key.
 */
public class d_2 {
    public static void a(String sdkKey) {
        Log.i(AlienAds.TAG, "init with key " + sdkKey);
    }
}
