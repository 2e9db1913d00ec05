package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * The host of an applet run in the runtime's own activity (FinAppHomeActivity), as the activity's
 * hooks, orientation handlers and menu API take it.
 */
class AppHost(activity: FragmentActivity, finAppInfo: FinAppInfo) : Host(activity, finAppInfo)
