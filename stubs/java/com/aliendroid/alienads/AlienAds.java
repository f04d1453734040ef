package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

/**
 * Stand-in for the AlienAds SDK, which no registry serves; ad services are not rebuilt here.
 * It loads and shows no ad: it logs each request with its networks and ids.
 */
public class AlienAds {
    static final String TAG = "AlienAds";

    /** format names the kind of ad; container, where given, is where a banner would show. */
    public static void load(Activity activity, ViewGroup container, String format, String network, String unitId,
                            String backupNetwork, String backupUnitId) {
        Log.i(TAG, format + " " + network + ":" + unitId + ", backup " + backupNetwork + ":" + backupUnitId
                + " for " + activity.getLocalClassName() + ": no ad");
    }
}
