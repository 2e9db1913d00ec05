/*
 * Builds and shows a centred alert dialog with one required main action and optional secondary and
 * alert actions, drawing all content through a WMAlertDialogView. The Builder collects text,
 * colours, click callbacks and cancel flags, and checks them only in build(). build() then creates
 * the view and the dialog and wires each present button so that a click first dismisses the dialog
 * and then runs the caller's callback. show() waits for the view to report it is ready before
 * really showing, and the update methods pass new text straight to the view.
 */
package com.tencent.wemeet.uikit.widget.alert

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.widget.WMSafeDialog

/**
 * The constructor is private, so instances come only from Builder.build(), which has already
 * validated the content view.
 */
class WMAlertDialog private constructor(context: Context, private val contentView: WMAlertDialogView) :
    WMSafeDialog(
        context
    ) {
    /**
     * Fluent builder: every setter returns the same Builder, and nothing is validated until
     * build().
     */
    class Builder(private val context: Context) {
        private var title: CharSequence = ""
        private var content: CharSequence = ""
        /**
         * An empty string means "no button"; build() skips wiring the secondary and alert
         * callbacks when their text is empty.
         */
        private var mainActionText = ""
        private var secondaryActionText = ""
        private var alertActionText = ""

        /**
         * These are zero until a setter runs. Each setter defaults the colour to Color.RED, which
         * the view reads as "use the theme colour" rather than literal red.
         */
        private var mainActionTextColor = 0
        private var secondaryActionTextColor = 0
        private var alertActionTextColor = 0

        private var mainClickAction: ((view: View) -> Unit)? = null
        private var secondaryClickAction: ((view: View) -> Unit)? = null
        private var alertClickAction: ((view: View) -> Unit)? = null

        private var onCancelListener: DialogInterface.OnCancelListener? = null
        private var onDismissListener: DialogInterface.OnDismissListener? = null

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }
        /**
         * Both cancel flags default to true, so a back press and an outside tap dismiss the dialog
         * unless they are turned off.
         */
        private var cancelable = true

        fun setCanceledOnTouchOutside(cancel: Boolean): Builder {
            this.canceledOnTouchOutside = cancel
            return this
        }
        private var canceledOnTouchOutside = true

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setContent(content: CharSequence): Builder {
            this.content = content
            return this
        }

        fun setMainAction(
            mainActionText: String,
            mainActionTextColor: Int = Color.RED,
            mainClickAction: ((view: View) -> Unit)? = null,
        ): Builder {
            this.mainActionText = mainActionText
            this.mainClickAction = mainClickAction
            this.mainActionTextColor = mainActionTextColor
            return this
        }

        fun setSecondaryAction(
            secondaryActionText: String,
            secondaryActionTextColor: Int = Color.RED,
            secondaryClickAction: ((view: View) -> Unit)? = null,
        ): Builder {
            this.secondaryActionText = secondaryActionText
            this.secondaryClickAction = secondaryClickAction
            this.secondaryActionTextColor = secondaryActionTextColor
            return this
        }

        fun setAlertAction(
            alertActionText: String,
            alertActionTextColor: Int = Color.RED,
            alertClickAction: ((view: View) -> Unit)? = null,
        ): Builder {
            this.alertActionText = alertActionText
            this.alertClickAction = alertClickAction
            this.alertActionTextColor = alertActionTextColor
            return this
        }


        fun build(): WMAlertDialog {
            // require throws IllegalArgumentException. The activity check runs first, so, for
            // example, an application context fails here even when the content is valid.
            require(context is Activity) { "must use an activity context!" }
            require(!TextUtils.isEmpty(content)) { "dialog content cannot be empty!" }
            require(!TextUtils.isEmpty(mainActionText)) { "main action cannot be empty!" }
            val contentView = WMAlertDialogView(
                context,
                title,
                content,
                mainActionText,
                secondaryActionText,
                alertActionText,
                mainActionTextColor,
                secondaryActionTextColor,
                alertActionTextColor
            )
            val dialog = WMAlertDialog(context, contentView)
            // Dismiss runs before the caller's callback, so the callback sees an already dismissed
            // dialog; with a null callback the click still closes it.
            contentView.mainClickAction = {
                dialog.dismiss()
                mainClickAction?.invoke(it)
            }

            if (!TextUtils.isEmpty(secondaryActionText)) {
                contentView.secondaryClickAction = {
                    dialog.dismiss()
                    secondaryClickAction?.invoke(it)
                }
            }

            // The view creates an alert button only when the secondary text is also non-empty;
            // otherwise this callback is stored but no button calls it.
            if (!TextUtils.isEmpty(alertActionText)) {
                contentView.alertClickAction = {
                    dialog.dismiss()
                    alertClickAction?.invoke(it)
                }
            }
            dialog.setOnCancelListener(onCancelListener)
            dialog.setOnDismissListener(onDismissListener)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }
    }

    init {
        // The window feature is requested before setContentView, as Android requires. The window
        // is then 328 dp wide, wraps its height and is centred.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutParams = WindowManager.LayoutParams(
            DensityConverter.dpToPx(
                328F
            ), WindowManager.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        setContentView(contentView, layoutParams)
        //弹框背景设置成透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Showing is deferred. The view runs this block on the UI thread at once if it already has a
     * background, and otherwise keeps it for later, so show() may return before the dialog is
     * visible.
     */
    override fun show() {
        contentView.postOnViewReady {
            super.show()
        }
    }

    /**
     * Each update forwards to the view, which ignores it when that button is not part of the
     * chosen layout.
     */
    fun updateAlertActionText(alertActionText: String) {
        contentView.updateAlertActionText(alertActionText)
    }

    fun updateMainActionText(mainActionText: String) {
        contentView.updateMainActionText(mainActionText)
    }

    fun updateMessage(message: CharSequence) {
        contentView.updateMessage(message)
    }

    fun updateSecondaryActionText(secondaryActionText: String) {
        contentView.updateSecondaryActionText(secondaryActionText)
    }
}
