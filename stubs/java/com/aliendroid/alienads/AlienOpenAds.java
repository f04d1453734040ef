package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the AlienAds SDK's open ad: it loads no ad, so showing one finds none and hands
 * straight on to the callback.
 */
public class AlienOpenAds {
    /** Asks for the open ad unitId of network. */
    public static void e(String unitId, boolean enabled, String network) {
        Log.i(AlienAds.TAG, "open ad " + network + ":" + unitId + " (" + enabled + "): no ad");
    }

    public static class a_2 {
        /** Shows the loaded open ad, if any, then calls the callback. */
        public static void h(Activity activity, b_2 callback) {
            Log.i(AlienAds.TAG, "open ad on " + activity.getLocalClassName() + ": none to show");
            callback.a();
        }
    }

    /** Called when the open ad is over, or when there was none. */
    public interface b_2 {
        void a();
    }
}
