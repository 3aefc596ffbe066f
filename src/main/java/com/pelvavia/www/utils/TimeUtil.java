/*
 * Formats server timestamps for display.
 */
package com.pelvavia.www.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Formats a Unix time in seconds, as the server sends it (e.g. "1565584200"), in the phone's
     * time zone.
     */
    public static String getFormatTimeFromTimestamp(String timestamp, String format) {
        // Seconds are multiplied by 1000 because Date counts milliseconds, so "1565584200" becomes
        // 1565584200000. A non-numeric text throws NumberFormatException.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.parseLong(timestamp) * 1000));
    }
}
