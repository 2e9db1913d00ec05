/*
 * Rebuilds named key strings by joining two Base64-decoded UTF-8 halves: one read from
 * SharedPreferences through SPUtils, the other from the app's string resource of the same name.
 * Every public getter just passes its name constant to getKey, so each name must serve as both a
 * preference key and a resource name. Any error while reading or decoding is logged and turns the
 * result into an empty string.
 */
package com.pelrinex.foundationsdk.utils;

import android.util.Base64;

import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.thirdpart.blankj.utilcode.util.SPUtils;
import com.pelrinex.thirdpart.blankj.utilcode.util.Utils;

public class PLVKeyUtils {

    /**
     * Each name below is looked up twice in getKey, once in preferences and once as a string
     * resource, so renaming only one side breaks that key.
     */
    private static final String UTILS_AUTH_KEY = "utilsAuthKey";
    private static final String UTILS_AUTH_IV = "utilsAuthIv";

    private static final String UTILS_BODY_AUTH_IV = "utilsBodyAuthIv";

    private static final String UTILS_CJSON_KEY = "utilsCJsonKey";
    private static final String UTILS_CJSON_IV = "utilsCJsonIv";

    private static final String UTILS_E2_PRIVATE_KEY = "utilsE2PrivateKey";

    private static final String LINK_MIC_AUTH_KEY = "linkMicAuthKey";
    private static final String LINK_MIC_AUTH_IV = "linkMicAuthIv";

    private static final String ALI_DNS_AUTH_KEY = "aliDnsAuthKey";
    private static final String ALI_DNS_AUTH_IV = "aliDnsAuthIv";

    private static final String LOG_RTOKEN_SEC = "logRTokenSec";

    private static final String CHARSET_NAME = "UTF-8";

    private static final String STRING_NAME = "string";


    public static String getUtilsKey() {
        return getKey(UTILS_AUTH_KEY);
    }

    public static String getUtilsIv() {
        return getKey(UTILS_AUTH_IV);
    }

    public static String getUtilsBodyIv() {
        return getKey(UTILS_BODY_AUTH_IV);
    }

    public static String getUtilsCJsonKey() {
        return getKey(UTILS_CJSON_KEY);
    }

    public static String getUtilsCJsonIv() {
        return getKey(UTILS_CJSON_IV);
    }

    public static String getUtilsE2PrivateKey() {
        return getKey(UTILS_E2_PRIVATE_KEY);
    }

    public static String getLinkMicKey() {
        return getKey(LINK_MIC_AUTH_KEY);
    }

    public static String getLinkMicIv() {
        return getKey(LINK_MIC_AUTH_IV);
    }

    public static String getAliKey() {
        return getKey(ALI_DNS_AUTH_KEY);
    }

    public static String getAliIv() {
        return getKey(ALI_DNS_AUTH_IV);
    }

    public static String getLogRTokenSec() {
        return getKey(LOG_RTOKEN_SEC);
    }

    /**
     * The preference half is appended before the resource half, so that order fixes the result;
     * getIdentifier returns 0 for a missing resource, getString(0) then throws, and the catch
     * handles it.
     */
    private static String getKey(String keyStringName) {
        String key = "";
        try {
            key += new String(Base64.decode(SPUtils.getInstance().getString(keyStringName), Base64.DEFAULT), CHARSET_NAME);
            key += new String(Base64.decode(Utils.getApp().getString(Utils.getApp().getResources().getIdentifier(keyStringName, STRING_NAME, Utils.getApp().getPackageName())), Base64.DEFAULT), CHARSET_NAME);
        } catch (Exception e) {
            PLVCommonLog.exception(e);
            // Clears any half already appended, so callers get either the full joined text or an
            // empty string.
            key = "";
        }
        return key;
    }

}
