/*
 * Validates SDK call arguments and returns 0 on success or a negative code naming the first failed
 * rule, except checkJSON, which returns a boolean. The patterns accept IDs of 1 to 64 letters,
 * digits, hyphens or underscores.
 */
package org.jaltavia.sdk.utils;

import android.content.Context;

import org.jaltavia.sdk.BRTCDef;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsChecker {

    public static final String roomIdPattern = "^[a-z0-9A-Z-_]{1,64}$";
    public static final String idPattern = "^[a-z0-9A-Z-_]{1,64}$";
    public static final String integerPattern = "^-?\\d+$";

    public static int checkContext(Context context) {
        if (context == null) {
            return -1;
        }

        return 0;
    }

    /**
     * Checks run in a fixed order: null params, then isValid(), user ID, sign, room ID, and
     * isValid() again, so the code returned is that of the earliest failure.
     */
    public static int checkEnterRoomParam(BRTCDef.BRTCParams params) {
        if (params == null) {
            return -3316;
        }

        int result = params.isValid();
        if (result != 0) {
            return result;
        }

        if (!params.userId.matches(idPattern)) {
            return -3319;
        }

        // A sign made only of digits, with an optional leading minus such as "12345", is rejected
        // with -3320.
        if (params.sign.matches(integerPattern)) {
            return -3320;
        }

        if (!params.roomId.matches(roomIdPattern)) {
            return -3318;
        }

        return params.isValid();
    }

    public static int checkNetworkQosParam(BRTCDef.BRTCNetworkQosParam qosParam) {
        if (qosParam == null) {
            return -4001;
        }

        if (qosParam.getPreference() == null) {
            return -4002;
        }
        return 0;
    }

    public static int checkRenderParams(BRTCDef.BRTCRenderParams renderParams) {
        if (renderParams == null) {
            return -5001;
        }

        if (renderParams.rotation == null || renderParams.mirrorType == null || renderParams.fillMode == null) {
            return -5002;
        }

        return 0;
    }

    /**
     * Null and malformed IDs both return -3319, so the caller cannot tell which of the two
     * happened.
     */
    public static int checkUserId(String userId) {
        //判断 用户userId 是否为 空、是否符合格式
        if (userId == null) {
            return -3319;
        }

        if (!userId.matches(idPattern)) {
            return -3319;
        }

        return 0;
    }

    /**
     * True only when the text parses as a JSON object; a valid array such as "[1]" still returns
     * false.
     */
    public static boolean checkJSON(String info) {
        try {
            new JSONObject(info);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
