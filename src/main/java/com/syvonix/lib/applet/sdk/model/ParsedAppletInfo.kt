package com.syvonix.lib.applet.sdk.model

/** What a store reads from a WeChat applet code, handed to the host app as the store gives it. */
class ParsedAppletInfo
