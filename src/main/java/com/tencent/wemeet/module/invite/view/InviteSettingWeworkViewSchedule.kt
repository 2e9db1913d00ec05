/*
 * Schedule-screen form of the wework invite settings view: it binds to view model 301648988. Help
 * taps and dismiss listeners go to the hosting activity only when that activity is a BubbleView;
 * otherwise they do nothing.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.util.BubbleView

@WemeetModule(name = "invite")
class InviteSettingWeworkViewSchedule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : InviteSettingWeworkViewBase(context, attrs, defStyleAttr) {

    override val viewModelMetadata: ViewModelMetadata = ViewModelMetadata(301648988)

    override fun onFinishInflate() {
        super.onFinishInflate()

    }

    override fun setDismissListener(listener: () -> Unit) {
        (getActivity() as? BubbleView)?.setDismissListener(listener)
    }

    /**
     * Reached from an option view's help icon once onUpdateHelpText has registered this view as
     * the listener.
     */
    override fun onHelpClick(widget: View, text: String) {
        (getActivity() as? BubbleView)?.setBubbleText(widget, text)
    }
}
