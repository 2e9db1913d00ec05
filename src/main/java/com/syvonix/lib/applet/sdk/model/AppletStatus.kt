package com.syvonix.lib.applet.sdk.model

/**
 * Display status of a bound applet. The server takes and gives it as the ordinal
 * (FetchBindAppletRequest.appStatus, FetchBindAppletInfo.displayStatus); an ordinal with no entry
 * here reads as null in FetchBindAppletInfo.getDisplayStatus.
 */
enum class AppletStatus {
    LISTED
}
