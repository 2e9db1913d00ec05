/*
 * Builds a five-row, three-column dial pad in code and reports presses to one listener. Digits 1–9
 * fill rows 0–2, "*", "0" and "#" fill row 3, and three icon keys fill row 4. Text keys carry
 * their label as the tag and icon keys carry their KeyCode, and onClick dispatches on that tag.
 * The icon keys are found by child position 12–14, so init must keep adding digits first, then the
 * bottom labels, then the icons. Callers change an icon key's image, action code and enabled state
 * through setSpDrawableResource and setSpChildEnable.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.PhoneSoftKeyboardBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.DensityUtil

/**
 * 拨号界面键盘
 */
@WemeetModule(name = "invite")
class PhoneSoftKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnLongClickListener {
    // 按键文字大小 8sp
    private var textSize = DensityUtil.spToPxWithContext(context, 8f)

    // 图标最大高度 40dp
    private var imageMaxHeight = DensityUtil.dpToPx(40f)

    // 行高 50dp
    private val rowHeight = DensityUtil.dpToPx(50f)

    // 图标与上方数字距离 6dp
    private var iconTopMargin = DensityUtil.dpToPx(6f)
    // * 0 # 按钮的文本以及tag标签
    private val bottomLabels = arrayListOf("*", "0", "#")
    // 底部按钮
    private val specialKeys = arrayListOf(
        OnKeyboardActionListener.KeyCode.SP_LEFT,
        OnKeyboardActionListener.KeyCode.SP_MIDDLE,
        OnKeyboardActionListener.KeyCode.SP_RIGHT
    )

    // 底部按钮在所有子view中处于的位置，以此为偏移量，方便根据index得到索引
    private val spChildOffset = 12

    /**
     * onTextInput receives a digit, "*" or "#", or a comma after a long press on "*". onSpecialKey
     * receives the KeyCode of a bottom icon key.
     */
    interface OnKeyboardActionListener {

        // 点击了数字或者键盘* #
        fun onTextInput(text: CharSequence)

        // 点击了特殊键
        fun onSpecialKey(keyCode: KeyCode)

        /**
         * index is the 0–2 position in the bottom row and originalIndex is the matching child
         * position, index + 12. action lives on the enum constant, so a value set here is shared
         * by every instance of this view in the process.
         */
        enum class KeyCode(
            val index: Int,
            @DrawableRes val iconRes: Int,
            // 布局中序号
            val originalIndex: Int,
            // 按钮对应的功能编码
            internal var action: Int
        ) {
            // Every icon resource is 0, so the icon keys show no image until setSpDrawableResource
            // gives them one.
            SP_LEFT(0, 0, 12, 0),
            SP_MIDDLE(1, 0, 13, 0),
            SP_RIGHT(2, 0, 14, 0);

            fun setAction(act: Int) {
                action = act
            }

            fun getAction(): Int {
                return action
            }
        }
    }

    private var actionListener: OnKeyboardActionListener? = null
    /**
     * This is set before init runs, because property initializers and init blocks run in
     * declaration order.
     */
    private val binding: PhoneSoftKeyboardBinding =
        PhoneSoftKeyboardBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupGrid()

        // 数字按钮
        for (num in 1..9) {
            // The row is (num - 1) / 3 and the column is (num - 1) % 3. For example, 5 gives row
            // 1, column 1, and 9 gives row 2, column 2.
            val layoutParams = LayoutParams(
                spec((num - 1) / 3, 1f),
                spec((num - 1) % 3, 1f)
            )
            val key = createKeyView().also {
                it.text = num.toString()
                // onClick passes the tag, not the displayed text, to onTextInput.
                it.tag = num.toString()
            }
            addView(key, applyLayoutParams(layoutParams, rowHeight))
        }

        // 第四行 * 0 # 按钮
        bottomLabels.forEachIndexed { index, text ->
            val key = createKeyView().also {
                it.text = text
                it.tag = text
                if (text == "*") {
                    // Only "*" gets a long-click handler, and onLongClick checks the tag again.
                    it.setOnLongClickListener(this)
                }
            }
            val layoutParams = LayoutParams(
                spec(3, 1f), spec(index, 1f)
            )
            addView(key, applyLayoutParams(layoutParams, rowHeight))
        }

