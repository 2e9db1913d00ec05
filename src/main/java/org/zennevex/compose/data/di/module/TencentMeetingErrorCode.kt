package org.zennevex.compose.data.di.module

import com.tencent.wemeet.tmsdk.TMErrorCode

/**
 * The meeting SDK's result codes as the app reads them; [raw] is the SDK's number.
 */
enum class TencentMeetingErrorCode(val raw: Int) {
    success(TMErrorCode.SUCCESS),
    asyncTimeout(TMErrorCode.ASYNC_TIMEOUT),
    serverConfigFail(TMErrorCode.SERVER_CONFIG_FAIL),
    invalidAuthCode(TMErrorCode.INVALID_AUTH_CODE),
    logoutInMeeting(TMErrorCode.LOGOUT_IN_MEETING),
    loginAborted(TMErrorCode.LOGIN_ABORTED),
    unknown(TMErrorCode.UNKNOWN),
    userNotAuthorized(TMErrorCode.USER_NOT_AUTHORIZED),
    userInMeeting(TMErrorCode.USER_IN_MEETING),
    invalidParam(TMErrorCode.INVALID_PARAM),
    invalidMeetingCode(TMErrorCode.INVALID_MEETING_CODE),
    invalidNickname(TMErrorCode.INVALID_NICKNAME),
    duplicateInitCall(TMErrorCode.DUPLICATE_INIT_CALL),
    accountAlreadyLogin(TMErrorCode.ACCOUNT_ALREADY_LOGIN),
    sdkNotInitialized(TMErrorCode.SDK_NOT_INITIALIZED),
    syncCallTimeout(TMErrorCode.SYNC_CALL_TIMEOUT),
    isLogining(TMErrorCode.IS_IN_LOGINING),
    childProcessDie(TMErrorCode.CHILD_PROCESS_DIE),
    privacyPermissionNotGranted(TMErrorCode.kTMSDKErrorPrivacyPermissionNotGranted),
    duplicatedCall(TMErrorCode.kTMSDKErrorDuplicatedCall);

    companion object {
        /** A number the SDK reports that has no entry here reads as [unknown]. */
        fun ofRaw(raw: Int): TencentMeetingErrorCode = entries.firstOrNull { it.raw == raw } ?: unknown
    }
}
