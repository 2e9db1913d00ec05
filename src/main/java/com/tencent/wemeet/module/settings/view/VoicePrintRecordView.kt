/*
 * Binds its children once inflation finishes, and shows or hides the left and right arrow icons in
 * the recording layout on request.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.settings.binding.VoicePrintRecordBinding

/** Root of the voice print record page; its arrows hide while VoicePrintRecordAnimatorListener's animation runs. */
class VoicePrintRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Null until onFinishInflate runs, so updateArrowImages called earlier returns without effect.
     */
    private var binding: VoicePrintRecordBinding? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VoicePrintRecordBinding.bind(this)
    }

    fun updateArrowImages(visible: Boolean) {
        val recording = binding?.recordingLayout ?: return
        // INVISIBLE rather than GONE keeps the arrows' space, so hiding them does not shift the
        // recording layout.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        recording.arrowLeftIcon.visibility = visibility
        recording.arrowRightIcon.visibility = visibility
    }
}
