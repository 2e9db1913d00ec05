/*
 * Shows a full-screen chat image preview in a layout chosen at construction. The title feature is
 * removed in onEarlyCreate, before BaseActivity sets the content view, and the status bar is
 * hidden once the layout exists. Permission results are passed on to the preview view inside the
 * layout.
 */
package com.tencent.wemeet.module.chat.activity

import android.os.Bundle
import android.view.Window
import androidx.annotation.LayoutRes
import com.tencent.wemeet.ktextensions.hideStatusBar
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.base.BaseActivity

class ChattingImagePreviewActivity : BaseActivity {
    private val layoutId: Int
    companion object {}

    override fun onLayoutCreated(bundle: Bundle?) {
        super.onLayoutCreated(bundle)
        window.hideStatusBar()
    }
    @get:LayoutRes
    override val layoutResId: Int get() {
        return layoutId
    }

    override fun onEarlyCreate(bundle: Bundle?) {
        // The window feature has to be requested before the content view is set, which happens in
        // BaseActivity.onCreate after onEarlyCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onEarlyCreate(bundle)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The view with id chatImagePreview must be in the layout, or this assertion throws when a
        // permission result comes back.
        findViewById<ChattingImagePreviewView>(R.id.chatImagePreview)!!
            .onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Returns false so that BaseActivity does not apply its status bar color, since this screen
     * hides the status bar.
     */
    override fun useStatusBarColor(): Boolean {
        return false
    }

    /**
     * JvmOverloads also creates the no-argument constructor that the platform uses to create the
     * activity.
     */
    @JvmOverloads
    constructor(@LayoutRes layoutId: Int = R.layout.wm_activity_chat_image_preview): super() {
        this.layoutId = layoutId
    }
}
