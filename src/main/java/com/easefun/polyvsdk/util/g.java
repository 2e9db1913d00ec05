package com.easefun.polyvsdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date text of the player's logs.
 */
public class g {
    private g() {
    }

    /** [calendar]'s time written with [pattern], e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String a(Calendar calendar, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
