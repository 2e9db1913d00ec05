/*
 * Opens a contacts picker for the given session key and user, with the already selected ids, and
 * reports the outcome to the view model. Cancel and success each dismiss the loading indicator on
 * the main thread and send event 866065521, while failure codes go unchanged to onFail.
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.loginutlis.LoginUtils
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 选中企微成员
internal suspend fun pickWeworkList(
    view: InmeetingInviteWeworkView, selectedUserIds: ArrayList<String>, openUserId: String, sessionKey: String,
    onFail: (Int) -> Unit
) {
    // The fail and cancel handlers are set on the builder before pickContacts runs, so they are in
    // place for any outcome it reports.
    val picker = LoginUtils.createFromView(view)
        .onFail(onFail)
        .onCancel {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "cancel", null, "unknown_file", "unknown_method", 0)
            // The loading indicator is dismissed on the main thread, where Android UI work must
            // run.
            GlobalScope.launch(Dispatchers.Main) {
                (view.getActivity() as BaseActivity).dismissLoading()
                // The retry code on cancel sets this apart from success, which sends 0 for the
                // same event.
                view.getViewModel().handle(866065521, Variant.ofInt(AuthConstants.retryCode))
            }
        }
    picker.weWorkLogin.pickContacts(
        sessionKey,
        openUserId,
        selectedUserIds,
        view
    ) { oAuth2Param: OAuth2Param ->
        LoggerHolder.log(6, LogTag.DEFAULT.name, "success", null, "unknown_file", "unknown_method", 0)
        // Success takes the same main-thread path as cancel, but with result 0.
        GlobalScope.launch(Dispatchers.Main) {
            (view.getActivity() as BaseActivity).dismissLoading()
            view.getViewModel().handle(866065521, Variant.ofInt(0))
        }
    }
}
