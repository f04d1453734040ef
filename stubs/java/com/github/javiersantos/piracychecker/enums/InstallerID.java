package com.github.javiersantos.piracychecker.enums;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for PiracyChecker's accepted installers, each with the package names that install it.
 */
public enum InstallerID {
    GOOGLE_PLAY("com.android.vending", "com.google.android.feedback"),
    AMAZON_APP_STORE("com.amazon.venezia"),
    GALAXY_APPS("com.sec.android.app.samsungapps");

    public final List<String> packages;

    InstallerID(String... packages) {
        this.packages = Arrays.asList(packages);
    }
}
