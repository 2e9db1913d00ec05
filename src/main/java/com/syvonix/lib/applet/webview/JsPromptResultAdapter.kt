package com.syvonix.lib.applet.webview

/**
 * The answer to a page's prompt dialog, whatever engine asked.
 */
abstract class JsPromptResultAdapter : JsResult()
