/*
 * Provides an abstract base for confirm-style dialogs that fills a title and up to three bottom
 * buttons, and paints the card with a blurred, rounded snapshot of the screen behind it.
 * setContentView must run first, because it looks up every child view once and the setters
 * silently do nothing while a view is null. When the dialog is shown, onShow builds the
 * background: it captures the screen, crops the card's region, blurs it, rounds its corners, and
 * falls back to a plain colour whenever a step fails.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseDialog
import com.tencent.wemeet.sdk.util.BitmapUtils2
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.BitmapBlur
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.Size2
import com.tencent.wemeet.sdk.util.VideoPageAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 通用弹窗（自定义）
 */
@Deprecated(
    message = "CustomDialog is Deprecated",
    replaceWith = ReplaceWith("WmDialog", "com.tencent.wemeet.sdk.uikit.dialog.WmDialog")
)
/**
 * Subclasses supply the colour resource through getBackgroundColorId, which is used both as the
 * blur fallback and as the non-blurred background.
 */
abstract class CustomDialog : BaseDialog, DialogInterface.OnShowListener {
    /**
     * The constructor casts the context to Activity, so a non-Activity context throws a
     * ClassCastException.
     */
    var mActivity: Activity

    var btnNegative: Button? = null
    var btnPositive: Button? = null

    var llDialogBottom: LinearLayout? = null
    var rlDialogBody: ViewGroup? = null
    var rlDialogCustom: RelativeLayout? = null
    var tvDialogTitle: TextView? = null
    var btnCancel: Button? = null
    var vBottomTagDivLine: View? = null
    var mClickPositiveDismiss: Boolean = true

    companion object {
        private const val TAG = "CustomDialog"
        /**
         * The type values are for setType: TYPE_TOAST skips the screenshot blur, and any other
         * value takes the blur path.
         */
        const val TYPE_TOAST = 0
        const val TYPE_ALERT = 1
        /**
         * These values are passed as `which` to the OnClickListener: 0 for negative, 1 for
         * positive and 2 for cancel.
         */
        const val WHICH_NEGATIVE = 0
        const val WHICH_POSITIVE = 1
        const val WHICH_CANCEL = 2
    }
    private var mType = TYPE_ALERT

    constructor(ctx: Context, themeResId: Int) : super(ctx, themeResId) {
        mActivity = ctx as Activity

        mClickPositiveDismiss = true
        // The dialog listens to its own show event, so the blur is computed only once the card has
        // a window position and a measured size.
        setOnShowListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogTag.DEFAULT
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogTag.DEFAULT
    }

    override fun onShow(dialog: DialogInterface?) {
        setBackgroundDrawableGaussianBlur()
    }

    /**
     * Only a non-empty "positive" entry replaces the positive button text; a missing or empty
     * value leaves the current label.
     */
    fun onUpdate(param: Variant.Map) {
        val positive = param.getString("positive")
        if (!TextUtils.isEmpty(positive)) {
            setPositiveButtonText(positive!!)
        }
    }

    abstract fun getBackgroundColorId(): Int

