package com.syvonix.lib.applet.sdk.api

/** Which of the applet's file areas a finfile:// path names: temporary, saved or the user's own. */
enum class FinFilePathType {
    TMP,
    STORE,
    USR
}
