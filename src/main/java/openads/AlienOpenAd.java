/*
 * Passes placementId, the flag true and the network name "ALIEN-V" to AlienOpenAds.e, and does
 * nothing else.
 */
package openads;

import android.app.Activity;

import com.aliendroid.alienads.AlienOpenAds;

/**
 * Loads the open ad of the ALIEN-V network.
 */
public class AlienOpenAd {
    public static void load(Activity activity, String placementId) {
        AlienOpenAds.e(placementId, true, "ALIEN-V");
    }
}
