package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the AlienAds SDK's WORTISE open ad: it loads none.
 */
public class j_2 {
    public static void a(Activity activity) {
        Log.i(AlienAds.TAG, "open ad WORTISE for " + activity.getLocalClassName() + ": no ad");
    }
}
