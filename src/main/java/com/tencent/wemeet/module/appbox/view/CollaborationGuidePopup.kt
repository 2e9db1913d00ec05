package com.tencent.wemeet.module.appbox.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

/**
 * Guide tip of the in-meeting app collaboration: a balloon with the guide text and a "got it"
 * button, shown under the nav bar's right view or, for a centred guide, in the middle of the window.
 * Only "got it" (or the close icon) confirms the guide; dismiss() from the view model does not.
 */
class CollaborationGuidePopup(private val activity: Activity) {
    private val balloon = BalloonPopup(activity, Gravity.BOTTOM, dismissOnOutsideTouch = false)
    private var isCenter = false
    private var listener: CooperationGuideListener? = null

    init {
        balloon.setOnDismissListener {
            listener?.invoke()
            listener = null
        }
    }

    /** data: the guide's texts (title, button text); listener runs when the user confirms it. */
    fun bindGuide(data: Variant.Map, isCenter: Boolean, listener: CooperationGuideListener) {
        this.isCenter = isCenter
        this.listener = listener
        balloon.setText(if (data.has(KEY_TITLE)) data.getString(KEY_TITLE) else "")
        balloon.setKnowText(if (data.has(KEY_BUTTON_TEXT)) data.getString(KEY_BUTTON_TEXT) else "")
        balloon.setShowCloseIcon(true)
    }

    fun showAnchoredTo(anchor: View) {
        if (isCenter) {
            balloon.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        } else {
            balloon.showAt(anchor)
        }
    }

    fun dismiss() {
        listener = null
        if (balloon.isShowing) balloon.dismiss()
    }

    private companion object {
        // Keys of the guide data map (no file named them).
        const val KEY_TITLE = "ToolboxAppCollaborationGuideTipsDataFields_kStringTitle"
        const val KEY_BUTTON_TEXT = "ToolboxAppCollaborationGuideTipsDataFields_kStringButtonText"
    }
}
