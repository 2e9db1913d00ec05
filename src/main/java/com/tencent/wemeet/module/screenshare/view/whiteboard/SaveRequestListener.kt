/*
 * Click handler that sends one fixed command, with no arguments, to the whiteboard view's view
 * model.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class SaveRequestListener(private val view: InMeetingWhiteBoardView) : Function1<View, Unit> {
    override fun invoke(v: View) {
        view.getViewModel().handle(921001923)
    }
}
