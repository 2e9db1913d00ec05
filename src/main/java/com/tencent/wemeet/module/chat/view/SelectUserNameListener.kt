/*
 * Routes SelectUserNameView events to the views it was built with. Chat mode toggles the label's
 * visibility, hint text goes into the label, and target names go into the name view.
 */
package com.tencent.wemeet.module.chat.view

import android.widget.TextView
import com.tencent.wemeet.sdk.view.setVisible

class SelectUserNameListener(
    private val nameView: SelectUserNameView,
    private val labelView: TextView,
    private val bulletView: InMeetingBulletControlView
) : SelectUserNameView.Listener {

    override fun onChatModeChanged(enabled: Boolean) {
        labelView.setVisible(enabled)
    }

    override fun showPrivateChatHint(text: String) {
        labelView.text = text
    }

    /**
     * Disabling chat is handled by calling the bullet view's onConfirm.
     */
    override fun onChatDisabled() {
        bulletView.onConfirm()
    }

    override fun onUpdateChatTargetLabel(name: String) {
        nameView.setText(name)
    }

}
