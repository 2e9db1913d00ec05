package com.pelrinex.foundationsdk.log.elog;

import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.log.elog.logcode.PLVErrorCodeInfoBase;

/**
 * Makes the error-code information of a module's code.
 */
public class PLVElogHelper {
    private static final String TAG = "PLVElogHelper";

    private PLVElogHelper() {
    }

    /**
     * The information of [code] (a second tag) of the module [clazz], or null when the module
     * cannot be made or gives the code no message.
     */
    public static <T extends PLVErrorCodeInfoBase> PLVErrorCodeInfoBase getMessageInfo(Class<T> clazz, int code) {
        try {
            T info = clazz.getConstructor(int.class).newInstance(code);
            return info.getMessage() == null ? null : info;
        } catch (Exception e) {
            PLVCommonLog.e(TAG, "getMessageInfo " + clazz + ": " + e);
            return null;
        }
    }
}
