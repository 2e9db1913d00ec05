/*
 * Constraint layout for the PSTN keypad panel that claims every touch reaching it, so touches on
 * empty panel areas are not handed to views beneath it or to its parents.
 */
package com.tencent.wemeet.module.invite.activity

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "invite")
class PSTNKeyBoardPanelConstraintLayout @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true even for ACTION_DOWN makes this view the target for the rest of that
        // gesture.
        return true;
    }
}
