package com.baijiayun.bjyutils;

/**
 * Small text helpers.
 */
public class StringUtils {
    /**
     * [text] cut to [maxLength] characters, with "..." in place of what was cut; null stays null.
     */
    public static String getLimitedLengthString(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
