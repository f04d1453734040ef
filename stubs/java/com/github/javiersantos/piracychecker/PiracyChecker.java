package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for PiracyChecker, which no registry serves. The Play licence server can't be had
 * here, so a licence check that r asks for always fails.
 */
public class PiracyChecker {
    private final Context context;
    private boolean licenceChecked;
    private final List<InstallerID> installers = new ArrayList<>();
    private Display display;
    private String preferencesName;
    private String preferencesKey;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    /** Asks for the Play licence check under the app's public key. */
    public PiracyChecker r(String licenceKey) {
        // Only records the request; the real library asks Google Play's licensing service, while
        // here any licence check requested makes y report the copy as unlicensed.
        licenceChecked = true;
        return this;
    }

    public PiracyChecker t() {
        return this;
    }

    public PiracyChecker display(Display display) {
        this.display = display;
        return this;
    }

    /** The app must have been installed by one of these. */
    public PiracyChecker enableInstallerId(InstallerID... installerIds) {
        installers.addAll(Arrays.asList(installerIds));
        return this;
    }

    public PiracyChecker saveResultToSharedPreferences(String name, String key) {
        preferencesName = name;
        preferencesKey = key;
        return this;
    }

    /** Runs the checks asked for, saves the result and tells an unlicensed user so. */
    public void y() {
        boolean valid = !licenceChecked && installedFromAllowedStore();
        if (preferencesName != null) {
            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
                    .edit().putBoolean(preferencesKey, valid).apply();
        }
        if (!valid && display == Display.DIALOG && context instanceof Activity) {
            new AlertDialog.Builder(context)
                    .setTitle("Not licensed")
                    .setMessage("This copy of the app is not licensed. Please get it from the store.")
                    .setCancelable(false)
                    .show();
        }
    }

    private boolean installedFromAllowedStore() {
        if (installers.isEmpty()) {
            return true;
        }
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        for (InstallerID id : installers) {
            if (id.packages.contains(installer)) {
                return true;
            }
        }
        return false;
    }
}
