// Stand-in for the live-class SDK's small helpers (the SDK core is not in the tree).
package com.baijiayun.livecore.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommonUtils {
    /** [text] encoded for a URL in UTF-8; "" for null. */
    public static String encodeUTF8(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
