package com.github.javiersantos.piracychecker.enums;

/**
 * Stand-in for PiracyChecker's ways of telling the user that the app is not licensed.
 */
public enum Display {
    /**
     * Only DIALOG; the library also offers ACTIVITY.
     */
    DIALOG
}
