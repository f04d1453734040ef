/*
 * Launch screen that decides where the ad and app settings come from, shows an open ad and then
 * moves on to MainActivity. onCreate initializes AdsManager. When useRemoteSettings is "1", it
 * checks the package name and network before fetchRemoteConfig downloads JSON into the static
 * AdConfig fields; otherwise the built-in AdConfig values are used. The normal paths reach
 * startDelayedMain either directly or through the open-ad callback, and its 7 second timer opens
 * MainActivity. onDestroy cancels the pending request and the timer so neither acts after the
 * screen is gone.
 */
package com.cyratec.milkwall.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AlienOpenAds;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyratec.milkwall.R;

import app.ads.AdConfig;
import app.ads.AdsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Banner container from R.id.layAds, assigned in onCreate before any showBannerAd call.
     */
    RelativeLayout adLayout;
    /**
     * Kept only so onDestroy can cancel an unfinished config download.
     */
    private Request<String> configRequest;
    /**
     * The single pending timer; startDelayedMain replaces it and onDestroy cancels it.
     */
    private CountDownTimer delayedMainTimer;

    /**
     * Close finishes the splash without opening MainActivity. Since the dialog is cancelable, back
     * just dismisses it and leaves the splash with nothing scheduled.
     */
    private void showWrongPackageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setIcon(R.drawable.ic_baseline_warning_24);
        builder.setTitle(this.getString(R.string.wrong_pn));
        builder.setMessage(this.getString(R.string.wrong_pn_description));
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                SplashActivity.this.finish();
            }
        });
        builder.create().show();
    }

    /**
     * Returns false when there is no active network. Otherwise it needs both isConnected and
     * isAvailable to be true.
     */
    private boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    private void fetchRemoteConfig() {
        // Expects a JSON object holding an "Ads" array. Each element overwrites every AdConfig
        // field, so with several elements the last one wins, while the ad calls at the end run
        // once per element. With an empty array, none of this happens.
        StringRequest request = new StringRequest(Request.Method.GET, AdsManager.configUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray ads = new JSONObject(response).getJSONArray("Ads");
                    for (int i = 0; i < ads.length(); i++) {
                        JSONObject ad = ads.getJSONObject(i);
                        // A missing key or wrong type throws JSONException, which leaves the
                        // fields already assigned from that element in place before the catch
                        // block runs.
                        AdConfig.appStatus = ad.getString("status_app");
                        AdConfig.redirectLink = ad.getString("link_redirect");
                        AdConfig.primaryAdNetwork = ad.getString("select_main_ads");
                        AdConfig.secondaryAdNetwork = ad.getString("select_backup_ads");
                        AdConfig.bannerAdUnitId = ad.getString("main_ads_banner");
                        AdConfig.interstitialAdUnitId = ad.getString("main_ads_intertitial");
                        AdConfig.rewardedAdUnitId = ad.getString("main_ads_rewards");
                        AdConfig.backupBannerId = ad.getString("backup_ads_banner");
                        AdConfig.backupInterstitialId = ad.getString("backup_ads_intertitial");
                        AdConfig.backupRewardedId = ad.getString("backup_ads_rewards");
                        AdConfig.admobOpenAdId = ad.getString("open_ads_admob");
                        AdConfig.alienOpenAdId = ad.getString("open_ads_alien");
                        AdConfig.maxOpenAdId = ad.getString("open_ads_max");
                        AdConfig.mainSdkKey = ad.getString("initialize_sdk");
                        AdConfig.backupSdkKey = ad.getString("initialize_sdk_backup_ads");
                        // getInt also accepts a numeric string such as "30"; other strings throw
                        // JSONException.
                        AdConfig.interstitialInterval = ad.getInt("interval_intertitial");
                        AdConfig.highPayingKeyword1 = ad.getString("high_paying_keyword_1");
                        AdConfig.highPayingKeyword2 = ad.getString("high_paying_keyword_2");
                        AdConfig.highPayingKeyword3 = ad.getString("high_paying_keyword_3");
                        AdConfig.highPayingKeyword4 = ad.getString("high_paying_keyword_4");
                        AdConfig.highPayingKeyword5 = ad.getString("high_paying_keyword_5");
                        // MainActivity reads categoryMode to choose its drawer layout, so it has
                        // to be set before that activity starts.
                        AdConfig.categoryMode = ad.getString("on_off_category");
                        // Load the interstitial and show the open ad and banner with the values
                        // just read. showOpenAd is what starts the route to MainActivity.
                        AdsManager.loadInterstitialAd(SplashActivity.this);
                        SplashActivity.this.showOpenAd();
                        AdsManager.showBannerAd(SplashActivity.this, adLayout);
                    }
                } catch (JSONException e) {
                    // Malformed JSON still moves on to MainActivity after the timer, using
                    // whatever AdConfig holds.
                    SplashActivity.this.startDelayedMain();
                    AdsManager.showBannerAd(SplashActivity.this, adLayout);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP error also reaches MainActivity through the timer, after a
                // toast with the error text.
                SplashActivity.this.startDelayedMain();
                Toast.makeText(SplashActivity.this, "Error" + volleyError.toString(), Toast.LENGTH_SHORT).show();
                AdsManager.showBannerAd(SplashActivity.this, adLayout);
            }
        });
        // A fresh request queue is made for each call; add returns the request, which is kept for
        // cancelling.
        configRequest = Volley.newRequestQueue(this).add(request);
    }


    /**
     * Both buttons open MainActivity and finish the splash; only the order of those two calls
     * differs. Backing out of the dialog dismisses it and leaves the splash waiting.
     */
    private void showBadConnectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setIcon(R.drawable.ic_baseline_network_check_24);
        builder.setTitle("Bad Connection");
        builder.setMessage("No internet access, please activate the internet to use the app!");
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                SplashActivity.this.finish();
                Intent intent = new Intent(SplashActivity.this.getBaseContext(), MainActivity.class);
                SplashActivity.this.startActivity(intent);
            }
        });
        builder.setNegativeButton("Reload", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(SplashActivity.this.getBaseContext(), MainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        });
        builder.create().show();
    }

    /**
     * For ADMOB and APPLOVIN-M, the matching open-ad id goes to AlienOpenAds.e, and the callback
     * passed to AlienOpenAds.a_2.h starts the timer when its a() runs. WORTISE and any other value
     * start the timer at once.
     */
    private void showOpenAd() {
        if (AdConfig.primaryAdNetwork.equals("ADMOB")) {
            AlienOpenAds.e(AdConfig.admobOpenAdId, true, AdConfig.primaryAdNetwork);
            AlienOpenAds.a_2.h(this, new AlienOpenAds.b_2() {
                @Override
                public void a() {
                    SplashActivity.this.startDelayedMain();
                }
            });
        } else if (AdConfig.primaryAdNetwork.equals("APPLOVIN-M")) {
            AlienOpenAds.e(AdConfig.maxOpenAdId, true, AdConfig.primaryAdNetwork);
            AlienOpenAds.a_2.h(this, new AlienOpenAds.b_2() {
                @Override
                public void a() {
                    SplashActivity.this.startDelayedMain();
                }
            });
        } else if (AdConfig.primaryAdNetwork.equals("WORTISE")) {
            startDelayedMain();
        } else {
            startDelayedMain();
        }
    }

    /**
     * Each call restarts the one timer, which onDestroy cancels. After 7000 ms it opens
     * MainActivity and finishes this screen; the 1000 ms ticks do nothing.
     */
    public void startDelayedMain() {
        if (delayedMainTimer != null) {
            delayedMainTimer.cancel();
        }
        delayedMainTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onFinish() {
                // Finishing after the start removes the splash from the back stack, so back from
                // MainActivity does not return here.
                Intent intent = new Intent(SplashActivity.this.getBaseContext(), MainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adLayout = findViewById(R.id.layAds);
        // Runs before any other AdsManager call in this class.
        AdsManager.init(this);
        // With useRemoteSettings "1", moving on to MainActivity depends on fetchRemoteConfig or the
        // bad-connection dialog. Otherwise the local AdConfig values are used as they stand.
        if (AdConfig.useRemoteSettings.equals("1")) {
            if ("com.cyratec.milkwall".equals(AdsManager.packageName)) {
                if (isNetworkConnected()) {
                    fetchRemoteConfig();
                } else {
                    showBadConnectionDialog();
                }
            } else {
                showWrongPackageDialog();
            }
        } else {
            // With runLocalChecks "1", a package mismatch returns before any ad call. No network
            // only shows the dialog, and the code carries on.
            if (AdConfig.runLocalChecks.equals("1")) {
                if ("com.cyratec.milkwall".equals(AdsManager.packageName)) {
                    if (!isNetworkConnected()) {
                        showBadConnectionDialog();
                    }
                } else {
                    showWrongPackageDialog();
                    return;
                }
            }
            // These calls run even when the bad-connection dialog above has been shown.
            AdsManager.loadInterstitialAd(this);
            showOpenAd();
            AdsManager.showBannerAd(this, adLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled Volley request does not deliver its listeners, and a cancelled timer never
        // runs onFinish, so MainActivity is not opened after the splash is gone.
        if (configRequest != null) {
            configRequest.cancel();
        }
        if (delayedMainTimer != null) {
            delayedMainTimer.cancel();
        }
        super.onDestroy();
    }
}
