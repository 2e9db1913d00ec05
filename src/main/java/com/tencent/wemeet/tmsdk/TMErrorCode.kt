/*
 * Integer result codes. 0 means success and every other code is negative. Most fall between -1001
 * and -1020, while -1, -1054 and -3002 lie outside that range.
 */
package com.tencent.wemeet.tmsdk

object TMErrorCode {
    /**
     * These are const values, so they are inlined into callers, and changing one requires
     * recompiling them.
     */
    const val SUCCESS = 0
    const val INVALID_PARAM = -1008
    const val SERVER_CONFIG_FAIL = -1001
    const val INVALID_AUTH_CODE = -1002
    const val LOGOUT_IN_MEETING = -1003
    const val LOGIN_ABORTED = -1004
    const val USER_NOT_AUTHORIZED = -1006
    const val USER_IN_MEETING = -1007
    const val INVALID_MEETING_CODE = -1009
    const val INVALID_NICKNAME = -1010
    const val DUPLICATE_INIT_CALL = -1011
    const val ACCOUNT_ALREADY_LOGIN = -1012
    const val SDK_NOT_INITIALIZED = -1013
    const val IS_IN_LOGINING = -1017
    const val CHILD_PROCESS_DIE = -1020
    const val SYNC_CALL_TIMEOUT = -1014
    /**
     * This is separate from SYNC_CALL_TIMEOUT (-1014), so the two timeouts can be told apart.
     */
    const val ASYNC_TIMEOUT = -1
    const val kTMSDKErrorDuplicatedCall = -3002
    const val kTMSDKErrorPrivacyPermissionNotGranted = -1054

    const val UNKNOWN = -1005
}
