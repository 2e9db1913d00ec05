/*
 * Shows a consent dialog whose text is built once, in the init block, as a single
 * SpannableStringBuilder. It holds a leading tip, then the service agreement and privacy policy
 * titles in book-title brackets, colored and clickable, then a trailing tip. onCreate inflates the
 * layout, wires the submit and cancel buttons to onClick and puts the spanned text into the
 * content view. Each button reports its choice to the listener as a boolean, and neither touching
 * outside nor the back key closes the dialog.
 */
package oblavio.com.education.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.github.library.utils.ext.router
import oblavio.com.education.R

/**
 * 用户行为：使用前提示
 */
class PrivacyRemindDialog(context: Context, private val onClickListener: OnCloseListener?) :
    Dialog(context, R.style.DialogStyle), View.OnClickListener {
    private var tv_content: TextView? = null
    private var submitTxt: TextView? = null
    private var cancelTxt: TextView? = null

    /**
     * Assigned once in init, which runs at construction, so it is ready before onCreate sets it on
     * the content view.
     */
    private val dialogContent:
            SpannableStringBuilder


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)

        setContentView(R.layout.dialog_common_layout)


        tv_content = findViewById<View>(R.id.tv_content) as TextView

        submitTxt = findViewById<View>(R.id.submit) as TextView
        submitTxt!!.setOnClickListener(this)

        cancelTxt = findViewById<View>(R.id.cancel) as TextView
        cancelTxt!!.setOnClickListener(this)

        // Without a LinkMovementMethod, the clickable spans would not receive taps.
        tv_content!!.movementMethod = LinkMovementMethod.getInstance()

        var window = window

        if (window != null) {
            var lp = WindowManager.LayoutParams()
            lp.copyFrom(window.attributes)
            lp.gravity = Gravity.CENTER
            lp.dimAmount = 0.65.toFloat()
            window.attributes = lp
            window.setBackgroundDrawableResource(android.R.color.transparent)//设置背景为透明色
        }

        tv_content!!.text = dialogContent
    }


    init {
        val res = context.resources
        var dialogContentStrTmp = context.getString(R.string.tips_before)
        dialogContent = SpannableStringBuilder(dialogContentStrTmp)
        // 设置服务协议样式
        var start = dialogContent.length
        dialogContentStrTmp = "《" + context.getString(R.string.service_agreement) + "》"
        dialogContent.append(dialogContentStrTmp)
        var end = start + dialogContentStrTmp.length
        var foregroundColorSpan = ForegroundColorSpan(
            Color.parseColor("#369AFF")
        )
        // INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not over text
        // inserted at its end.
        dialogContent.setSpan(
            foregroundColorSpan,
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )// 字体颜色
        dialogContent.append("、\n")

        // 设置隐私政策样式
        var start2 = dialogContent.length
        dialogContentStrTmp = "《" + context.getString(R.string.privacy_policy) + "》"
        dialogContent.append(dialogContentStrTmp)
        var end2 = start2 + dialogContentStrTmp.length
        var foregroundColorSpan2 = ForegroundColorSpan(
            Color.parseColor("#369AFF")
        )
        dialogContent.setSpan(
            foregroundColorSpan2,
            start2,
            end2,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );// 字体颜色
        dialogContent.append(context.getString(R.string.tips_after))

        val clickableSpanService =
            object : CustomClickableSpan() {
                override fun onClick(widget: View) {
                    val context = widget.context

                    // Passes the route name plus title, url and useUrlTitle extras to router; the
                    // url is a relative path.
                    context.router(
                        "CommonWebActivity",
                        "title" to context.getString(R.string.service_agreement),
                        "url" to "/app/html/disclaimer", "useUrlTitle" to "false"
                    )
                }
            }
        val clickableSpanPrivacy =
            object : CustomClickableSpan() {
                override fun onClick(widget: View) {
                    val context = widget.context

                    context.router(
                        "CommonWebActivity", "title" to context.getString(R.string.privacy_policy),
                        "url" to "/app/html/privacy", "useUrlTitle" to "false"
                    )
                }
            }
        // The click spans reuse the color spans' ranges, so exactly the colored titles are
        // tappable.
        dialogContent.setSpan(clickableSpanService, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        dialogContent.setSpan(clickableSpanPrivacy, start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.submit -> {
                // Submit leaves the dialog open, so the listener must dismiss it if needed.
                onClickListener?.onClick(this, true)
            }
            R.id.cancel -> {
                onClickListener?.onClick(this, false)
                // Cancel notifies the listener first, then closes the dialog.
                dismiss()
            }
        }
    }


    interface OnCloseListener {
        fun onClick(dialog: Dialog, confirm: Boolean)
    }

    //重写返回键，使得点击返回键不关闭
    override fun onBackPressed() {
    }
}
