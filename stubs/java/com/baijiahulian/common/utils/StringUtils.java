// Stand-in for the live-class SDK's common string helpers (not in the tree): numbers as text.
package com.baijiahulian.common.utils;

public class StringUtils {
    public static String toString(int value) {
        return String.valueOf(value);
    }
}
