/*
 * Builds a title-less, non-cancelable confirmation dialog from one inflated layout and ties it to
 * the Activity that its context resolves to. Construction sets the layout as content, and the
 * setContentView overrides call applyBtnsLayoutStyle, which looks up the button, checkbox, title
 * and image-list views and stores them in the nullable fields that later setters use. Callers
 * chain title, content, checkbox, image and button setters, each returning the dialog, and then
 * call show or show(func). Both show paths apply the single-button background just before the
 * system show. Button clicks dismiss first unless told not to, then invoke the callback with a
 * DialogInterface button constant, and dismiss does nothing while the Activity is finishing.
 */
package com.tencent.wemeet.sdk.uikit.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 通用弹窗
 *
 * @constructor 构造函数
 *
 * @param context 使用WmDialog的Activity
 */
open class WmDialog @SuppressLint("InflateParams") constructor(
    context: Context,
    width: Int = DensityUtil.dp2px(R.dimen.wm_dialog_width)
) : Dialog(context) {

    // 按钮
    private var mPositiveBtn: TextView? = null
    private var mNegativeBtn: TextView? = null
    /**
     * Looked up only in the vertical layout; the horizontal style sets it to null, so neutralBtn
     * has no effect there.
     */
    private var mNeutralBtn: TextView? = null

    // 显示CheckBox的按钮
    private var mCbBtn: CheckBox? = null
    /**
     * Second checkbox, configured by subCheckBox and read by subChecked; stays null if the layout
     * has no subCbBtn view.
     */
    private var mSubCbBtn: CheckBox? = null

    // 显示标题的文本框
    private var mTvTitle: TextView? = null

    // 弹窗根视图
    private val mView: View = View.inflate(context, R.layout.wm_view_dialog, null)

    // dialog 内含的 activity
    private var mActivity: Activity = context.asActivity() ?: throw IllegalArgumentException("context must be a activity for dialog!")

    // 图片列表布局
    private var mImgListLayout: LinearLayout? = null

    /**
     * Plain Int codes read by applyBtnsLayoutStyle, content and updateImgItem; a value outside
     * these sets falls into the reading method's fallback branch rather than failing.
     */
    companion object {
        const val TAG = "WmDialog"

        // 按钮排列方式
        const val BUTTONS_HORIZONTAL_STYLE = 0
        const val BUTTONS_VERTICAL_STYLE = 1

        // 内容最大宽度
        const val CONTENT_MAX_WIDTH_MATCH_PARENT = 1
        /**
         * content compares only against CONTENT_MAX_WIDTH_FIX; MATCH_PARENT, or any other value,
         * leaves the TextView's inflated layout width.
         */
        const val CONTENT_MAX_WIDTH_FIX = 2

        // 行间距
        const val CONTENT_LINE_NORMAL_SPACING = 2
        /**
         * Only CONTENT_LINE_EXTRA_SPACING is tested in content; NORMAL, like any other value,
         * keeps the layout's line spacing.
         */
        const val CONTENT_LINE_EXTRA_SPACING = 1

        // 图片类型
        const val ICON_TYPE_CLOUD_RECORD = 0
        const val ICON_TYPE_LARGE_ROOM = 1
        const val ICON_TYPE_TRANSLATE = 2
        const val ICON_TYPE_MEETING_CONTROL = 3
        const val ICON_TYPE_LAYOUT = 4
    }

    /**
     * Runs after every property initializer above, so the field assignments made by
     * applyBtnsLayoutStyle during setContentView are not reset by the fields' null initializers; a
     * field with an initializer declared below this block would be reset to null.
     */
    init {
        // Window features must be requested before any content is set, so this has to precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent window background, so only the inflated layout's own background is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(mView)
        // During the first applyBtnsLayoutStyle call the fields were still null, so its hiding
        // steps did nothing; these lines hide the horizontal buttons it just looked up until a
        // button setter shows them.
        mPositiveBtn?.visibility = View.GONE
        mNeutralBtn?.visibility = View.GONE
        mNegativeBtn?.visibility = View.GONE
        // Width in pixels, by default from the wm_dialog_width dimension, written into the
        // window's attributes before show.
        window?.attributes?.width = width
        // 用户不可取消
        setCancelable(false)
    }

    /**
     * Gives the single-button background when exactly one of negative and positive is VISIBLE and
     * the other GONE. Example: only negativeBtn configured, so negative VISIBLE and positive GONE,
     * and negative gets wm_selector_dialog_single_btn. With both visible, both gone or a null
     * field, nothing changes; the neutral button is not considered.
     */
    internal fun applyButtonStyle() {
        if (isSingleNegativeBtn()) {
            mNegativeBtn?.setBackgroundResource(R.drawable.wm_selector_dialog_single_btn)
        } else if (isSinglePositiveBtn()) {
            mPositiveBtn?.setBackgroundResource(R.drawable.wm_selector_dialog_single_btn)
        }
    }

    private fun isSingleNegativeBtn(): Boolean {
        return mNegativeBtn?.visibility == View.VISIBLE && mPositiveBtn?.visibility == View.GONE
    }

    private fun isSinglePositiveBtn(): Boolean {
        return mPositiveBtn?.visibility == View.VISIBLE && mNegativeBtn?.visibility == View.GONE
    }

    /**
     * 更新单个图片项
     *
     * @param rootView 图片项布局
     * @param item 图片项数据
     */
    private fun updateImgItem(rootView: LinearLayoutCompat, item: ImgItem) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "rootView:$rootView, item_data:$item", null, "unknown_file", "unknown_method", 0)
        // Unknown icon codes map to 0, and setBackgroundResource(0) clears the icon's background
        // instead of failing.
        val iconResId = when (item.icon) {
            ICON_TYPE_CLOUD_RECORD -> R.drawable.wm_icon_cloud
            ICON_TYPE_LARGE_ROOM -> R.drawable.wm_icon_large_room
            ICON_TYPE_TRANSLATE -> R.drawable.wm_icon_translate
            ICON_TYPE_MEETING_CONTROL -> R.drawable.wm_icon_meeting_control
            ICON_TYPE_LAYOUT -> R.drawable.wm_icon_layout
            else -> 0
        }
        // Each child of the image list layout must contain both ids; the !! throws
        // NullPointerException otherwise.
        rootView.findViewById<ImageView>(R.id.ivIcon)!!.setBackgroundResource(iconResId)
        rootView.findViewById<TextView>(R.id.tvDescription)!!.text = item.description
    }

    /**
     * 应用按钮排列方式，可选值为BUTTONS_HORIZONTAL_STYLE 和 BUTTONS_VERTICAL_STYLE
     *
     * @param style 按钮排列方式
     * @return Dialog本身，可用于链式调用。
     */
    fun applyBtnsLayoutStyle(style: Int): WmDialog {
        // Both containers sit in the same layout; the style only switches which one is visible.
        val verticalBtnsLayout = findViewById<LinearLayout?>(R.id.verticalBtnsLayout)
        val horizontalBtnsLayout = findViewById<LinearLayout?>(R.id.horizontalBtnsLayout)
        when (style) {
            BUTTONS_HORIZONTAL_STYLE -> {
                horizontalBtnsLayout?.visibility = View.VISIBLE
                verticalBtnsLayout?.visibility = View.GONE
                // These hide the buttons the fields held before this call, those of the previous
                // style; the fields are repointed below.
                mPositiveBtn?.visibility = View.GONE
                mNeutralBtn?.visibility = View.GONE
                mNegativeBtn?.visibility = View.GONE
            }

            BUTTONS_VERTICAL_STYLE -> {
                verticalBtnsLayout?.visibility = View.VISIBLE
                horizontalBtnsLayout?.visibility = View.GONE
                mPositiveBtn?.visibility = View.GONE
                mNegativeBtn?.visibility = View.GONE
            }

            else -> LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid WmDialog buttons layout", null, "unknown_file", "unknown_method", 0)
        }

        // Any value other than BUTTONS_VERTICAL_STYLE, including an invalid one that was only
        // logged, resolves the horizontal button ids.
        val isVertical = style == BUTTONS_VERTICAL_STYLE
        // Button setters act on whatever these fields hold, so switching style after configuring
        // buttons leaves the earlier texts and listeners on the now hidden container's buttons.
        mPositiveBtn = findViewById(if (isVertical) R.id.btnPositiveVertical else R.id.btnPositive)
        mNeutralBtn = if (isVertical) findViewById(R.id.btnNeutralVertical) else null
        mNegativeBtn = findViewById(if (isVertical) R.id.btnNegativeVertical else R.id.btnNegative)
        // Re-resolved on every call, although these ids do not depend on the style.
        mCbBtn = findViewById(R.id.cbBtn)
        mSubCbBtn = findViewById(R.id.subCbBtn)
        mTvTitle = findViewById(R.id.tvTitle)
        mImgListLayout = findViewById(R.id.imgListLayout)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WmDialog buttons orientation, isVertical:$isVertical", null, "unknown_file", "unknown_method", 0)

        return this
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Every content replacement resets to horizontal buttons, so a vertical style must be
        // applied after any setContentView call.
        applyBtnsLayoutStyle(BUTTONS_HORIZONTAL_STYLE)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        applyBtnsLayoutStyle(BUTTONS_HORIZONTAL_STYLE)
    }

    // 在构造函数中调用，禁止子类重写
    final override fun setCancelable(flag: Boolean) {
        // A subclass override would run from the base init before that subclass's own properties
        // were initialized.
        super.setCancelable(flag)
    }

    /**
     * 配置CheckBox，调用不同方法显示或隐藏CheckBox
     *
     * @param text 文字内容
     * @return Dialog本身，可用于链式调用。
     */
    fun setCheckBox(
        checkBoxInstance: CheckBox,
        text: CharSequence,
        checked: Boolean = false,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): WmDialog {
        // Works on whichever CheckBox is passed and shows it even when the text is empty.
        checkBoxInstance.visibility = View.VISIBLE
        checkBoxInstance.text = text
        checkBoxInstance.isChecked = checked
        // Reports the state after the click has toggled it: checked gives BUTTON_POSITIVE,
        // unchecked BUTTON_NEGATIVE. The dialog is not dismissed.
        checkBoxInstance.setOnClickListener {
            function?.invoke(
                this,
                if (checkBoxInstance.isChecked) BUTTON_POSITIVE else BUTTON_NEGATIVE
            )
        }
        return this
    }

    /**
     * 配置CheckBox，调用不同方法显示或隐藏CheckBox
     *
     * @param textId 文字Id
     * @return Dialog本身，可用于链式调用。
     */
    fun checkBox(
        textId: Int, checked: Boolean = false,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): WmDialog =
        checkBox(context.getString(textId), checked, function)

    /**
     * 配置CheckBox，调用不同方法显示或隐藏CheckBox
     *
     * @param text 文字内容
     * @return Dialog本身，可用于链式调用。
     */
    fun checkBox(
        text: CharSequence, checked: Boolean = false,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): WmDialog {
        // Without a cbBtn view nothing is configured and the dialog is returned unchanged.
        return mCbBtn?.let { setCheckBox(it, text, checked, function) } ?: this
    }

    fun subCheckBox(
        text: CharSequence, checked: Boolean = false,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): WmDialog {
        return mSubCbBtn?.let { setCheckBox(it, text, checked, function) } ?: this
    }

    /**
     * 配置标题，设置文本内容，并显示出来。
     *
     * @param text 文本内容
     * @return Dialog本身，可用于链式调用。
     */
    fun title(text: String, textSize: Float = 0F): WmDialog {
        mTvTitle?.visibility = View.VISIBLE
        mTvTitle?.text = text
        // textSize is in pixels; 0 keeps the current size, including one set by an earlier call.
        if (textSize == 0F) return this
        mTvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        return this
    }

    fun title(text: CharSequence): WmDialog {
        mTvTitle?.visibility = View.VISIBLE
        mTvTitle?.text = text
        return this
    }

    /**
     * 通过字符串资源配置标题
     * */
    fun title(@StringRes textId: Int): WmDialog = title(context.getString(textId))

    /**
     * Steps run in order, so later ones win: textColor, when given, replaces color, and
     * textSizeRes replaces textSize, although the check below makes the two sizes exclusive.
     */
    @Suppress("LongParameterList")
    /**
     * 配置内容文字区，设置文本内容，并显示出来。
     *
     * @param text 文本内容
     * @param color 文本颜色
     * @param method 文本移动
     * @param textColor 文本颜色资源
     * @param textSize 文本字号
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @param highlightColor 高亮颜色
     * @param textSizeRes 文本字号资源
     * @param lineSpace 行间距
     * @return Dialog本身，可用于链式调用。
     */
    fun content(
        text: CharSequence?,
        @ColorInt color: Int = ContextCompat.getColor(context, R.color.wm_k6),
        method: MovementMethod? = null,
        @ColorInt highlightColor: Int = Color.WHITE,
        maxHeight: Int = -1,
        maxWidth: Int = CONTENT_MAX_WIDTH_FIX,
        textSize: Float = 0F,
        @ColorRes textColor: Int = Int.MIN_VALUE,
        @DimenRes textSizeRes: Int = Resources.ID_NULL,
        lineSpace: Int = CONTENT_LINE_EXTRA_SPACING,
        contentGravity: Int = Gravity.CENTER,
    ): WmDialog {
        // tvContent must exist; the !! throws otherwise, unlike the null-safe field setters.
        val textView = findViewById<TextView>(R.id.tvContent)!!
        textView.text = text
        // Null or empty text hides the view, but all styling below is still applied.
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView.setTextColor(color)
        textView.setHighlightColor(highlightColor)
        textView.movementMethod = method
        if (textSize != 0F) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        // Int.MIN_VALUE means no color resource; a given resource overrides the color set above.
        if (textColor != Int.MIN_VALUE) {
            textView.setTextColor(ContextCompat.getColor(context, textColor))
        }
        if (textSizeRes != Resources.ID_NULL) {
            // Passing both textSize and textSizeRes throws IllegalStateException.
            check(textSize == 0F)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSizeRes))
        }
        if (lineSpace == CONTENT_LINE_EXTRA_SPACING) {
            // The default lineSpace gives multiplier 1.25, so a 16 px line becomes 20 px, with no
            // added extra spacing.
            textView.setLineSpacing(0f, 1.25f)
        }
        // -1 keeps the layout's max height; any other value caps the view's height in pixels.
        if (maxHeight != -1) {
            textView.maxHeight = maxHeight
        }
        // FIX sets the layout width itself to the wm_dialog_content_max_width pixel offset; other
        // values leave the inflated width.
        if (maxWidth == CONTENT_MAX_WIDTH_FIX) {
            val lp = textView.layoutParams
            lp.width = context.resources.getDimensionPixelOffset(R.dimen.wm_dialog_content_max_width)
            textView.layoutParams = lp
        }
        // 非居中时才设置对齐方式
        if (contentGravity != Gravity.CENTER) {
            textView.gravity = contentGravity
        }
        return this
    }

    fun setAlignment(contentGravity: Int) {
        // Applies to both content views and returns Unit, so it cannot be chained; a missing id
        // throws NullPointerException.
        val textView = findViewById<TextView>(R.id.tvContent)!!
        val vulnerableTextView = findViewById<TextView>(R.id.tvSubContent)!!
        textView.gravity = contentGravity
        vulnerableTextView.gravity = contentGravity
    }

    /**
     * 配置内容文字区，设置文本内容，并显示出来。
     *
     * @param text 文本内容
     * @param textSize 文本字号
     * @return Dialog本身，可用于链式调用。
     */
    fun content(text: SpannableString, textSize: Float = 0F): WmDialog {
        // A SpannableString call that passes at most textSize resolves here, because
        // SpannableString is more specific than CharSequence?; the other overload's color, width
        // and spacing defaults are then not applied.
        val textView = findViewById<TextView>(R.id.tvContent)
        textView?.run {
            visibility = View.VISIBLE
            // LinkMovementMethod makes ClickableSpans in the text respond to taps. The view is
            // shown even for empty text.
            movementMethod = LinkMovementMethod.getInstance()
            setText(text)
        }
        if (textSize == 0F) return this
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        return this
    }

    fun subContent(text: String) {
        // Empty text hides the sub-content line and non-empty shows it; not chainable.
        val vulnerableTextView = findViewById<TextView>(R.id.tvSubContent)!!
        vulnerableTextView.text = text
        vulnerableTextView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updateImgList(list: List<ImgItem>) {
        // Returns unchanged when the layout has no imgListLayout.
        if (mImgListLayout == null) return
        mImgListLayout?.visibility = View.VISIBLE

        val childViews = mImgListLayout!!.children.toList()
        // Pairs children with items by index and stops at the shorter list. Example: 4 children
        // and 2 items update children 0 and 1, the loop breaks at i = 2, and children 2 and 3 keep
        // their earlier content; items beyond the child count are ignored. Every child must be a
        // LinearLayoutCompat or the cast throws.
        for (i in 0..childViews.size - 1) {
            if (i < list.size) {
                updateImgItem(childViews[i] as LinearLayoutCompat, list[i])
            } else {
                break
            }
        }
    }

    /**
     * 配置取消按钮，调用不同方法显示或隐藏取消按钮
     *
     * @param text 文本内容
     * @param dismiss Boolean,点击后是否dismiss
     * @param function 按钮点击事件
     * @return Dialog本身，可用于链式调用。
     */
    open fun negativeBtn(
        text: String,
        dismiss: Boolean = true,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): WmDialog {
        // Targets btnNegative in horizontal style and btnNegativeVertical in vertical style.
        mNegativeBtn?.text = text
        mNegativeBtn?.visibility = View.VISIBLE
        // Dismisses before invoking the callback, so the callback runs after dismissal, or with
        // the dialog still showing when dismiss was skipped for a finishing Activity.
        mNegativeBtn?.setOnClickListener { view ->
            if (dismiss) dismiss()
            function?.invoke(this, BUTTON_NEGATIVE)
        }
        return this
    }

    /**
     * 配置取消按钮，调用不同方法显示或隐藏取消按钮
     *
     * @param text 文字Id
     * @param dismiss Boolean,点击后是否dismiss
     * @param function 按钮点击事件
     * @return Dialog本身，可用于链式调用。
     */
    fun negativeBtn(
        @StringRes text: Int, dismiss: Boolean = true,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): WmDialog =
        negativeBtn(context.getString(text), dismiss, function)

    /**
     * 配置中间按钮，调用不同方法显示或隐藏中间按钮
     *
     * @param text 文本内容
     * @param dismiss Boolean,点击后是否dismiss
     * @param function 按钮点击事件
     * @return Dialog本身，可用于链式调用。
     */
    open fun neutralBtn(
        text: String, dismiss: Boolean = true,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): WmDialog {
        // mNeutralBtn is null in horizontal style, so this is a no-op until BUTTONS_VERTICAL_STYLE
        // is applied.
        mNeutralBtn?.text = text
        mNeutralBtn?.visibility = View.VISIBLE
        mNeutralBtn?.setOnClickListener { view ->
            if (dismiss) dismiss()
            function?.invoke(this, BUTTON_NEUTRAL)
        }
        return this
    }

    /**
     * 配置确定按钮，调用不同方法显示或隐藏确定按钮
     *
     * @param textId 文字Id
     * @param dismiss Boolean,点击后是否dismiss
     * @param function 按钮点击事件
     * @return Dialog本身，可用于链式调用。
     */
    fun positiveBtn(
        textId: Int, dismiss: Boolean = true,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): WmDialog =
        positiveBtn(context.getString(textId), dismiss, function)

    /**
     * 配置positive按钮，调用不同方法显示或隐藏确定按钮
     *
     * @param text 文本内容
     * @param dismiss Boolean,点击后是否dismiss
     * @param function 按钮点击事件
     * @return Dialog本身，可用于链式调用。
     */
    open fun positiveBtn(
        text: String, dismiss: Boolean = true,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): WmDialog {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "positiveBtn positiveBtn positiveBtn mPositiveBtn:${mPositiveBtn == null}", null, "unknown_file", "unknown_method", 0)
        mPositiveBtn?.text = text
        mPositiveBtn?.visibility = View.VISIBLE
        // Replaces any earlier listener; with dismiss false the callback has to close the dialog
        // itself.
        mPositiveBtn?.setOnClickListener { view ->
            if (dismiss) dismiss()
            function?.invoke(this, BUTTON_POSITIVE)
        }
        return this
    }

    /**
     * 更新确定按钮的文字
     *
     * @param text 文本内容
     */
    fun updatePositiveBtnText(text: String) {
        // 更新确认按钮的文本
        mPositiveBtn?.text = text
    }

    /**
     * 更新确定按钮是否可点击
     *
     * @param clickable 是否可点击
     */
    fun updatePositiveBtnClickable(clickable: Boolean) {
        // 更新确认按钮是否可以点击
        mPositiveBtn?.isClickable = clickable
        // Disabling also blocks clicks and lets state-based drawables show the disabled look; the
        // listener set by positiveBtn stays attached.
        mPositiveBtn?.isEnabled = clickable
    }

    /**
     * 主CheckBox是否选中
     *
     * @return 未显示CheckBox时返回false
     */
    fun checked(): Boolean =
        mCbBtn?.isChecked ?: false

    /**
     * 副CheckBox是否选中
     *
     * @return 未显示CheckBox时返回false
     */
    fun subChecked(): Boolean =
        mSubCbBtn?.isChecked ?: false

    /**
     * 配置确定按钮的显示文字颜色
     * defValue =getColor(	R.color.wm_b3 )
     * @param positiveColor 按钮文字颜色
     * @return Dialog本身，可用于链式调用。
     */
    fun positiveBtn(@ColorInt positiveColor: Int = ContextCompat.getColor(context, R.color.wm_b3)): WmDialog {
        // The only positiveBtn overload callable with no arguments, so positiveBtn() applies the
        // default wm_b3 color and leaves text and listener untouched.
        mPositiveBtn?.setTextColor(positiveColor)
        return this
    }

    /**
     * 配置确定按钮的文字颜色
     *
     * @param positiveColor 颜色
     * @return Dialog本身，可用于链式调用。
     */
    fun setPositiveColor(positiveColor: Int): WmDialog {
        // Same as the color overload of positiveBtn, but without a default.
        mPositiveBtn?.setTextColor(positiveColor)
        return this
    }

    override fun show() {
        // Styling here reflects every button configured before show.
        applyButtonStyle()
        super.show()
    }

    override fun dismiss() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "call dismiss(): activity $mActivity: isDestroyed = ${mActivity.isDestroyed()}, isFinishing = ${mActivity.isFinishing()} ", null, "unknown_file", "unknown_method", 0)
        // While the Activity is finishing this returns without dismissing.
        if (mActivity.isFinishing) return
        // Any exception from Dialog.dismiss is printed and swallowed, so callers such as button
        // listeners carry on.
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通过 ActivityDialogHelper 显示弹窗，显示前先执行 func
     *
     * @param func dialog callback
     */
    fun show(func: (WmDialog.() -> Unit)) {
        // Like the plain show(), this path applies applyButtonStyle after func. ActivityDialogHelper decides
        // when the block runs, so func configures the dialog right before the system show.
        ActivityDialogHelper.show(mActivity) {
            // super.show() calls Dialog.show directly, so the overridden show() and its own
            // applyButtonStyle do not run a second time.
            func()
            applyButtonStyle()
            super.show()
        }
    }
}
