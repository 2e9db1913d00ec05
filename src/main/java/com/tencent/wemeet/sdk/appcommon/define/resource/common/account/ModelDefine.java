/*
 * Int codes for the account model: one call-function code and one event code, both for sharing all
 * logs and both equal to 0.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.account;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {

    /**
     * Call codes and event codes each have their own source-only IntDef. Lint checks each
     * annotated value only against its own set, so 0 is valid in both sets.
     */
    @IntDef(value = {
            AccountMessage_kCallFuncShareAllLogs,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountMessageCallFunc {
    }

    public static final int AccountMessage_kCallFuncShareAllLogs = 0;

    @IntDef(value = {
            AccountMessage_kEventShareAllLogs,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountMessageEvent {
    }

    public static final int AccountMessage_kEventShareAllLogs = 0;
}
