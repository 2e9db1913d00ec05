package com.syvonix.lib.applet.modules.webview

import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * A web page opened from an applet (openWebView; url, title, type, data extras).
 */
class WebViewActivity : BaseActivity()
