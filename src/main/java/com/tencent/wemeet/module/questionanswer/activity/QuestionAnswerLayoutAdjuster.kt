package com.tencent.wemeet.module.questionanswer.activity

import android.graphics.Rect
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Keeps the page above the soft keyboard: on every layout pass the content's child is given the
 * height left visible by the keyboard, and the full height again once the keyboard is gone.
 */
internal class QuestionAnswerLayoutAdjuster private constructor() {
    fun onGlobalLayout(content: FrameLayout) {
        val child = content.getChildAt(0) ?: return
        var lastVisible = 0
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            child.getWindowVisibleDisplayFrame(frame)
            val visible = frame.bottom - frame.top
            if (visible == lastVisible) return@addOnGlobalLayoutListener
            lastVisible = visible
            val total = child.rootView.height
            // A keyboard hides more than a quarter of the screen; smaller changes are bars.
            child.layoutParams.height = if (total - visible > total / 4) visible else ViewGroup.LayoutParams.MATCH_PARENT
            child.requestLayout()
        }
    }

    companion object {
        val installer = QuestionAnswerLayoutAdjuster()
    }
}
