package app.ads;

/**
 * The app's ad settings. SplashActivity overwrites most of them from the remote settings at
 * AdsManager.configUrl; until then these local values stand. No String is null, since the
 * activities call equals and switch on them.
 */
public class AdConfig {
    /** "1": SplashActivity fetches the remote settings; anything else uses these values. */
    public static String fallbackAdId = "1";
    /** "1": the local path still runs the package and network checks. */
    public static String defaultAdId = "1";
    /** "1" sends the user from MainActivity to appStoreUrl. */
    public static String adDisplayMode = "0";
    public static String appStoreUrl = "";
    public static String primaryAdNetwork = "";
    public static String secondaryAdNetwork = "";
    public static String bannerAdUnitId = "";
    public static String interstitialAdUnitId = "";
    public static String nativeAdUnitId = "";
    public static String testBannerId = "";
    public static String testInterstitialId = "";
    public static String testRewardedId = "";
    public static String rewardedAdUnitId = "";
    public static String placementId = "";
    public static String backupKey = "";
    public static String sdkAppKey = "";
    public static String secondarySdkAppKey = "";
    public static String networkAppId = "";
    public static int maxRetries = 0;
    public static String cachedAdId = "";
    public static String cachedAdNetwork = "";
    public static String cachedUnitId = "";
    public static String lastShownAdId = "";
    public static String lastErrorMessage = "";
    /** Chooses MainActivity's drawer layout: "2", "3", or any other value for the full one. */
    public static String configVersion = "1";
    public static int interstitialIntervalSeconds = 0;
    /** With consent MainActivity runs the licence check. */
    public static boolean consentGiven = true;
    public static String billingPublicKey = "";
}
