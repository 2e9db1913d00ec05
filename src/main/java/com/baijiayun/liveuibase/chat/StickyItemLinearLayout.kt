/*
 * Builds one pinned chat message row, inflated into contentView, showing sender, text or image, a
 * pin count and a cancel-pin label. Callers chain initListener, initValue and optionally
 * setCancelStickyVisibility, then call updateLayoutForDetail to switch between collapsed and
 * detail display. All text formatting goes through StickyItemListener, so initListener must run
 * before initValue or the text is set to null. When collapsed only the row with index 0 stays
 * visible, and a one-shot global layout listener trims its text to maxLines with an ellipsis; an
 * image message loads its picture only the first time detail mode is shown.
 */
package com.baijiayun.liveuibase.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baijiahulian.common.utils.StringUtils
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R

import kotlin.math.abs

/**
 * 用于生产置顶item
 */
@SuppressLint("ViewConstructor")
class StickyItemLinearLayout(context: Context, val index: Int) :
    LinearLayout(context), ViewTreeObserver.OnGlobalLayoutListener {

    private var listener: StickyItemListener? = null
    /**
     * Set only by initValue; updateLayoutForDetail and onGlobalLayout read it, so calling them
     * before initValue throws.
     */
    private lateinit var detailContent: String
    /**
     * Assigned only for image messages, and loadImage runs only when isImage is true.
     */
    private lateinit var imgUrl: String
    private var message: IMessageModel? = null
    private var isImage = false
    private var count = 0
    /**
     * Prefix put before the text in collapsed mode only; detail mode shows detailContent without
     * it.
     */
    private val indent = "　　"

    @SuppressLint("InflateParams")
    var contentView: View =
        LayoutInflater.from(context).inflate(R.layout.bjy_chat_stick_item_layout, null)
    private val userNameView: TextView = contentView.findViewById(R.id.fragment_chat_sticky_user)
    private val countView: TextView = contentView.findViewById(R.id.fragment_chat_sticky_count)
    private val contentTextView: TextView =
        contentView.findViewById(R.id.fragment_chat_sticky_content)
    private val imageView: ImageView = contentView.findViewById(R.id.fragment_chat_sticky_image)
    private val cancelView: TextView = contentView.findViewById(R.id.fragment_chat_cancel_sticky)
    private var cancelStickyVisible = false

    init {
        // Tapping either the text or the image reports the same content click.
        contentTextView.setOnClickListener { listener?.onContentClick() }
        imageView.setOnClickListener { listener?.onContentClick() }
        cancelView.setOnClickListener { listener?.onCancelSticky() }
        initCancelStickyColor()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initCancelStickyColor() {
        // Gives the cancel label press feedback: red during a long press, back to the assistant
        // color when the finger moves away or lifts.
        val assistantColor =
            ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color)
        val warmColor = ContextCompat.getColor(context, R.color.live_pad_red)
        var isLongClick = false
        var startX = 0f
        var startY = 0f
        // Returns false so the long press is not consumed here; the touch listener below decides
        // what happens on release.
        cancelView.setOnLongClickListener {
            isLongClick = true
            cancelView.setTextColor(warmColor)
            false
        }
        // On down the flag and start point reset; on later events a move of more than 50px on
        // either axis (e.g. from x 10 to 70) or a lift restores the color, and returning
        // isLongClick consumes the events after a long press so the release does not also count as
        // a click.
        cancelView.setOnTouchListener { _, event ->
            if (event == null) {
                false
            } else {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    isLongClick = false
                    startX = event.x
                    startY = event.y
                    false
                } else {
                    if (abs(event.x - startX) > 50 || abs(event.y - startY) > 50 || event.action == MotionEvent.ACTION_UP) {
                        cancelView.setTextColor(assistantColor)
                    }
                    isLongClick
                }
            }
        }
    }

    fun initListener(stickyItemListener: StickyItemListener): StickyItemLinearLayout {
        listener = stickyItemListener
        return this
    }

    fun initValue(
        userName: String,
        message: IMessageModel,
        isImg: Boolean
    ): StickyItemLinearLayout {
        userNameView.text = userName
        this.message = message
        // Image messages carry their content in url, all others in content.
        val msg = if (message.messageType == LPConstants.MessageType.Image) {
            message.url
        } else {
            message.content
        }
        // Reward messages are formatted by the listener from the whole message, while
        // detailContent keeps the raw text for later use.
        if (message.messageType == LPConstants.MessageType.Reward) {
            contentTextView.text =
                listener?.onGetRewardText(message, contentTextView)
            contentTextView.visibility = View.VISIBLE
            detailContent = msg
        } else {
            if (!isImg) {
                contentTextView.text =
                    listener?.onGetMixText(msg, contentTextView)
                contentTextView.visibility = View.VISIBLE
                detailContent = msg
            } else {
                // For images the text view shows a fixed prompt instead of the message, and the
                // URL is kept for the deferred load.
                detailContent = context.getString(R.string.live_chat_sticky_click_watch_pic)
                contentTextView.text = detailContent
                imgUrl = msg
            }
        }
        isImage = isImg
        // Has no effect for image rows, because isImage is set on the line before and
        // applyLinkMask returns early for them.
        applyLinkMask(true)
        return this
    }

    private fun applyLinkMask(enable: Boolean) {
        // Image rows never get link handling.
        if (isImage) return
        if (enable) {
            HyperLinkHelper.applyUrlSpan(contentTextView)
        } else {
            contentTextView.autoLinkMask = 0
        }
    }

    override fun onDetachedFromWindow() {
        // Drops a layout listener still pending from collapsed mode so it cannot fire after the
        // view has left the window.
        contentTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDetachedFromWindow()
    }

    override fun onGlobalLayout() {
        listener?.apply {
            contentTextView.text = if (message?.messageType != LPConstants.MessageType.Reward) {
                if (contentTextView.lineCount > maxLines) {
                    var content = "$indent$detailContent"
                    val p = contentTextView.layout.getLineEnd(maxLines - 1)
                    // 截到最后一行末尾并留出省略号的位置
                    val chIndex =
                        p - if (content[p - 1] != '\n') 3 else 1
                    content = content.subSequence(0, chIndex).toString()
                    content += "..."
                    this.onGetMixText(content, contentTextView)
                } else {
                    this.onGetMixText("$indent$detailContent", contentTextView)
                }
            } else {
                SpannableStringBuilder(indent).apply {
                    append(onGetRewardText(message!!, contentTextView))
                }
            }
        }
        // One-shot: removed after each run, and updateLayoutForDetail registers it again every
        // time the row collapses.
        contentTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun setCancelStickyVisibility(visible: Boolean): StickyItemLinearLayout {
        // Remembered so that updateLayoutForDetail shows the cancel label in detail mode only when
        // it was enabled here.
        cancelStickyVisible = visible
        cancelView.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setStickyCount(count: Int) {
        this.count = count
        // The count is shown only when more than one message is pinned; the text is updated either
        // way.
        countView.visibility = if (count > 1) View.VISIBLE else View.GONE
        countView.text = StringUtils.toString(count)
    }

    fun updateLayoutForDetail(isDetail: Boolean) {
        // The first row stays visible in both modes; every other row appears only in detail mode.
        contentView.visibility = if (isDetail || index == 0) View.VISIBLE else View.GONE
        if (isImage) {
            contentTextView.visibility = if (isDetail) View.GONE else View.VISIBLE
            imageView.visibility = if (isDetail) View.VISIBLE else View.GONE
            // The picture is fetched once, on the first switch to detail mode, posted so it runs
            // after the view is set up; the flag is then cleared so later switches do not reload
            // it.
            if (isDetail && pendingImageLoad) {
                imageView.post {
                    loadImage()
                }
                pendingImageLoad = false
            }
        }
        // From here on only the first row changes, since it alone is shown in collapsed mode.
        if (index != 0) return
        userNameView.visibility = if (isDetail) View.VISIBLE else View.GONE
        cancelView.visibility = if (isDetail && cancelStickyVisible) View.VISIBLE else View.GONE
        // message!! throws if initValue has not been called.
        contentTextView.text = if (message!!.messageType == LPConstants.MessageType.Reward) {
            listener?.onGetRewardText(message!!, contentTextView)
        } else {
            listener?.onGetMixText(
                if (isDetail)
                    detailContent
                else
                    "$indent$detailContent", contentTextView
            )
        }
        contentTextView.background = if (isDetail) {
            ContextCompat.getDrawable(context, R.drawable.item_pad_chat_text_gray_bg)
        } else {
            null
        }
        // Detail mode uses 8dp padding around the gray bubble, collapsed mode 2dp with no
        // background.
        val p = if (isDetail) getDp(8) else getDp(2)
        contentTextView.setPadding(p, p, p, p)
        if (!isDetail) {
            // Collapsing registers the layout listener that trims the text to two lines, and shows
            // the stored count again, which detail mode hides.
            contentTextView.viewTreeObserver.addOnGlobalLayoutListener(this)
            setStickyCount(count)
        } else {
            countView.visibility = GONE
        }
        applyLinkMask(isDetail)
    }

    /**
     * Supplies formatted text for plain and reward messages and receives the row's two click
     * actions.
     */
    interface StickyItemListener {
        fun onGetRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder
        fun onGetMixText(src: CharSequence, textView: TextView): SpannableStringBuilder
        fun onCancelSticky()
        fun onContentClick()
    }

    /**
     * The same half-transparent color is used as placeholder and as error image, so a failed load
     * looks the same as one still loading.
     */
    private fun loadImage() {
        val options = RequestOptions()
            .placeholder(placeholderDrawable)
            .error(placeholderDrawable)
        Glide.with(context)
            .asBitmap()
            .load(imgUrl)
            .apply(options)
            .into(imageView)
    }

    /**
     * Starts true so the first detail display loads the picture.
     */
    private var pendingImageLoad = true

    private val placeholderDrawable: ColorDrawable = ColorDrawable(
        ContextCompat.getColor(
            context,
            R.color.live_half_transparent
        )
    )

    /**
     * The line limit for collapsed text that onGlobalLayout trims to.
     */
    private val maxLines = 2
}
