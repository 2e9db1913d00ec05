package com.easefun.polyvsdk.live.chat.util;

import com.easefun.polyvsdk.PolyvSDKUtil;

/**
 * The MD5 digest the live chat's request signatures are made of.
 */
public class Md5Util {
    private Md5Util() {
    }

    /** The lower-case hex MD5 digest of [text]. */
    public static String getMd5(String text) {
        return PolyvSDKUtil.MD5(text);
    }
}
