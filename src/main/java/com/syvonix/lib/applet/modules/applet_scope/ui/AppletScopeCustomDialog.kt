package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Activity
import android.app.Dialog
import android.view.View

/** The applet's own authorisation buttons ([content]), shown over its activity until a choice is made. */
class AppletScopeCustomDialog(activity: Activity, content: View) : Dialog(activity) {
    init {
        setContentView(content)
    }
}
