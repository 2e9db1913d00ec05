/*
 * Shows caption lines in a RecyclerView whose measured height is capped by a styled attribute.
 * Each row keeps at most the last two lines of its message, sizes itself to a one-line or two-line
 * height, and colours target-language rows differently. isTextOverflowing measures a message with
 * the paint of a TextView inflated from the same item layout, so it matches what the rows draw.
 * Items live in the ListAdapter; clear and notifyAdapterChanged reach it through getAdapterCasted.
 */
package com.tencent.wemeet.module.caption.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.caption.R
import com.tencent.wemeet.module.caption.binding.CaptionLineBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.view.marginLeft
import com.tencent.wemeet.sdk.view.marginRight
import kotlin.math.ceil

@WemeetModule(name = "caption")
@SuppressLint("InflateParams")
class CaptionLanguageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    class CaptionItemViewHolder(itemView: View) : BaseViewHolder<CaptionItemData>(
        itemView
    ) {
        private val binding = CaptionLineBinding.bind(itemView)
        /**
         * Relies on lineText already having its laid-out width; at width 0, charNum is 0 and
         * nothing is trimmed. Example: 45 chars at 20 per line gives lineCount ceil(2.25) = 3, so
         * the text is cut from index 20, keeping 25 chars; 25 > 20 picks the full height.
         */
        override fun onBind(position: Int, item: CaptionItemData) {
            var targetStr = item.msg
            val dataLen = targetStr.length
            val resources = itemView.resources
            val viewWidth = binding.lineText.width.toFloat()
            val charNum = charNumPerLine(targetStr, binding.lineText.paint, viewWidth)
            // 超过两行时只保留最后两行
            if (charNum != 0) {
                val lineCount = ceil(targetStr.length.toDouble() / charNum).toInt()
                if (lineCount > 2) {
                    targetStr = targetStr.substring((lineCount - 2) * charNum, dataLen)
                }
            }
            binding.lineText.layoutParams.height = if (targetStr.length > charNum) {
                resources.getDimensionPixelOffset(R.dimen.wm_caption_tv_height)
            } else {
                resources.getDimensionPixelOffset(R.dimen.wm_caption_tv_half_height)
            }
            if (item.isTargetLang) {
                binding.lineText.setTextColor(ContextCompat.getColor(itemView.context,R.color.wm_color_ffdc88))
            } else {
                binding.lineText.setTextColor(ContextCompat.getColor(itemView.context,R.color.wm_color_ffffff))
            }
            binding.lineText.setText(targetStr)
        }

        /**
         * Estimates chars per line from the average glyph width. Example: 20 chars measuring 300
         * px with letterSpacing 0 gives 15 px each, so a 270 px view fits 18. Returns 0 for null
         * or empty text.
         */
        private fun charNumPerLine(s: String?, paint: TextPaint, viewWidth: Float): Int {
            if (s == null || "" == s) return 0
            val textW = paint.measureText(s)
            val textL = s.length

            // 单字宽度：文本宽度除以（字符数 + letterSpacing）
            val singleCharW = textW / (textL + paint.letterSpacing)
            return (viewWidth / singleCharW).toInt()
        }
    }

    private lateinit var lineView: TextView

    /**
     * Stays 0 unless the styled maxViewHeight attribute is supplied; onMeasure clamps against it.
     */
    private var maxViewHeight = 0

    // 设置layoutManager、adapter，读取最大高度
    init {
        layoutManager = CaptionLayoutManager(context)
        adapter = ListAdapter(::CaptionItemViewHolder, R.layout.wm_in_meeting_item_caption_view)

        val inflater = LayoutInflater.from(context)
        // Inflated only to borrow its text paint for measuring, never added to the hierarchy.
        lineView = inflater.inflate(R.layout.wm_in_meeting_item_caption_view, null)
            .findViewById(R.id.tvLine)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it,
                R.styleable.WMCaptionLanguageView,
                defStyleAttr,
                0)
            maxViewHeight = typedArray.getLayoutDimension(
                R.styleable.WMCaptionLanguageView_maxViewHeight, 0)
            typedArray.recycle()
        }
    }

    /**
     * Returns false whenever the parent is not a ConstraintLayout. Otherwise the available width
     * is the parent width minus this view's margins and padding, the avatar size and the caption
     * margin.
     */
    fun isTextOverflowing(msg: String): Boolean {
        val margin = marginLeft + marginRight
        val padding = paddingLeft + paddingRight
        val parentView = parent
        if (parentView is ConstraintLayout) {
            val totalWidth = parentView.width - margin - padding
            val lineWidth = totalWidth - DensityUtil.dp2px(R.dimen.wm_caption_avatar_size) -
                                DensityUtil.dp2px(R.dimen.wm_caption_margin)
            val msgWidth = lineView.paint.measureText(msg)
            return msgWidth > lineWidth
        }
        return false
    }

    fun clear() {
        val adapter = getAdapterCasted()
        // Skips the full refresh when there is nothing to remove.
        if (!adapter.items.isEmpty()) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Throws when no adapter is set; the cast to ListAdapter is unchecked.
     */
    fun getAdapterCasted() = (adapter ?: throw NullPointerException(
        "null cannot be cast to non-null type " + "com.tencent.wemeet.sdk.base.widget.list.BindableAdapter<" + "com.tencent.wemeet.module.caption.view.CaptionItemData" + ">"
    )) as ListAdapter<CaptionItemData>

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapterChanged() = getAdapterCasted().notifyDataSetChanged()

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightSpec)
        val heightSize = MeasureSpec.getSize(heightSpec)
        // Keeps the incoming mode but lowers the size. Example: 600 offered with a max of 400
        // measures against 400.
        val finalHeightSize = if (heightSize > maxViewHeight) maxViewHeight else heightSize
        val finalHeightSpec = MeasureSpec.makeMeasureSpec(finalHeightSize, heightMode)
        super.onMeasure(widthSpec, finalHeightSpec)
    }

}
