/*
 * Once the app state becomes valid after the dialog view has opened a mini program, this clears
 * the view's toMiniProgram flag and sends command 2 to its view model.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.profile.push

import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.BaseActivityHelper

class MiniProgramStateListener(private val dialogView: PushMsgDialogView) : BaseActivityHelper.StateListener() {
    override fun onStateChanged(appState: Int, appSubstate: Int, navigatorState: String, stateItem: String) {
        if (BaseActivityHelper.isStateValid(appState) && dialogView.toMiniProgram && dialogView.isViewModelAttached()) {
            // Cleared before handle so that later state changes do not send command 2 again for
            // the same launch.
            dialogView.toMiniProgram = false
            dialogView.getViewModel().handle(2)
        }
    }
}