        // 底部功能按钮
        for (index in specialKeys.indices) {
            val keyView = ImageView(context).also {
                it.setImageResource(specialKeys[index].iconRes)
                // A KeyCode tag makes onClick route this view to onSpecialKey.
                it.tag = specialKeys[index]
                // 设置图标的最大高度40dp
                it.maxHeight = imageMaxHeight
                it.setOnClickListener(this)
            }
            val layoutParams = LayoutParams(
                spec(4, 1f), spec(index, 1f)
            ).also {
                // 设置图标距离上方数字的距离6dp
                it.setMargins(0, iconTopMargin, 0, 0)
            }
            // Icon keys get imageMaxHeight as their height instead of rowHeight, plus the 6dp top
            // margin set above.
            addView(keyView, applyLayoutParams(layoutParams, imageMaxHeight))
        }
    }

    // 适配layoutParams中设置width|height
    private fun applyLayoutParams(layoutParams: LayoutParams, height: Int): LayoutParams {
        // A width of 0 together with the weight-1 column specs lets the three columns share the
        // width evenly.
        return layoutParams.also {
            it.setGravity(Gravity.FILL_HORIZONTAL)
            it.height = height
            // 宽度由列权重决定
            it.width = 0
        }
    }

    /**
     * 判断索引是否有效
     */
    private fun isValidIndex(index: Int): Boolean {
        // Only 0, 1 or 2 are accepted. Anything else is logged and rejected, so the caller's
        // request makes no change.
        if (index < 0 || index > 2 || index >= specialKeys.size) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "illegal index! just choose 0~2.", null, "unknown_file", "unknown_method", 0)
            return false
        }
        return true
    }

    /**
     * Returning true consumes every touch that reaches the grid itself, so touches in the gaps
     * between keys do not reach views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 消费所有触摸事件
        return true
    }

    override fun onClick(v: View) {
        // When no listener is set, clicks are ignored.
        actionListener?.let {
            when (val tag = v.tag) {
                is String -> {
                    it.onTextInput(tag)
                }
                is OnKeyboardActionListener.KeyCode -> {
                    it.onSpecialKey(tag)
                }
                else -> {
                    LoggerHolder.log(1, LogTag.DEFAULT.name, "unknown view tag type!", null, "unknown_file", "unknown_method", 0)
                    return
                }
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        // 长按 * 输入逗号
        if (v?.tag == "*") {
            actionListener?.onTextInput(",")
            // Returning true marks the long press as handled, so Android does not also deliver a
            // click that would input "*".
            return true
        }
        return false
    }

    // 常态各按钮的定义
    private fun createKeyView(): TextView = (TextView(context).apply {
        gravity = Gravity.CENTER
        setOnClickListener(this@PhoneSoftKeyboardView)
        // textSize is in pixels and is read once here, when the key is created.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this@PhoneSoftKeyboardView.textSize)
        // 按键背景为点击态
        val selectableItemBackground = TypedValue()
        // With resolveRefs set to true, the attribute resolves to a drawable resource id, which
        // gives each key the theme's pressed-state background.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground, selectableItemBackground, true
        )
        background = ContextCompat.getDrawable(context, selectableItemBackground.resourceId)
    })

    private fun setupGrid() {
        rowCount = 5
        columnCount = 3
        setBackgroundColor(ContextCompat.getColor(context, R.color.wm_invite_dial_bg_color))
        orientation = HORIZONTAL
    }

    fun setOnKeyboardActionListener(listener: OnKeyboardActionListener?) {
        this.actionListener = listener
    }

    /**
     * 设置键盘底部功能按钮是否可用
     * @param index  0~2
     */
    fun setSpChildEnable(index: Int, enable: Boolean) {
        if (!isValidIndex(index)) return
        // For example, index 1 toggles child 13, the middle icon key.
        getChildAt(index + spChildOffset).isEnabled = enable
    }

    /**
     * 设置键盘底部功能按钮icon和与对应的功能编码
     * @param index 索引，0~2
     * @param res 按钮图标resource
     * @param action 按钮的功能编码
     */
    fun setSpDrawableResource(index: Int, @DrawableRes res: Int, action: Int = 0) {
        if (!isValidIndex(index)) return

        specialKeys[index].also {
            // originalIndex is 12–14, so a grid with fewer children is logged and left unchanged.
            if (it.originalIndex >= childCount) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "illegal index! child count is : $childCount", null, "unknown_file", "unknown_method", 0)
                return
            }
            val child = getChildAt(it.originalIndex)
            if (child is ImageView) {
                child.setImageResource(res)
                // The action is stored only when the child is an ImageView. If the caller omits
                // it, the action is 0.
                it.setAction(action)
            } else {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "illegal type! child is not imageview", null, "unknown_file", "unknown_method", 0)
                return
            }
        }
    }

    fun setTextSize(sp: Float) {
        // Converts sp to pixels and stores the value that createKeyView reads.
        textSize = DensityUtil.spToPxWithContext(context, sp)
    }
}
