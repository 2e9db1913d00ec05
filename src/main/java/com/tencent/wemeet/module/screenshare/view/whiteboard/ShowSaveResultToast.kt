/*
 * Shows a short success- or failure-typed toast for the save result. The toast is created with the
 * application context, while its message text is resolved through the view's own context.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.widget.Toast

import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.uikit.toast.WmToast

internal fun InMeetingCooperationView.showSaveResultToast(showSaveResult: Boolean) {
    if (showSaveResult) {
        WmToast.makeText(
            AppContextHolder.instance.getAppContext(), WmToast.typeSuccess(),
            context.getString(R.string.wm_cooperation_save_img_suc), Toast.LENGTH_SHORT
        ).show()
    } else {
        WmToast.makeText(
            AppContextHolder.instance.getAppContext(), WmToast.typeFail(),
            context.getString(R.string.wm_cooperation_save_img_fail), Toast.LENGTH_SHORT
        ).show()
    }
}
