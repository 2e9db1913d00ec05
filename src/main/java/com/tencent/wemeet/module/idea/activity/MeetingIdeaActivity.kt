/*
 * A web-view page that sets the bottom bar to status "2" once its view model is bound, hides the
 * refresh button and swaps the close button for a back icon. It answers two JS callback actions
 * that carry a file path: one shares the file and the other asks for storage before saving it. The
 * right title-bar button's visibility, icon and text live in mutable fields that the setters
 * change and the overridden properties read back.
 */
package com.tencent.wemeet.module.idea.activity

import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.module.idea.R
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingFileOpener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

open class MeetingIdeaActivity : GestureUIWebViewActivity() {

    /**
     * Returned by isTransparentTitleBar; no code here changes it from true.
     */
    private var titleBarVisible = true

    /**
     * These three fields back the right-button properties below and change only through the
     * matching setters.
     */
    private var rightBtnShown: Boolean = true
    private var closeIconRes: Int = R.drawable.wm_icon_more_normal
    private var closeTextRes: Int = R.string.wm_abt_common_more
    override var useWebTitle: Boolean = true

     override fun bindViewModel(model: RemoteViewModel) {
        super.bindViewModel(model)
        setBottomBarStatus("2")
    }

    override fun setupNavBar() {
        super.setupNavBar()
        navBar?.let {
            it.setRefreshBtnVisible(false)
            it.setCloseBtnImageRes(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
        }
    }

    override fun handleJsCallbackAction(data: Map<String, Any>) {
        super.handleJsCallbackAction(data)
        // The callback code must arrive as a Long; it is narrowed to Int for the when below.
        val callbackAction = (data["callback_action"] as Long).toInt()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "callback_action:$callbackAction", null, "unknown_file", "unknown_method", 0)
        when (callbackAction) {
            // Open the file at the given path
            476 -> {
                val param = data["param"] as Map<*, *>
                val filePath = param["path"] as String
                // An empty path is ignored rather than handed to the opener.
                if (filePath.isNotEmpty()) {
                    InMeetingFileOpener.shareFile(this, filePath)
                }
            }
            // Save the file at the given path to storage
            474 -> {
                val param = data["param"] as Map<*, *>
                val filePath = param["path"] as String
                val msg = getString(R.string.wm_idea_file_save_to_sdcard) + ":" + filePath
                LoggerHolder.log(6, LogTag.DEFAULT.name, "msg = $msg", null, "unknown_file", "unknown_method", 0)
                // Image extensions take the image save path and all else the file save path.
                if (filePath.endsWith(".png") || filePath.endsWith(".jpg")
                        || filePath.endsWith(".jpeg") || filePath.endsWith(".bmp")) {
                    requestStorageForImageSave(filePath)
                } else {
                    // Any path without one of those four lower-case endings lands here, including
                    // ".PNG" or ".gif".
                    requestStorageForFileSave(filePath)
                }
            }

        }
    }


    override val rightBtnVisible: Boolean get() {
        return rightBtnShown
    }

    override val isTransparentTitleBar: Boolean get() {
        return titleBarVisible
    }

    override val rightBtnImageRes: Int get() {
        return closeIconRes
    }

    override val rightBtnTextRes: Int get() {
        return closeTextRes
    }

    override fun setRightBtnVisible(isVisible: Boolean) {
        rightBtnShown = isVisible
    }

    override fun setRightBtnImageRes(resId: Int) {
        closeIconRes = resId;
    }

    override fun setRightBtnTextRes(resId: Int) {
        closeTextRes = resId;
    }

    companion object

}
