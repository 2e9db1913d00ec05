/*
 * Adds help bubbles to the shared invite-setting view for the schedule screen, passing help text
 * and the dismiss callback to the hosting activity, and supplies this view's fixed view-model
 * metadata.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.util.BubbleView

@WemeetModule(name = "invite")
internal class InviteSettingInternalViewSchedule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    style: Int = 0
) : InviteSettingInternalViewBase(context, attrs, style) {

    /**
     * Built once per view, so the getter below returns the same metadata instance on every call.
     */
    private val metadata = ViewModelMetadata(97368916)

    override val viewModelMetadata: ViewModelMetadata get() = metadata

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    /**
     * The safe cast means that if the activity does not implement BubbleView, no bubble is shown
     * and the call does nothing.
     */
    override fun onHelpClick(view: View, text: String) {
        (activity as? BubbleView)?.setBubbleText(view,text)
    }

    /**
     * Like the help bubble, the listener is only registered when the activity implements
     * BubbleView; otherwise it is dropped.
     */
    override fun setDismissListener(listener: () -> Unit) {
        (activity as? BubbleView)?.setDismissListener(listener)
    }

}
