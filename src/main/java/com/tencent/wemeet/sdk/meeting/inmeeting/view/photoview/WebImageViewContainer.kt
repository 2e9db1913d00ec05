/*
 * Hands an image URL to a view model and reports the view model's answer back through a callback.
 * A URL set before the view model is attached waits in pendingUrl and is sent on attach. A state
 * of 1 carries a code, where 0 means success, and a path.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class WebImageViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MVVMStatefulView {
    override val viewModelMetadata = ViewModelMetadata(52)
    private var callback: ImageLoadCallback? = null

    fun interface ImageLoadCallback {
        fun onLoadResult(success: Boolean, path: String)
    }

    private var pendingUrl: String? = null

    fun setImageUrl(url: String) {
        if (isViewModelAttached()) {
            sendLoadUrl(url)
        } else {
            // Only the latest URL is kept, so an earlier pending URL is overwritten and never
            // sent.
            pendingUrl = url
        }
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        pendingUrl?.let { sendLoadUrl(it) }
        // Cleared after sending so that a later reattach does not send the same URL again.
        pendingUrl = null
    }

    private fun sendLoadUrl(url: String) {
        viewModel.handle(1, Variant.newMap().apply { set("url", url) })
    }

    override fun onStateChange(value: StatefulData) {
        super.onStateChange(value)
        if (value.state == 1) {
            // With no callback set, the result is dropped.
            callback?.let {
                val data = value.data.asMap()
                val success = data.getInt("code") == 0
                val path = data.getString("path")
                it.onLoadResult(success, path)
            }
        }
    }

    fun setCallback(callback: ImageLoadCallback?) {
        this.callback = callback
    }
}
