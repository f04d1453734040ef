/*
 * Holds the ad and app settings as mutable static fields that the activities and AdsManager read
 * and write, so one shared copy serves the whole process. Nothing puts the defaults back except
 * assignment, which is why AppTestBase restores them before each test.
 */
package app.ads;

/**
 * The app's ad settings. SplashActivity overwrites most of them from the remote settings at
 * AdsManager.configUrl; until then these local values stand. No String is null, since the
 * activities call equals and switch on them.
 */
public class AdConfig {
    /** "1": SplashActivity fetches the remote settings; anything else uses these values. */
    public static String useRemoteSettings = "1";
    /** "1": the local path still runs the package and network checks. */
    public static String runLocalChecks = "1";
    /** "1" sends the user from MainActivity to redirectLink. */
    public static String appStatus = "0";
    public static String redirectLink = "";
    /**
     * AdsManager sends primaryAdNetwork with each main id and secondaryAdNetwork with each backup
     * id to AlienAds.load, reading them at call time; empty names go out unchanged.
     */
    public static String primaryAdNetwork = "";
    public static String secondaryAdNetwork = "";
    public static String bannerAdUnitId = "";
    public static String interstitialAdUnitId = "";
    public static String rewardedAdUnitId = "";
    public static String backupBannerId = "";
    public static String backupInterstitialId = "";
    public static String backupRewardedId = "";
    /**
     * There is one open-ad id per network; the remote settings fill admobOpenAdId, as
     * SplashActivityTest checks.
     */
    public static String admobOpenAdId = "";
    public static String alienOpenAdId = "";
    public static String maxOpenAdId = "";
    public static String sdkAppKey = "";
    public static String mainSdkKey = "";
    public static String backupSdkKey = "";
    /**
     * The remote settings set this count (3 in the served test file); MainActivity keeps its
     * seconds value in interstitialIntervalSeconds instead.
     */
    public static int interstitialInterval = 0;
    public static String highPayingKeyword1 = "";
    public static String highPayingKeyword2 = "";
    public static String highPayingKeyword3 = "";
    public static String highPayingKeyword4 = "";
    public static String highPayingKeyword5 = "";
    /** Chooses MainActivity's drawer layout: "2", "3", or any other value for the full one. */
    public static String categoryMode = "1";
    /**
     * MainActivity overwrites this with the int saved under "id" in the "Settings" preferences, as
     * MainActivityTest checks with 42.
     */
    public static int interstitialIntervalSeconds = 0;
    /** With consent MainActivity runs the licence check. */
    public static boolean consentGiven = true;
    public static String billingPublicKey = "";
}
