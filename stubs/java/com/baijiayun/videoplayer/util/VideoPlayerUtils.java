// Stand-in for the live-class SDK's player helpers (the player core is not in the tree): times of a
// playback as text and back.
package com.baijiayun.videoplayer.util;

import java.util.Locale;

public class VideoPlayerUtils {
    /** "hh:mm:ss", "mm:ss" or plain seconds, in seconds; 0 when it is none of these. */
    public static int formatDuration(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /** [ms] as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String formatDurationMs(int ms) {
        int total = Math.max(0, ms / 1000);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int seconds = total % 60;
        return hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
