/*
 * A dialog that shows a progress layout and a line of text on a transparent window background. The
 * layout is inflated once at construction and wrapped by a binding. content sets the text of
 * contentText, and showTextContent is delegated to a view-attribute provider for that same view.
 */
package com.tencent.wemeet.sdk.uikit.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.tencent.wemeet.sdk.uikit.util.DelegateFactory
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.ViewAttrProvider
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.CustomVideoItem

class WmProgressDialog(
    context: Context,
    width: Int = WindowManager.LayoutParams.WRAP_CONTENT
) : WmDialog(context, width) {
    private val view = View.inflate(context, R.layout.wm_layout_progress_bar, null)
    internal val binding = CustomVideoItem.bind(view)

    var content: CharSequence by DelegateFactory.create(TextLazyInitializer {
        binding.contentText
    })
    var showTextContent: Boolean by DelegateFactory.create(ViewAttrProvider {
        binding.contentText
    })

    init {
        setContentView(view)
        // With a transparent window background, only the inflated layout's own drawing shows
        // around the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
