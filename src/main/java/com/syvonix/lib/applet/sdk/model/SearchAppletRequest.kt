package com.syvonix.lib.applet.sdk.model

/** A search of a store's applets by text. */
data class SearchAppletRequest(var apiServer: String, var text: String)
