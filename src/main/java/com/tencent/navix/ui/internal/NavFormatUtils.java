/*
 * Turns raw metres and minutes into short Chinese display strings for distance and duration.
 */
package com.tencent.navix.ui.internal;

import java.util.Locale;

public class NavFormatUtils {
    public static String formatDistance(int meter) {
        if (meter < 1000) {
            return meter + "米";
        }
        String formatted = String.format(Locale.getDefault(), "%.1f", meter / 1000.0);
        // Example: 1500 gives "1.5公里" and 2000 gives "2公里". Above 1,000,000 metres the last two
        // characters are cut, so 1234567 gives "1234公里".
        if (formatted.endsWith(".0") || meter > 1000_000) {
            formatted = formatted.substring(0, formatted.length() - 2);
        }
        return formatted + "公里";
    }

    public static String formatDuration(int minute) {
        if (minute <= 60) {
            return minute + "分";
        }
        int hour = minute / 60;
        int leaveMin = minute % 60;
        if (leaveMin <= 0) {
            leaveMin = 1;
        }
        return hour + "小时" + leaveMin + "分";
    }
}