    override fun dismiss() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "call dismiss(): activity ${mActivity}: isDestroyed = ${mActivity.isDestroyed}, isFinishing = ${mActivity.isFinishing} ",
            null, "unknown_file", "unknown_method", 0
        )
        // When the activity is already finishing, the window is not dismissed.
        if (mActivity.isFinishing) {
            return
        }
        super.dismiss()
    }

    /**
     * In the blur branch the resource is read as a colour, while in the other branch it is read as
     * a drawable.
     */
    private fun getBackground(backgroundColorId: Int): Drawable? {
        val rlDialogCustom = rlDialogCustom
        if (mType != TYPE_TOAST && rlDialogCustom != null ) {
            // This plain colour is returned whenever the capture, the bounds check or the blur
            // does not produce a bitmap.
            val bluredLocalDrawable : Drawable = ColorDrawable(ContextCompat.getColor(context, backgroundColorId))
            val outArray = IntArray(2).also { rlDialogCustom.getLocationOnScreen(it) }.let { Point(it[0], it[1]) }
            val size = Size2(rlDialogCustom.width, rlDialogCustom.height)
            LogTag.DEFAULT
            //// BEGIN screen shot
            val screenBmp = DeviceInfo2.captureScreen(mActivity)
            if (screenBmp != null ) {
                // The crop region must lie strictly inside the screenshot, or Bitmap.createBitmap
                // would throw.
                if (checkSubBitmapParams(screenBmp, outArray, size) == false) {
                    screenBmp.recycle()
                    return bluredLocalDrawable
                }
                val destRegionBmp = Bitmap.createBitmap(
                    screenBmp, outArray.x, outArray.y, size.width, size.height
                )
                // The blur call receives a key built from the context and the colour id.
                val bitmapKey = VideoPageAdapter.buildKey(context, backgroundColorId)
                val destBlurBmp = BitmapBlur.blurBitmap(
                        destRegionBmp,
                        context.resources.getInteger(R.integer.wm_dialog_custom_gaussian_blur_radius),
                        bitmapKey
                    )

                // After rounding, the full screenshot and the crop are recycled, and only the
                // rounded bitmap is kept in the returned drawable.
                if (destBlurBmp != null) {
                    val roundBlurBmp = BitmapUtils2.roundCorners(
                        destBlurBmp,
                        DensityUtil.dp2px(R.dimen.wm_custom_dialog_corner)
                    )
                    screenBmp?.recycle()
                    destRegionBmp.recycle()
                    return BitmapDrawable(context.resources, roundBlurBmp)
                }
            }
            return bluredLocalDrawable
        } else {
            // For TYPE_TOAST, or before the content view exists, backgroundColorId is resolved as
            // a drawable resource.
            return ContextCompat.getDrawable(context, backgroundColorId)
        }
    }

    fun setBackgroundDrawableGaussianBlur() {
        LogTag.DEFAULT
        LogTag.DEFAULT
        // This call does nothing until setContentView has located rlDialogCustom.
        val rlDialogCustom = rlDialogCustom ?: return
        rlDialogCustom.background = getBackground(getBackgroundColorId())
    }

    fun setBottomButtonShow(needPositiveButton: Boolean, needNegativeButton: Boolean, needCancelButton: Boolean) {
        btnPositive?.visibility = (if(needPositiveButton) View.VISIBLE else View.GONE)
        btnNegative?.visibility = (if(needNegativeButton) View.VISIBLE else View.GONE)
        btnCancel?.visibility = (if(needCancelButton) View.VISIBLE else View.GONE)
        // The divider between positive and negative shows only when both buttons are visible; for
        // example, with (true, false, true) the divider is hidden.
        vBottomTagDivLine?.visibility = (if(needPositiveButton && needNegativeButton) View.VISIBLE else View.GONE)
    }

    fun setCancelButton(
        textStr: String,
        listener: DialogInterface.OnClickListener
    ): CustomDialog {
        val mBtnCancel = btnCancel ?: return this

        mBtnCancel.text = textStr
        // Inside the lambda, `this` is the dialog, so the listener receives the dialog together
        // with WHICH_CANCEL.
        mBtnCancel.setOnClickListener {
            listener.onClick(this, WHICH_CANCEL)
        }
        return this
    }

    fun setClickPositiveDismiss(value: Boolean) {
        mClickPositiveDismiss = value
    }

    /**
     * The inflated view is routed through the View overload so that the child lookups happen for
     * layout ids too.
     */
    override fun setContentView(layoutResID: Int) {
        setContentView(View.inflate(context, layoutResID, null))
    }

    fun setDialogTitle(@StringRes resId: Int): CustomDialog {
        return setDialogTitle(context.getString(resId))
    }

    fun setDialogTitle(text: SpannableString): CustomDialog {
        tvDialogTitle?.let {
            it.text = text
            return this
        }
        return this
    }

    fun setDialogTitle(text: String): CustomDialog {
        tvDialogTitle?.let {
            it.text = text
            return this
        }
        return this
    }

    fun setNegativeButton(
        text: String,
        listener: DialogInterface.OnClickListener
    ): CustomDialog {
        btnNegative?.let {
            it.text = text
        }

        val mBtnNegative = btnNegative ?: return this
        mBtnNegative.setOnClickListener {
            listener.onClick(this, WHICH_NEGATIVE)
        }
        return this
    }

    fun setNegativeButtonText(text: String): CustomDialog {
        val mBtnNegative = btnNegative ?: return this
        mBtnNegative.text = text
        return this
    }

    fun setOnlyShowTitle() {
        rlDialogBody?.visibility = View.GONE
        // If the bottom bar is missing or has no RelativeLayout params, only the body is hidden
        // and the margin is left as it is.
        val layoutParams = llDialogBottom?.layoutParams as? RelativeLayout.LayoutParams ?: return
        layoutParams.topMargin = DensityUtil.dp2px(R.dimen.wm_dialog_content_plain_text_bottom_margin_top_no_body)
    }

    open fun setPositiveButton(
        text: String,
        listener: DialogInterface.OnClickListener
    ): CustomDialog {
        btnPositive?.let {
            it.text = text
        }
        val mBtnPositive = btnPositive ?: return this
        mBtnPositive.setOnClickListener {
            listener.onClick(this, WHICH_POSITIVE)
        }
        return this
    }

    fun setPositiveButtonText(text: String): CustomDialog {
        val mBtnPositive = btnPositive ?: return this
        mBtnPositive.text = text
        return this
    }

    fun setType(type: Int) {
        this.mType = type
    }

    /**
     * super.show() is handed as a block to ActivityDialogHelper.runWhenActive together with the
     * owning activity.
     */
    override fun show() {
        ActivityDialogHelper.runWhenActive(mActivity) {
            super.show()
        }
    }

    /**
     * The views are fetched once per content view, and the card's params are cast to
     * FrameLayout.LayoutParams so they can be centred.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)

        btnNegative = findViewById<Button>(R.id.btnNegative)
        btnPositive = findViewById<Button>(R.id.btnPositive)
        llDialogBottom = findViewById<LinearLayout?>(R.id.llDialogBottom)
        rlDialogBody = findViewById(R.id.rlDialogBody)
        rlDialogCustom = findViewById(R.id.rlDialogCustom)
        tvDialogTitle = findViewById(R.id.tvDialogTitle)
        btnCancel = findViewById(R.id.btnCancel)
        vBottomTagDivLine = findViewById(R.id.vBottomTagDivLine)
        (rlDialogCustom?.layoutParams as FrameLayout.LayoutParams?)?.gravity = Gravity.CENTER
    }

    open fun setNegativeButton(
        stringId: Int,
        listener: DialogInterface.OnClickListener
    ): CustomDialog {
        return setNegativeButton(context.getString(stringId), listener)
    }

    open fun setPositiveButton(
        stringId: Int,
        listener: DialogInterface.OnClickListener
    ): CustomDialog {
        return setPositiveButton(context.getString(stringId), listener)
    }

    /**
     * The method returns true only when the region is non-empty, starts past the top-left edge and
     * fits inside the screenshot.
     */
    private fun checkSubBitmapParams(screenBmp: Bitmap?, rect: Point, size: Size2): Boolean {
        if (screenBmp == null) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "screenBmp == null", null, "unknown_file", "unknown_method", 0)
            return false
        }
        if (size.width <= 0 || size.height <= 0) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "size.width <= 0 || size.height <= 0", null, "unknown_file", "unknown_method", 0)
            return false
        }
        // A card at exactly x = 0 or y = 0 is rejected, so a dialog touching the left or top edge
        // gets the plain colour.
        if (rect.x <= 0 || rect.y <= 0) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "outArray[0] == 0 || outArray[1] == 0", null, "unknown_file", "unknown_method", 0)
            return false
        }
        // Example: on a 1080-px-wide screenshot, x = 40 with width 1000 ends at 1040 and passes,
        // while width 1050 ends at 1090 and fails.
        if ((rect.x + size.width) > screenBmp!!.width) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "x + width must be <= bitmap.width()", null, "unknown_file", "unknown_method", 0)
            return false
        }
        // This check is the same as the width check but applies to the vertical extent; this
        // branch also recycles the screenshot before returning false.
        if ((rect.y + size.height) > screenBmp!!.height) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "y + height must be <= bitmap.height()", null, "unknown_file", "unknown_method", 0)
            screenBmp!!.recycle()
            return false
        }
        return true
    }
}
