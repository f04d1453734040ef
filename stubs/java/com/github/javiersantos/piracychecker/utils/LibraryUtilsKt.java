package com.github.javiersantos.piracychecker.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Stand-in for PiracyChecker's utilities, which no registry serves.
 */
public class LibraryUtilsKt {
    /** The app's signing certificates as strings; none where the package has none. */
    public static String[] d(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures == null ? new Signature[0] : info.signatures;
            String[] result = new String[signatures.length];
            for (int i = 0; i < signatures.length; i++) {
                // Gives each certificate's hex encoding via toCharsString, unlike the library,
                // which returns a Base64 digest of each certificate.
                result[i] = signatures[i].toCharsString();
            }
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    }
}
