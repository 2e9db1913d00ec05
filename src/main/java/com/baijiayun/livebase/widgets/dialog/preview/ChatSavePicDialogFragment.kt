package com.baijiayun.livebase.widgets.dialog.preview

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.LiveBaseUtils
import io.reactivex.disposables.Disposable

/**
 * Chat popup menu for picture saving
 *
 */
class ChatSavePicDialogFragment() : BaseDialogFragment() {

    // The url is kept in the arguments, so a fragment the fragment manager rebuilds still has it.
    constructor(pictureUrl: String) : this() {
        arguments = Bundle().apply { putString(KEY_PICTURE_URL, pictureUrl) }
    }

    private val pictureUrl: String get() = arguments?.getString(KEY_PICTURE_URL).orEmpty()

    private var saveDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.bjy_dialog_chat_save_pic

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        `$`.id(R.id.dialog_save_pic).clicked {
            saveDisposable = LiveBaseUtils.savePictureToGallery(activity, pictureUrl).subscribe {
                RxUtils.dispose(saveDisposable)
                dismissAllowingStateLoss()
            }
        }
        `$`.id(R.id.dialog_save_pic_cancel).clicked {
            dismissAllowingStateLoss()
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        val screenWidth = DisplayUtils.getScreenWidthPixels(contextReference)
        val screenHeight = DisplayUtils.getScreenHeightPixels(contextReference)

        // Set the popup to the bottom
        windowParams.width = screenWidth.coerceAtMost(screenHeight)
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        windowParams.x = 0
        windowParams.y = 0
        windowParams.windowAnimations = R.style.BJYLiveBaseSendMsgDialogAnim
    }

    override fun getContentBackgroundColor(): Int {
        return ContextCompat.getColor(contextReference, R.color.base_transparent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val KEY_PICTURE_URL = "picture_url"
    }
}
