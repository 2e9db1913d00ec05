package com.syvonix.lib.applet.sdk.model

/** A store's answer to SearchAppletRequest, handed to the host app as the store gives it. */
class SearchAppletResponse
