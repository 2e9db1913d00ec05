/*
 * Builds the placeholder shown when there is no roll-call data: a new ConstraintLayout holding an
 * empty-state icon with a hint line beneath it. The hint string comes from the window passed in,
 * and its color comes from the current theme. Each invocation creates fresh views, so a caller
 * gets a new layout every time.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

internal class EmptyViewProvider(private val context: Context, private val window: AdminRollCallWindow) : Function0<ConstraintLayout> {
    override fun invoke(): ConstraintLayout {
        return ConstraintLayout(context).apply {
            val icon = ImageView(context).apply {
                // Constraints name views by id, so each child gets a unique generated id before
                // the layout params below refer to it.
                id = View.generateViewId()
                setImageResource(R.drawable.base_ic_rollcall_empty)
            }
            val hint = TextView(context).apply {
                id = View.generateViewId()
                text = window.getString(R.string.base_live_no_data)
                setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color))
            }
            // Icon above the hint text, both centered as a packed vertical chain
            val iconLp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // Pinning both start and end to the parent centers the view horizontally; the hint
                // uses the same pair.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // The icon's bottom links to the hint and the hint's top links back to the icon;
                // this two-way link is what turns the pair into a chain.
                bottomToTop = hint.id
                // ConstraintLayout reads chain style from the chain's head, the topmost view, so
                // it is set here and not on the hint.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            val hintLp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = icon.id
            }
            addView(icon, iconLp)
            addView(hint, hintLp)
        }
    }
}
