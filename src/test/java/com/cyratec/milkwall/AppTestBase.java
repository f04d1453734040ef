/*
 * Runs every subclass under Robolectric, resets the shared settings before each test, and offers a
 * loop that drives the main looper until the app starts an activity.
 */
package com.cyratec.milkwall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ads.AdConfig;
import app.ads.AdsManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * AdConfig's fields are static and outlive each test, so every test starts from the defaults
 * that the tests rely on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void resetAdConfig() {
        AdConfig.useRemoteSettings = "1";
        AdConfig.runLocalChecks = "1";
        AdConfig.appStatus = "0";
        AdConfig.primaryAdNetwork = "";
        AdConfig.categoryMode = "1";
        // null makes AdsManager.init read the config_url resource again, unless the test sets an
        // address before the activity starts.
        AdsManager.configUrl = null;
    }

    /** Lets requests answer and timers run until the app starts an activity; null if it starts none. */
    static Intent runUntilStarted() throws InterruptedException {
        // Gives up after 100 rounds, which is about 2 s of real time and 100 s of looper time.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives replies on other threads time to arrive; idleFor then runs the
            // posted work and the timers due within that second.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return null;
    }
}
