/*
 * Lays out an alert dialog's content as a vertical LinearLayout: an optional title, a message and
 * one of three button rows, chosen by which action texts are non-empty. Construction inflates the
 * binding, sets padding, picks the button row in initViews and only then styles everything in
 * applyTheme, because styling reads the button references that initViews fills in. Clicks go
 * through the public click-action fields, which the owning dialog sets after construction.
 * postOnViewReady lets the dialog delay showing until the view has a background, keeping the
 * pending block in postReadyAction until then.
 */
package com.tencent.wemeet.uikit.widget.alert

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.AlertDialogBinding
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.dialog.AlertDialogLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.LifecycleView

@SuppressLint("ViewConstructor")
class WMAlertDialogView(
    context: Context,
    private val title: CharSequence,
    private val content: CharSequence,
    private val mainActionText: String,
    private val secondaryActionText: String,
    private val alertActionText: String,
    private val mainActionTextColor: Int,
    private val secondaryActionTextColor: Int,
    private val alertActionTextColor: Int,
) : LinearLayout(context), LifecycleView {
    companion object

    /**
     * These are null when the chosen row lacks that button; all later code reaches them through
     * safe casts, so null means skip.
     */
    private var mainButton: View? = null
    private var secondaryButton: View? = null
    private var alertButton: View? = null

    /**
     * These are read at click time, not at construction, so the dialog can assign them after the
     * view is built.
     */
    var mainClickAction: ((view: View) -> Unit)? = null
    var secondaryClickAction: ((view: View) -> Unit)? = null
    var alertClickAction: ((view: View) -> Unit)? = null

    /**
     * Holds the block deferred by postOnViewReady; onDetach clears it.
     */
    internal var postReadyAction: (() -> Unit)? = null

    /**
     * 当前主题
     */
    private var theme = ThemeManager.currentTheme

    private val binding: AlertDialogBinding

    init {
        initTheme()
        orientation = VERTICAL
        LayoutInflater.from(context).apply {
            binding = AlertDialogBinding.inflate(this, this@WMAlertDialogView)
        }

        setPadding(
            DensityConverter.dpToPx(20F),
            DensityConverter.dpToPx(12F),
            DensityConverter.dpToPx(20F),
            DensityConverter.dpToPx(28F)
        )
        // applyTheme must follow initViews, since it styles mainButton, secondaryButton and
        // alertButton, which are null before initViews runs.
        initViews()
        applyTheme()
    }

    private fun initViews() {
        //初始化底部按钮区域
        if (TextUtils.isEmpty(title)) {
            binding.dialogTitle.visibility = GONE
        } else {
            TextViewUtils.setTextIfChanged(binding.dialogTitle, title)
        }
        TextViewUtils.setTextIfChanged(binding.dialogMessage, content)
        // The !! makes construction throw if the inflated layout lacks any of the three rows.
        val singleButtonLayout = findViewById<View>(R.id.singleButtonLayout)!!
        val doubleButtonLayout = findViewById<View>(R.id.doubleButtonLayout)!!
        val thirdButtonLayout = findViewById<View>(R.id.thirdButtonLayout)!!
        // The order decides the row. Empty secondary text gives the single row even when alert
        // text is set; secondary text without alert text gives the double row; all three give the
        // third row. For example, main "OK", secondary "" and alert "Delete" show one button
        // labelled "OK".
        when {
            TextUtils.isEmpty(secondaryActionText) -> {
                singleButtonLayout.visibility = VISIBLE
                doubleButtonLayout.visibility = GONE
                thirdButtonLayout.visibility = GONE
                // In the single row the row view itself is the main button; it gets text and a
                // click listener below only if it is a TextView.
                mainButton = singleButtonLayout
            }
            TextUtils.isEmpty(alertActionText) -> {
                doubleButtonLayout.visibility = VISIBLE
                singleButtonLayout.visibility = GONE
                thirdButtonLayout.visibility = GONE
                mainButton = doubleButtonLayout.findViewById(R.id.mainButton)
                secondaryButton = doubleButtonLayout.findViewById(R.id.secondaryButton)
                // Only the two-button case hides the bottom padding view.
                binding.bottomPadding.visibility = View.GONE
            }
            else -> {
                thirdButtonLayout.visibility = VISIBLE
                singleButtonLayout.visibility = GONE
                doubleButtonLayout.visibility = GONE
                mainButton = thirdButtonLayout.findViewById(R.id.mainButton)
                secondaryButton = thirdButtonLayout.findViewById(R.id.secondButton)
                alertButton = thirdButtonLayout.findViewById(R.id.thirdButton)
            }
        }
        (mainButton as? TextView)?.apply {
            TextViewUtils.setTextIfChanged(this, mainActionText)
            setOnClickListener {
                mainClickAction?.invoke(it)
            }
        }
        (secondaryButton as? TextView)?.apply {
            TextViewUtils.setTextIfChanged(this, secondaryActionText)
            setOnClickListener {
                secondaryClickAction?.invoke(it)
            }
        }
        (alertButton as? TextView)?.apply {
            TextViewUtils.setTextIfChanged(this, alertActionText)
            setOnClickListener {
                alertClickAction?.invoke(it)

            }
        }
    }

    override var currentTheme: Theme
        get() = theme
        set(value) {
            theme = value
        }

    override fun applyTheme() {
        super.applyTheme()
        // Title, message and button styles all come from this one UI data object; the background
        // drawable is loaded through AlertDialogLoader with an AlertDialogBgCallback.
        val data = AlertDialogLoader.getUiData()
        AlertDialogLoader.loadAlertDialogBgDrawable(this, AlertDialogBgCallback(this, data))
        // 标题
        TextViewUtils.applyTextStyle(
            view = binding.dialogTitle,
            scaledSizePixel = data.titleFontSize,
            textColor = data.textColor,
            textColorStateList = null,
            typefaceStyle = data.textStyle,
            letterSpacing = data.textLineSpacingMulti
        )
        // 内容
        TextViewUtils.applyTextStyle(
            view = binding.dialogMessage,
            scaledSizePixel = data.fontSize,
            textColor = data.textColor,
            textColorStateList = null,
            typefaceStyle = data.textStyle,
            letterSpacing = data.textLineSpacingMulti
        )
        // 底部按钮
        (mainButton as? TextView)?.apply {
            // Color.RED, the builder's default, selects the theme's normal colour state list with
            // textColor 0. A caller who passes Color.RED explicitly therefore also gets the theme
            // colour, not red; any other value is applied directly.
            if (mainActionTextColor == Color.RED) {
                TextViewUtils.applyTextStyle(
                    view = this,
                    scaledSizePixel = data.fontSize,
                    textColor = 0,
                    textColorStateList = data.normalBtnTextColor,
                )
            } else { // 自定义颜色文字
                TextViewUtils.applyTextStyle(
                    view = this,
                    scaledSizePixel = data.fontSize,
                    textColor = mainActionTextColor,
                )
            }
        }
        (secondaryButton as? TextView)?.apply {
            if (secondaryActionTextColor == Color.RED) {
                TextViewUtils.applyTextStyle(
                    view = this,
                    scaledSizePixel = data.fontSize,
                    textColor = 0,
                    textColorStateList = data.normalBtnTextColor,
                )
            } else { // 自定义颜色文字
                TextViewUtils.applyTextStyle(
                    view = this,
                    scaledSizePixel = data.fontSize,
                    textColor = secondaryActionTextColor,
                )
            }
        }
        (alertButton as? TextView)?.apply {
            // When left at the default, the alert button uses the warning state list instead of
            // the normal one.
            if (alertActionTextColor == Color.RED) {
                TextViewUtils.applyTextStyle(
                    view = this,
                    scaledSizePixel = data.fontSize,
                    textColor = 0,
                    textColorStateList = data.warningBtnTextColor,
                )
            } else { // 自定义颜色文字
                TextViewUtils.applyTextStyle(
                    view = this,
                    scaledSizePixel = data.fontSize,
                    textColor = alertActionTextColor,
                )
            }
        }
    }

    /**
     * onShow, initTheme and onHide only delegate to the LifecycleView defaults.
     */
    override fun onShow() {
        super.onShow()
    }

    override fun initTheme() {
        super.initTheme()
    }

    override fun onHide() {
        super.onHide()
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is cleared, a show deferred before detach can no longer be reached through
        // this field.
        postReadyAction = null
    }

    /**
     * Hops to the UI thread through ActivityDialogHelper and treats a non-null background as the
     * ready signal. Only one block is kept, so a second call before the view is ready replaces the
     * first.
     */
    override fun postOnViewReady(function: () -> Unit) {
        ActivityDialogHelper.postOnUiThread(context) {
            if (background != null) {
                function()
            } else {
                postReadyAction = function
            }
        }
    }

    /**
     * Does nothing unless the three-button row was chosen, because alertButton is null otherwise.
     */
    fun updateAlertActionText(alertActionText: String) {
        (alertButton as? TextView)?.let { TextViewUtils.setTextIfChanged(it, alertActionText) }
    }

    /**
     * mainButton is set in every case, but in the single-row case the text updates only if that
     * row is a TextView.
     */
    fun updateMainActionText(mainActionText: String) {
        (mainButton as? TextView)?.let { TextViewUtils.setTextIfChanged(it, mainActionText) }
    }

    /**
     * The message view exists in every layout, so this update always reaches it.
     */
    fun updateMessage(message: CharSequence) {
        TextViewUtils.setTextIfChanged(binding.dialogMessage, message)
    }

    /**
     * Does nothing in the single-button layout, where secondaryButton stays null.
     */
    fun updateSecondaryActionText(secondaryActionText: String) {
        (secondaryButton as? TextView)?.let { TextViewUtils.setTextIfChanged(it, secondaryActionText) }
    }

}
