/*
 * Codes for the bullet-visibility query in the gift model; the single call-function code and the
 * single event code both equal 0.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.gift;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public static final int Gift_kCallFuncIsBulletVisibility = 0;
    public static final int Gift_kEventIsBulletVisibility = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetGiftGiftMessageCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetGiftGiftMessageEvent {}
}
