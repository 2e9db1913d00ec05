package com.syvonix.lib.applet.modules.feedback

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.widget.ConfirmDialog

/** Tells the user, from the feedback form, what contact to leave: a phone number or an email. */
class ContactDialog(context: Context, appConfig: AppConfig) : ConfirmDialog(context) {
    init {
        setContent(context.getString(R.string.fin_applet_fdbk_contact_hint), false, null)
        hideCancelButton()
    }
}
