/*
 * Defines the int codes for SMS verification scenes, QR code types and QR code load states. Each
 * set has a source-retained IntDef annotation, so lint checks annotated int parameters against the
 * listed values, while at runtime they stay plain ints.
 */
package com.tencent.wemeet.sdk.appcommon.define.ability_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Login {
    // 短信验证场景
    public static final int SmsCode_kTypeRegister = 1;
    public static final int SmsCode_kTypeLogin = 2;
    public static final int SmsCode_kTypeResetPassword = 3;
    public static final int SmsCode_kTypeWechatBind = 4;
    public static final int SmsCode_kTypeWechatChangeBind = 5;
    public static final int SmsCode_kTypeMailBind = 6;
    public static final int SmsCode_kTypeMailChangBind = 7;
    public static final int SmsCode_kTypeGuestJoin = 8;
    public static final int SmsCode_kTypeRetrievePassword = 9;
    /**
     * The values jump from 9 to 16, later to 33 and 34, and then to 65; a number in a gap, such as
     * 10, is not in SmsCodeBusinessType, and lint reports it at annotated parameters.
     */
    public static final int SmsCode_kTypeGoogleLogin = 16;
    public static final int SmsCode_kTypeAppleLogin = 17;
    public static final int SmsCode_kTypeProfilePhoneBind = 18;
    public static final int SmsCode_kTypeRebindVerifyOldPhone = 33;
    public static final int SmsCode_kTypeRebindVerifyNewPhone = 34;
    public static final int SmsCode_kTypeRebindWechatVerifyPhone = 65;

    @IntDef({
            SmsCode_kTypeRegister,
            SmsCode_kTypeLogin,
            SmsCode_kTypeResetPassword,
            SmsCode_kTypeWechatBind,
            SmsCode_kTypeWechatChangeBind,
            SmsCode_kTypeMailBind,
            SmsCode_kTypeMailChangBind,
            SmsCode_kTypeGuestJoin,
            SmsCode_kTypeRetrievePassword,
            SmsCode_kTypeGoogleLogin,
            SmsCode_kTypeAppleLogin,
            SmsCode_kTypeProfilePhoneBind,
            SmsCode_kTypeRebindVerifyOldPhone,
            SmsCode_kTypeRebindVerifyNewPhone,
            SmsCode_kTypeRebindWechatVerifyPhone
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SmsCodeBusinessType {}

    /**
     * QR code types 0 to 2 reuse the numbers of the QR code states below, so an int alone does not
     * tell which set it belongs to.
     */
    public static final int QrCode_Login = 0;
    public static final int QrCode_BindWechat = 1;
    public static final int QrCode_WechatAuth = 2;

    @IntDef({
            QrCode_Login,
            QrCode_BindWechat,
            QrCode_WechatAuth
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface QrCodeQRType {}

    /**
     * Load success is 0, so a default int equals QrCode_qrLoadSuccess rather than the loading
     * state 2.
     */
    public static final int QrCode_qrLoadSuccess = 0;
    public static final int QrCode_qrLoadFail = 1;
    public static final int QrCode_qrOnLoading = 2;

    @IntDef({
            QrCode_qrLoadSuccess,
            QrCode_qrLoadFail,
            QrCode_qrOnLoading
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface QrCodeState {}
}
