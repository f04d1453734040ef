/*
 * Follows the chain of activity starts from the launch intent, building each started activity
 * under Robolectric in turn, and reports the last one. The screen text comes from a depth-first
 * walk of the view tree. Native graphics mode makes draw produce real pixels for the PNG.
 */
package com.cyratec.milkwall;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app as Android starts its launcher activity and lets it run its own course, then
 * prints the activity in front and the texts on screen, and saves target/screen.png. It asserts
 * nothing, so it is no test: the README's start command runs it, beside the settings server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage names the activity that the manifest marks as the launcher.
        Activity front = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Each activity that the app starts comes to the front, until it starts no more.
        for (Intent next = AppTestBase.runUntilStarted(); next != null && next.getComponent() != null;
             next = AppTestBase.runUntilStarted()) {
            // The loop ends on null, when nothing starts within runUntilStarted's rounds, or on an
            // intent with no component, such as a share or view intent.
            front = launch(next);
        }
        System.out.println("In front: " + front.getClass().getSimpleName()
                + (front.isFinishing() ? " (finishing)" : ""));
        View screen = front.getWindow().getDecorView();
        System.out.println("Screen: " + texts(screen, new StringBuilder()));
        // The bitmap takes the decor view's laid-out size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        // A showing dialog has its own window, so it is drawn over the screen and centred by half
        // the size difference: a 400-wide dialog on a 480-wide screen shifts 40.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + texts(window, new StringBuilder()));
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // FileOutputStream creates no directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    /**
     * The activity class is looked up from the intent's component name, so only explicit intents
     * can be launched.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Only shown, non-empty TextViews are printed, so hidden views and empty fields are
        // skipped; buttons print too because they are TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
