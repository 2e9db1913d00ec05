package com.syvonix.lib.applet.model

import com.syvonix.lib.applet.client.FinAppInfo.StartParams

/** The applet a scanned link names, and the page and query it opens with when the link gives them. */
class StartAppletDecryptInfo(val appId: String?, @JvmField val startParams: StartParams? = null)
