/*
 * Formats milliseconds as mm:ss, or as h:mm:ss from one hour up. For example, 3725000 gives
 * 1:02:05.
 */
package com.androidx;

import java.util.Locale;

public final class TimeFormatter {

    public static String format(int ms) {
        int seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
