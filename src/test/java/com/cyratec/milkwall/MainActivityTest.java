/*
 * Builds a fresh MainActivity in each test and drives it through its drawer rows, the back button
 * and its result callbacks. Each test reads the outcome from the fragment container, the row text
 * colours, the started intents, the latest dialog, and the static AdConfig and MainActivity
 * fields. The helpers find rows by adapter position in the RecyclerView with id list, so they only
 * reach rows that have been laid out.
 */
package com.cyratec.milkwall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;

import com.cyratec.milkwall.ui.MainActivity;

import fragments.MangaFragment;
import fragments.NovelFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class MainActivityTest extends AppTestBase {
    /**
     * The rate and share entries must produce this store address exactly.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.cyratec.milkwall";

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static TextView title(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so a
        // position beyond the laid-out rows fails here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.menu_title);
    }

    /**
     * The title's parent is taken to be the row view that holds MenuAdapter's click listener; idle
     * then runs the queued fragment change before the test inspects the container.
     */
    private static void click(MainActivity main, int position) {
        ((View) title(main, position).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void menuEntriesFollowCategoryMode() {
        // Each array starts with its categoryMode value, so one assertArrayEquals checks both the
        // mode and its titles; mode 3, for example, drops Novel and Videos and leaves 6 entries.
        String[][] expected = {
                {"1", "Manga", "Novel", "Cartoon", "Anime", "Videos", "Rate us", "Share", "Exit"},
                {"2", "Manga", "Cartoon", "Anime", "Videos", "Rate us", "Share", "Exit"},
                {"3", "Manga", "Cartoon", "Anime", "Rate us", "Share", "Exit"}};
        for (String[] mode : expected) {
            AdConfig.categoryMode = mode[0];
            MainActivity main = start();
            RecyclerView list = main.findViewById(R.id.list);
            // The array has one slot more than the adapter has rows, which holds the mode in
            // front.
            String[] titles = new String[list.getAdapter().getItemCount() + 1];
            titles[0] = mode[0];
            for (int i = 1; i < titles.length; i++) {
                titles[i] = title(main, i - 1).getText().toString();
            }
            assertArrayEquals(mode, titles);
        }
    }

    @Test
    public void firstEntryIsCheckedAndShownAtStart() {
        MainActivity main = start();
        assertTrue(screen(main) instanceof MangaFragment);
        // The checked row's title uses colorAccent and the plain rows use textColorPrimary, which
        // shows that row 0 was checked at start.
        assertEquals(ContextCompat.getColor(main, R.color.colorAccent), title(main, 0).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.textColorPrimary), title(main, 1).getCurrentTextColor());
    }

    @Test
    public void entriesOpenScreenStoreShareAndExit() {
        MainActivity main = start();
        click(main, 1);
        assertTrue(screen(main) instanceof NovelFragment);
        assertEquals(ContextCompat.getColor(main, R.color.colorAccent), title(main, 1).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.textColorPrimary), title(main, 0).getCurrentTextColor());

        // With the default mode 1, positions 5, 6 and 7 are Rate us, Share and Exit; another
        // categoryMode would shift these entries.
        click(main, 5);
        assertEquals(STORE, nextStarted().getDataString());

        click(main, 6);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the shareit string, then a space, then the store address.
        assertEquals(main.getString(R.string.shareit) + " " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        click(main, 7);
        // The Exit entry opens a dialog whose tbYes button is visible.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tbYes).isShown());
    }

    @Test
    public void exitDialogRateOpensStoreAndCloseDismisses() {
        MainActivity main = start();
        // Back opens the exit dialog instead of closing the activity.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tbRate).performClick();
        assertEquals(STORE, nextStarted().getDataString());
        dialog.findViewById(R.id.imgExit).performClick();
        assertFalse(dialog.isShowing());
        // imgExit only dismisses the dialog; the activity keeps running.
        assertFalse(main.isFinishing());
    }

    @Test
    public void savedIntervalOverridesTheCurrentOne() {
        // commit writes at once, so the value is stored before MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .edit().putInt("id", 42).commit();
        start();
        assertEquals(42, AdConfig.interstitialIntervalSeconds);
    }

    @Test
    public void appStatusOneRedirectsToTheRedirectLink() {
        AdConfig.appStatus = "1";
        // The test checks only the started address, and that MainActivity finishes itself after
        // starting it.
        AdConfig.redirectLink = "https://example.com/moved";
        MainActivity main = start();
        assertEquals("https://example.com/moved", nextStarted().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void unlicensedCopyIsSavedAndTold() {
        // With the default consentGiven true, the check fails here: valid_license is saved as
        // false, and the read defaults to true so a missing key fails the test. The dialog it
        // shows cannot be cancelled.
        MainActivity main = start();
        assertFalse(main.getSharedPreferences("my_app_preferences", Context.MODE_PRIVATE)
                .getBoolean("valid_license", true));
        Dialog licence = ShadowDialog.getLatestDialog();
        assertTrue(licence.isShowing());
        assertFalse(shadowOf(licence).isCancelable());
    }

    @Test
    public void grantedStoragePermissionPreparesTheImageDirectory() {
        MainActivity main = start();
        // A relative path that does not exist yet, so isDirectory proves that the granted
        // permission made MainActivity create it.
        MainActivity.imageDirectory = new File("none");
        main.onRequestPermissionsResult(114, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(MainActivity.imageDirectory.isDirectory());
    }

    @Test
    public void acceptedUpdateWithoutResultDataKeepsMainRunning() {
        MainActivity main = start();
        // An accepted result with null data must leave MainActivity running.
        shadowOf(main).callOnActivityResult(17326, Activity.RESULT_OK, null);
        assertFalse(main.isFinishing());
    }
}
