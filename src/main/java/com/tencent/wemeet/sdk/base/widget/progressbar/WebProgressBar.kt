/*
 * Hosts a progress bar that its layout binding inflates and attaches to this LinearLayout at
 * construction. setProgress passes on only values from 0 to 100 and ignores all others, which
 * leaves the bar unchanged.
 */
package com.tencent.wemeet.sdk.base.widget.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tencent.wemeet.module.base.binding.WebProgressBarBinding

class WebProgressBar(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding =
        WebProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setProgress(curProgress: Int) {
        if (curProgress in 0..100) {
            binding.progressBar.progress = curProgress
            binding.progressBar.progress
        }
    }

}
