/*
 * Runs the main screen: a navigation drawer whose entries, icons and titles depend on
 * AdConfig.categoryMode, a container whose fragment is swapped as entries are tapped, and an exit
 * dialog on back. onCreate first sets up the shared imageDirectory, asking for storage permission
 * below API 33. It then loads the icon and title arrays, builds the menu through buildMenuItem and
 * records each entry's position in static index fields, which onMenuItemClick compares against. It
 * also starts a flexible in-app update check, whose listener and result handling lead to a restart
 * snackbar, asks for an in-app review, and prepares ads through AdsManager. The arrays must be
 * loaded before any menu item is built, and checkForAppUpdate must have run before onDestroy.
 */
package com.cyratec.milkwall.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;
import app.ads.AdsManager;

import com.aliendroid.alienads.d_2;
import com.aliendroid.alienads.j_2;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.utils.LibraryUtilsKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.cyratec.milkwall.R;

import java.io.File;
import java.util.Arrays;

import drawer.NavigationDrawer;
import drawer.NavigationDrawerBuilder;
import fragments.AnimeFragment;
import fragments.CartoonFragment;
import fragments.MangaFragment;
import fragments.NovelFragment;
import fragments.VideosFragment;
import menu.MenuAdapter;
import menu.MenuItem;
import menu.MenuItemBuilder;
import openads.AlienOpenAd;

public class MainActivity extends AppCompatActivity implements MenuAdapter.OnMenuItemClickListener {
    /**
     * Static menu positions, written by onCreate for the current categoryMode and compared with
     * the tapped adapter position in onMenuItemClick. Because they are static, an index that the
     * current mode does not assign keeps whatever value it held before.
     */
    private static int mangaMenuIndex;
    private static int novelMenuIndex;
    private static int cartoonMenuIndex;
    private static int animeMenuIndex;
    private static int videosMenuIndex;
    private static int rateMenuIndex;
    private static int shareMenuIndex;
    private static int exitMenuIndex;

    /**
     * Created in checkForAppUpdate; onDestroy calls unregisterListener on it, so it must be set by
     * the time the activity is destroyed.
     */
    AppUpdateManager appUpdateManager;
    Task<AppUpdateInfo> appUpdateInfoTask;
    MenuAdapter menuAdapter;
    boolean reviewRequested = false;

    ReviewInfo reviewInfo;
    ReviewManager reviewManager;
    /**
     * Shared through the class rather than an instance. It is set to the public Pictures directory
     * from API 30 (R) and to the external storage root below that, in prepareStorage,
     * onRequestPermissionsResult or onCreate.
     */
    public static File imageDirectory;
    public static int pendingCount;

    /**
     * Both arrays are filled in onCreate before the menu switch, because buildMenuItem indexes
     * into them by position.
     */
    private String[] menuTitles;
    private Drawable[] menuIcons;
    /**
     * Built in onCreate; onMenuItemClick closes it before it swaps in a fragment.
     */
    private NavigationDrawer navigationDrawer;

    /**
     * position must be valid in both menuIcons and menuTitles. Both arrays are chosen by the same
     * categoryMode switch so their entries line up.
     */
    private MenuItem buildMenuItem(int position) {
        // Every entry gets the same unselected tints (secondary text colour for the icon, primary
        // for the text) and the accent colour for both once selected.
        return new MenuItemBuilder(menuIcons[position], menuTitles[position])
                .withIconTint(resolveColor(R.color.textColorSecondary))
                .withTextTint(resolveColor(R.color.textColorPrimary))
                .withSelectedIconTint(resolveColor(R.color.colorAccent))
                .withSelectedTextTint(resolveColor(R.color.colorAccent));
    }

