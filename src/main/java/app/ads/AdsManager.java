/*
 * Sends every ad request through AlienAds.load with a format name, an optional container, and the
 * main and backup network, each with its id, read from AdConfig at call time. Because the fields
 * are read on each call, the remote settings must be in AdConfig before prepareAds or any load, or
 * the empty defaults go out. configUrl and packageName stay null until init runs.
 */
package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.aliendroid.alienads.AlienAds;
import com.cyratec.milkwall.R;

/**
 * Hands the AdConfig ids of the chosen networks, main and backup, to the ad SDK.
 */
public class AdsManager {
    /** The address of the remote ad settings, from the string resource config_url. */
    public static String configUrl;
    /** The running app's own package name, which SplashActivity checks. */
    public static String packageName;

    /** Sets packageName, and configUrl unless it was already pointed elsewhere. */
    public static void init(Activity activity) {
        packageName = activity.getPackageName();
        // Tests point configUrl at a local server before the activity starts; this null check
        // keeps that address instead of the resource.
        if (configUrl == null) {
            configUrl = activity.getString(R.string.config_url);
        }
    }

    /** Starts the network SDKs with the keys of the remote settings. */
    public static void prepareAds(Activity activity) {
        // The "init" format carries the SDK keys where the other calls carry unit ids, and it has
        // no container because nothing is shown.
        AlienAds.load(activity, null, "init", AdConfig.primaryAdNetwork, AdConfig.mainSdkKey,
                AdConfig.secondaryAdNetwork, AdConfig.backupSdkKey);
    }

    /**
     * Passes no container; only the two banner calls place their ad in a layout.
     */
    public static void loadInterstitialAd(Activity activity) {
        AlienAds.load(activity, null, "interstitial", AdConfig.primaryAdNetwork, AdConfig.interstitialAdUnitId,
                AdConfig.secondaryAdNetwork, AdConfig.backupInterstitialId);
    }

    /**
     * The ad goes into layout; the main and backup banner ids decide which unit fills it.
     */
    public static void showBannerAd(Activity activity, RelativeLayout layout) {
        AlienAds.load(activity, layout, "banner", AdConfig.primaryAdNetwork, AdConfig.bannerAdUnitId,
                AdConfig.secondaryAdNetwork, AdConfig.backupBannerId);
    }

    /** The exit dialog's banner, under the same units as showBannerAd. */
    public static void showDialogBannerAd(Activity activity, RelativeLayout layout) {
        // Only the format string differs from showBannerAd, so both banners fill from the same two
        // units.
        AlienAds.load(activity, layout, "dialog banner", AdConfig.primaryAdNetwork, AdConfig.bannerAdUnitId,
                AdConfig.secondaryAdNetwork, AdConfig.backupBannerId);
    }

    public static void loadRewardedAd(Activity activity) {
        AlienAds.load(activity, null, "rewarded", AdConfig.primaryAdNetwork, AdConfig.rewardedAdUnitId,
                AdConfig.secondaryAdNetwork, AdConfig.backupRewardedId);
    }

    /** The remote settings name no native units, so the native ad is asked for under the banner units. */
    public static void loadNativeAd(Activity activity) {
        AlienAds.load(activity, null, "native", AdConfig.primaryAdNetwork, AdConfig.bannerAdUnitId,
                AdConfig.secondaryAdNetwork, AdConfig.backupBannerId);
    }
}
