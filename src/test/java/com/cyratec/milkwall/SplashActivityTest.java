/*
 * Runs SplashActivity against a local HTTP server or a closed port and checks that every path ends
 * by starting MainActivity. These paths are served settings, a wrong shape, a failed request, no
 * network, and local settings. The served values must land in AdConfig. A server is created per
 * test and stopped after it, and configUrl must be set before the activity is built.
 */
package com.cyratec.milkwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdConfig;
import app.ads.AdsManager;

import com.cyratec.milkwall.ui.MainActivity;
import com.cyratec.milkwall.ui.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

public class SplashActivityTest extends AppTestBase {
    private HttpServer server;

    /** Serves body as the remote settings and points AdsManager.configUrl at it. */
    private void serve(byte[] body) throws Exception {
        // Port 0 takes any free port; the real port is read after start.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length equals the body size, so the client reads the whole body and
            // stops.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // AdsManager.init leaves a non-null configUrl as it is, so this address wins over the
        // resource.
        AdsManager.configUrl = "http://localhost:" + server.getAddress().getPort() + "/ads.json";
    }

    @After
    public void stopServer() {
        if (server != null) {
            // stop(0) closes the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    private static void assertMainStarted(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void remoteSettingsSetAdConfigThenMainOpens() throws Exception {
        // The path is resolved from the working directory the tests run in; the asserts below
        // match that file's values.
        serve(Files.readAllBytes(Paths.get("stubs/ads.json")));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertMainStarted(runUntilStarted());
        assertTrue(splash.isFinishing());
        assertEquals("ADMOB", AdConfig.primaryAdNetwork);
        assertEquals("main-rewarded", AdConfig.rewardedAdUnitId);
        assertEquals("open-admob", AdConfig.admobOpenAdId);
        assertEquals(3, AdConfig.interstitialInterval);
        assertEquals("video", AdConfig.highPayingKeyword5);
        assertEquals("1", AdConfig.categoryMode);
    }

    @Test
    public void malformedSettingsStillOpenMain() throws Exception {
        // The JSON is valid but of the wrong shape; MainActivity must still open.
        serve("{\"Ads\": 5}".getBytes());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertMainStarted(runUntilStarted());
    }

    @Test
    public void failedRequestToastsAndOpensMain() throws Exception {
        // Binding a socket and then closing it gives a port with nothing listening, so the request
        // is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AdsManager.configUrl = "http://localhost:" + closed.getLocalPort() + "/ads.json";
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertMainStarted(runUntilStarted());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app takes itself to be offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineBothBadConnectionButtonsOpenMain() {
        goOffline();
        // Both the positive and negative buttons must lead to MainActivity; each round builds a
        // fresh splash.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The title is read through appcompat's alertTitle id, as used by the AlertDialog
            // layout.
            assertEquals("Bad Connection",
                    ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertMainStarted(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void localSettingsOpenMainThroughOpenAd() throws Exception {
        // Local settings with APPLOVIN-M as the primary network take the open-ad path, which must
        // also end in MainActivity.
        AdConfig.useRemoteSettings = "0";
        AdConfig.primaryAdNetwork = "APPLOVIN-M";
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertMainStarted(runUntilStarted());
    }

    @Test
    public void offlineLocalSettingsOpenMainOnlyOnce() {
        AdConfig.useRemoteSettings = "0";
        goOffline();
        // Offline on the local path, the dialog's button starts MainActivity once.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertMainStarted(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After the splash is destroyed, 8 s of timers run and must start nothing more, so no
        // delayed second start remains.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