    /**
     * Picks the icon array that matches categoryMode ("2", "3" or any other value). Slots whose
     * resource id reads as 0 stay null in the result.
     */
    private Drawable[] loadMenuIcons() {
        Drawable[] drawables;

        switch (AdConfig.categoryMode) {
            case "2":
                // Each branch reads its own TypedArray and recycles it after the loop; it must not
                // be read once recycled.
                TypedArray imgs = getResources().obtainTypedArray(R.array.ld_activityScreenIconscat);
                drawables = new Drawable[imgs.length()];
                for (int i = 0; i < imgs.length(); i++) {
                    int id = imgs.getResourceId(i, 0);
                    if (id != 0) { // 0 if attr is not set
                        drawables[i] = ContextCompat.getDrawable(this, id);
                    }
                }
                imgs.recycle();
                break;
            case "3":
                TypedArray moreImgs = getResources().obtainTypedArray(R.array.ld_activityScreenIconscatmore);
                drawables = new Drawable[moreImgs.length()];
                for (int i = 0; i < moreImgs.length(); i++) {
                    int id = moreImgs.getResourceId(i, 0);
                    if (id != 0) { // 0 if attr is not set
                        drawables[i] = ContextCompat.getDrawable(this, id);
                    }
                }
                moreImgs.recycle();
                break;
            default:
                TypedArray defaultImgs = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
                drawables = new Drawable[defaultImgs.length()];
                for (int i = 0; i < defaultImgs.length(); i++) {
                    int id = defaultImgs.getResourceId(i, 0);
                    if (id != 0) { // 0 if attr is not set
                        drawables[i] = ContextCompat.getDrawable(this, id);
                    }
                }
                defaultImgs.recycle();
                break;
        }
        return drawables;
    }

    /**
     * Must switch on categoryMode exactly as loadMenuIcons does, or titles and icons at the same
     * index will not belong together.
     */
    private String[] loadMenuTitles() {
        switch (AdConfig.categoryMode) {
            case "2":
                return getResources().getStringArray(R.array.ld_activityScreenTitlescate);
            case "3":
                return getResources().getStringArray(R.array.ld_activityScreenTitlescatemore);
            default:
                return getResources().getStringArray(R.array.ld_activityScreenTitles);
        }
    }

