package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.page.view.CapsuleView

/**
 * The host of an applet run in the runtime's own activity (FinAppHomeActivity), as the activity's
 * hooks, orientation handlers and menu API take it.
 */
class AppHost(activity: FragmentActivity, finAppInfo: FinAppInfo) : Host(activity, finAppInfo) {
    /** The capsule (more and close buttons) over the applet's pages; null before the applet's layout is in. */
    val capsuleView: CapsuleView?
        get() = activity.findViewById(R.id.capsuleView)
}
