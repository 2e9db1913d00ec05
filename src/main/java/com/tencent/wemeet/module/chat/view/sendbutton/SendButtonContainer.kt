/*
 * Lays out chat send buttons in a single horizontal row and lets a child button reach a callback
 * registered on the row. Each child gets zero width and a share of the row by weight, and the
 * weights are recomputed whenever a child is added or removed. A button calls notifyCallback with
 * itself, which checks only that view's direct parent.
 */
package com.tencent.wemeet.module.chat.view.sendbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import kotlin.math.max

@WemeetModule(name = "chat")
class SendButtonContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMViewGroup<SendButtonContainer> {

    interface SendButtonCallback {
        fun onSendClicked()
    }

    override val viewModelMetadata = ViewModelMetadata.of(249992559)

    /**
     * While this is null, notifyCallback does nothing.
     */
    private var callback: SendButtonCallback? = null

    init {
        orientation = HORIZONTAL
        // Because weightSum is fixed at 1, any weight the children leave unused stays as empty
        // space in the row.
        weightSum = 1f
    }

    fun setCallback(callback: SendButtonCallback?) {
        this.callback = callback
    }

    // Each child takes an equal share, at most a quarter of the row
    private fun updateChildWeights() {
        val count = childCount
        if (count == 0) return
        // With 2 children each gets 0.25 and half the row stays blank; with 5 children each gets
        // 0.2 and the row is filled.
        val weight = 1f / max(4, count)
        for (i in 0 until count) {
            getChildAt(i)?.let { (it.layoutParams as LayoutParams).weight = weight }
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        val params = super.generateLayoutParams(attrs)
        // Zero width lets the weight alone set the child's size; the 0.25 below is replaced by
        // updateChildWeights once the child is added.
        params.width = 0
        params.height = LayoutParams.WRAP_CONTENT
        params.weight = 0.25f
        return params
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        updateChildWeights()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        updateChildWeights()
    }

    companion object {

        private fun findContainer(view: View): SendButtonContainer? {
            val parent = view.parent
            return parent as? SendButtonContainer
        }

        /**
         * Returns null when the view's direct parent is not a container or no callback is set, and
         * returns Unit after the callback has run.
         */
        fun notifyCallback(view: View): Unit? {
            val container = findContainer(view) ?: return null
            val callback = container.callback ?: return null
            callback.onSendClicked()
            return Unit
        }
    }
}
