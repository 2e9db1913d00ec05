package com.syvonix.lib.applet.sdk.api

/** How a host app's handler ended a delegated network call. */
enum class DelegateResult {
    SUCCESS,
    FAILURE
}