    /**
     * Turns a colour resource id into the packed colour int that the tint setters in buildMenuItem
     * take.
     */
    private int resolveColor(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    /**
     * replace removes whatever fragment is in R.id.container and adds the new one. No back-stack
     * entry is added, so back never returns to the previous fragment; it goes to onBackPressed and
     * the exit dialog.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Called from onCreate only below API 33. Without the permission it only starts the request,
     * and the rest happens in onRequestPermissionsResult. With the permission it may preload an
     * open ad, sets imageDirectory, creates it if absent, and then calls d_2.a.
     */
    void prepareStorage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 114 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 114);
        } else {
            // Only the "ALIEN-V" and "WORTISE" network values load anything here; any other value
            // skips this step.
            if (AdConfig.primaryAdNetwork.equals("ALIEN-V")) {
                AlienOpenAd.load(this, AdConfig.alienOpenAdId);
            } else if (AdConfig.primaryAdNetwork.equals("WORTISE")) {
                j_2.a(this);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
            } else {
                imageDirectory = new File(Environment.getExternalStorageDirectory() + "/");
            }
            // mkdirs also creates any missing parent directories.
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs();
            }
            d_2.a(AdConfig.sdkAppKey);
        }
    }

    // Ask to install
    private void showUpdateDownloadedSnackbar() {
        // The snackbar is anchored to the activity_main root and stays until acted on. RESTART
        // calls completeUpdate, which installs the downloaded flexible update and restarts the
        // app.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.activity_main),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }


    /**
     * Registered in checkForAppUpdate and unregistered in onDestroy. It shows the restart prompt
     * once a flexible download reaches DOWNLOADED.
     */
    InstallStateUpdatedListener installStateListener =
            state -> {
                // Any other status, such as downloading or installing, is ignored here.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    Log.d("InstallDownloded", "InstallStatus sucsses");
                    showUpdateDownloadedSnackbar();
                }
            };

    /**
     * Registers the install listener before querying, so a download that finishes later still
     * brings up the prompt. The query itself is asynchronous, and only its success path is
     * handled.
     */
    private void checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);

        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(
                new OnSuccessListener<AppUpdateInfo>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        Log.d(
                                "appUpdateInfo :",
                                "packageName :"
                                        + appUpdateInfo.packageName()
                                        + ", availableVersionCode :"
                                        + appUpdateInfo.availableVersionCode()
                                        + ", updateAvailability :"
                                        + appUpdateInfo.updateAvailability()
                                        + ", installStatus :"
                                        + appUpdateInfo.installStatus());

                        //Update available or not
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            // An available update that allows the flexible type starts the
                            // download flow.
                            startFlexibleUpdate(appUpdateInfo);
                        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            // When no new update is offered but a flexible update was downloaded
                            // earlier and never installed, the restart prompt is shown again.
                            Log.d("Update", "3");
                            showUpdateDownloadedSnackbar();

                        } else {
                            // Any other state ends with the toast, including an update that is
                            // offered only as the immediate type.
                            Toast.makeText(
                                    MainActivity.this, "No Update Available", Toast.LENGTH_SHORT)
                                    .show();
                            Log.d("NoUpdateAvailable", "update is not there ");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in checkForAppUpdate so the listener does not outlive the
        // activity.
        appUpdateManager.unregisterListener(installStateListener);
        super.onDestroy();
    }

    /**
     * Request code 17326 must match the check in onActivityResult. A SendIntentException is only
     * printed, so no flow starts and no prompt follows.
     */
    private void startFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 17326);
            // This is a single query right after the flow starts, so it shows the prompt only if
            // the status is already DOWNLOADED. A download that completes later is picked up by
            // installStateListener.
            watchUpdateInstall();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches fresh update info instead of reusing appUpdateInfoTask, so it sees the install
     * status at the time of the call.
     */
    private void watchUpdateInstall() {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        new OnSuccessListener<AppUpdateInfo>() {
                            @Override
                            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                    showUpdateDownloadedSnackbar();
                                }
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 17326, the one passed by startFlexibleUpdate, is handled below; other
        // codes just reach the superclass.
        super.onActivityResult(requestCode, resultCode, intent);

        // This is for in app updates
        if (requestCode == 17326) {
            switch (resultCode) {
                case RESULT_OK:
                    if (resultCode != RESULT_OK) {
                        Toast.makeText(this, "RESULT_OK" + resultCode, Toast.LENGTH_LONG).show();
                        Log.d("RESULT_OK  :", "" + resultCode);
                    }
                    break;
                case RESULT_CANCELED:
                    if (resultCode != RESULT_CANCELED) {
                        Toast.makeText(this, "RESULT_CANCELED" + resultCode, Toast.LENGTH_LONG).show();
                        Log.d("RESULT_CANCELED  :", "" + resultCode);
                    }
                    break;
                case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
                    if (resultCode != ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                        Toast.makeText(this, "RESULT_IN_APP_UPDATE_FAILED" + resultCode, Toast.LENGTH_LONG).show();
                        Log.d("RESULT_IN_APP_FAILED:", "" + resultCode);
                    }
                    break;
            }
            // On RESULT_OK with a data Uri, access to that Uri is kept.
            if (resultCode == RESULT_OK && intent != null && intent.getData() != null) {
                Uri treeUri = intent.getData();
                //Persist access permissions
                int takeFlags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Log.i("TAG", "takePersistableUriPermission: " + treeUri);
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
            }
        }
    }


    /**
     * Works in two steps: requestReviewFlow yields a ReviewInfo, which launchReviewFlow then uses.
     * Failures in either step are silently ignored. Whether a dialog actually appears is up to the
     * review library, and the completion listener fires either way.
     */
    private void requestInAppReview() {

        reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(
                        new OnCompleteListener<ReviewInfo>() {
                            @Override
                            public void onComplete(Task<ReviewInfo> task) {
                                if (task.isSuccessful()) {
                                    reviewInfo = task.getResult();

                                    reviewManager
                                            .launchReviewFlow(MainActivity.this, reviewInfo)
                                            .addOnFailureListener(
                                                    new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(Exception e) {
                                                        }
                                                    })
                                            .addOnCompleteListener(
                                                    new OnCompleteListener<Void>() {
                                                        @Override
                                                        public void onComplete(Task<Void> task) {

                                                        }
                                                    });
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {

                            }
                        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 114 is the storage request from prepareStorage. An empty grantResults array is
        // handled as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 114) {
            // On grant, the directory is set up and d_2.a is called, but no open ad is loaded. On
            // denial, only the open ad loads and imageDirectory is left as it was.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
                } else {
                    imageDirectory = new File(Environment.getExternalStorageDirectory() + "/");
                }
                if (!imageDirectory.exists()) {
                    imageDirectory.mkdirs();
                }
                d_2.a(AdConfig.sdkAppKey);
            } else {
                if (AdConfig.primaryAdNetwork.equals("ALIEN-V")) {
                    AlienOpenAd.load(this, AdConfig.alienOpenAdId);
                } else if (AdConfig.primaryAdNetwork.equals("WORTISE")) {
                    j_2.a(this);
                }
            }
        }
    }

    /**
     * Back always opens the exit dialog; since showFragment adds nothing to the back stack, there
     * is nothing to pop.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The dialog cannot be cancelled, so neither back nor an outside tap closes it. imgExit
     * dismisses it, tbRate opens the store listing, and tbYes ends the app.
     */
    void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.SheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_open);
        Button tbYes = dialog.findViewById(R.id.tbYes);
        tbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
                // finishAffinity closes this task's activities, and System.exit then ends the
                // process as well.
                System.exit(0);
            }
        });
        RelativeLayout layAds2 = dialog.findViewById(R.id.layAds2);
        // The dialog carries its own banner ad in layAds2.
        AdsManager.showDialogBannerAd(this, layAds2);

        Button tbRate = dialog.findViewById(R.id.tbRate);
        tbRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goRate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyratec.milkwall"));
                startActivity(goRate);
            }
        });
        ImageButton imgExit = dialog.findViewById(R.id.imgExit);
        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // From API 33 no storage permission is requested, and the directory and d_2.a setup run
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            prepareStorage();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
            } else {
                imageDirectory = new File(Environment.getExternalStorageDirectory() + "/");
            }
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs();
            }
            d_2.a(AdConfig.sdkAppKey);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SharedPreferences prefs = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
        // A value saved under "id" in the "Settings" preferences replaces
        // interstitialIntervalSeconds; without one, the current value is kept as the default.
        AdConfig.interstitialIntervalSeconds = prefs.getInt("id", AdConfig.interstitialIntervalSeconds);
        // The drawer starts closed, blocks taps on the content while open, and restores its open
        // state from savedInstanceState.
        navigationDrawer = new NavigationDrawerBuilder(this)
                .withToolbar(toolbar)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(false)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.menu_left_drawer)
                .build();
        // Must come before the switch below, because every buildMenuItem call reads both arrays at
        // its index.
        menuIcons = loadMenuIcons();
        menuTitles = loadMenuTitles();
        // The menu entries depend on the category setting
        switch (AdConfig.categoryMode) {
            // Seven entries; novelMenuIndex is not assigned here. Indices must run 0..n-1 in list
            // order so each one matches its adapter position and its array slot.
            case "2":
                mangaMenuIndex = 0;
                cartoonMenuIndex = 1;
                animeMenuIndex = 2;
                videosMenuIndex = 3;
                rateMenuIndex = 4;
                shareMenuIndex = 5;
                exitMenuIndex = 6;

                menuAdapter = new MenuAdapter(Arrays.asList(
                        buildMenuItem(mangaMenuIndex).setChecked(true),
                        buildMenuItem(cartoonMenuIndex),
                        buildMenuItem(animeMenuIndex),
                        buildMenuItem(videosMenuIndex),
                        buildMenuItem(rateMenuIndex),
                        buildMenuItem(shareMenuIndex),
                        buildMenuItem(exitMenuIndex)
                ));
                menuAdapter.setListener(this);
                break;
            // Six entries; novelMenuIndex and videosMenuIndex are not assigned here.
            case "3":
                mangaMenuIndex = 0;
                cartoonMenuIndex = 1;
                animeMenuIndex = 2;
                rateMenuIndex = 3;
                shareMenuIndex = 4;
                exitMenuIndex = 5;

                menuAdapter = new MenuAdapter(Arrays.asList(
                        buildMenuItem(mangaMenuIndex).setChecked(true),
                        buildMenuItem(cartoonMenuIndex),
                        buildMenuItem(animeMenuIndex),
                        buildMenuItem(rateMenuIndex),
                        buildMenuItem(shareMenuIndex),
                        buildMenuItem(exitMenuIndex)
                ));
                menuAdapter.setListener(this);
                break;
            // Eight entries with every index assigned. For example, position 4 is videosMenuIndex
            // and opens VideosFragment.
            default:
                mangaMenuIndex = 0;
                novelMenuIndex = 1;
                cartoonMenuIndex = 2;
                animeMenuIndex = 3;
                videosMenuIndex = 4;
                rateMenuIndex = 5;
                shareMenuIndex = 6;
                exitMenuIndex = 7;

                menuAdapter = new MenuAdapter(Arrays.asList(
                        buildMenuItem(mangaMenuIndex).setChecked(true),
                        buildMenuItem(novelMenuIndex),
                        buildMenuItem(cartoonMenuIndex),
                        buildMenuItem(animeMenuIndex),
                        buildMenuItem(videosMenuIndex),
                        buildMenuItem(rateMenuIndex),
                        buildMenuItem(shareMenuIndex),
                        buildMenuItem(exitMenuIndex)
                ));
                menuAdapter.setListener(this);
                break;
        }
        // Nested scrolling is turned off so the drawer list scrolls on its own instead of passing
        // scroll to a parent.
        RecyclerView list = findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(menuAdapter);
        // Highlights the manga entry, matching setChecked(true) on the first item built above.
        menuAdapter.setSelected(mangaMenuIndex);
        // Must run here: onDestroy depends on the appUpdateManager this creates.
        checkForAppUpdate();
        requestInAppReview();
        // When appStatus is "1", the user is sent to redirectLink and this activity finishes.
        // finish() does not return early, so the rest of onCreate still runs.
        if (AdConfig.appStatus.equals("1")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.redirectLink)));
            finish();
        }
        String[] signatures = LibraryUtilsKt.d(this);
        for (String signature : signatures) {
            Log.e("Signature", signature);
        }
        // Runs only when consentGiven is true. The chain shows its result as a dialog, accepts the
        // three listed installer IDs and saves its outcome under "valid_license" in
        // "my_app_preferences".
        if (AdConfig.consentGiven) {
            new PiracyChecker(this)
                    .r(AdConfig.billingPublicKey)
                    .t().display(Display.DIALOG)
                    .enableInstallerId(InstallerID.GOOGLE_PLAY, InstallerID.AMAZON_APP_STORE, InstallerID.GALAXY_APPS)
                    .saveResultToSharedPreferences("my_app_preferences", "valid_license")
                    .y();
        }
        // prepareAds comes before the load and show calls; then the interstitial, rewarded and
        // native ads are loaded and a banner is placed in layAds.
        AdsManager.prepareAds(this);
        AdsManager.loadInterstitialAd(this);
        AdsManager.showBannerAd(this, findViewById(R.id.layAds));
        AdsManager.loadRewardedAd(this);
        AdsManager.loadNativeAd(this);

    }

    /**
     * Compares the position with the static indices in a fixed order, and the first match wins.
     * For example, in the default mode position 4 misses exit (7), manga (0) and cartoon (2), then
     * matches videos (4).
     */
    @Override
    public void onMenuItemClick(int position) {
        if (position == exitMenuIndex) {
            showExitDialog();
        } else if (position == mangaMenuIndex) {
            // Fragment entries close the drawer first. Rate and share hand off to another app and
            // leave the drawer open, while exit only shows the dialog.
            navigationDrawer.closeMenu();
            showFragment(MangaFragment.newInstance());
        } else if (position == cartoonMenuIndex) {
            navigationDrawer.closeMenu();
            showFragment(new CartoonFragment());
        } else if (position == videosMenuIndex) {
            navigationDrawer.closeMenu();
            showFragment(new VideosFragment());
        } else if (position == animeMenuIndex) {
            navigationDrawer.closeMenu();
            showFragment(new AnimeFragment());
        } else if (position == novelMenuIndex) {
            navigationDrawer.closeMenu();
            showFragment(new NovelFragment());
        } else if (position == rateMenuIndex) {
            // An ACTION_VIEW on the store listing URL, opened by whichever app handles that link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyratec.milkwall"));
            startActivity(intent);

        } else if (position == shareMenuIndex) {
            // The shared text is the R.string.shareit string, a space and the listing URL, sent as
            // text/plain with no chooser.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareit) + " https://play.google.com/store/apps/details?id=com.cyratec.milkwall");
            intent.setType("text/plain");
            startActivity(intent);
        }
    }
}
