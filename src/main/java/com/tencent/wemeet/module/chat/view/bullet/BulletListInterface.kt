/*
 * Binds bullet-screen message rows from Variant maps. The implementing view supplies the message
 * list and listener hooks, while default methods fill text, red-packet and emoji rows.
 * Implementers must be Views, because asView casts this, and the helpers read its width, resources
 * and colors. Text rows measure the sender label against the available width and show it either
 * inline or in a separate sender row. Red-packet and emoji rows post the same measurement until
 * tvSender has a width. The companion holds one bullet height shared by all implementations,
 * initialised from a dimension resource and replaceable at runtime.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.LocaleManager
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.view.asAutoDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The asView cast is unchecked, so an implementer that is not a View throws ClassCastException in
 * any helper that reads layout or resources.
 */
interface BulletListInterface {

    fun getMsgList(): Variant.List

    fun bindMessage(msg: Variant.Map)

    fun onMsgItemChanged(newValue: Variant.Map)

    /**
     * The default does nothing, so only implementers that can pause need to override it.
     */
    fun setPaused(isPaused: Boolean) {}

    fun onImmersiveModeChanged(enterImmersive: Boolean)

    /**
     * Callbacks from the list to its owner. setHasNewMessage and onBulletVisibilityChanged have
     * empty defaults, so an owner may skip them.
     */
    interface BulletActionListener {
        fun onTextClick(msgView: View, msgData: Variant.Map)

        fun onRedPacketClick(msgView: View, redPacketData: Variant.Map)

        /**
         * 公告详情
         */
        fun onNoticeDetailClick(msgView: View, noticeData: Variant.Map)

        /**
         * 欢迎
         */
        fun onWebinarWelcomeClick(msgView: View, welcomeData: Variant.Map)

        /**
         * 处理其他人收到红包的tips气泡
         */
        fun onRecipientClick(msgView: View, recipientData: Variant.Map)

        /**
         * 监听状态变化
         */
        fun onScrolledToBottom(atBottom: Boolean)

        fun onDragStarted()

        fun onScrollSettled()

        fun onAutoScrollChanged(autoScroll: Boolean)

        fun setMaskVisible(isVisible: Boolean)

        fun onAnimationDelayChanged(delay: Long)

        fun setHasNewMessage(hasNew: Boolean) {}

        fun onBulletVisibilityChanged(visible: Boolean) {}
    }

    companion object BulletConfig {
        /** 消息气泡高度 */
        private var bulletHeight =
            AppContextHolder.getApplication().resources.getDimensionPixelSize(R.dimen.wm_inmeeting_bullet_height)

        /**
         * The companion is a single instance, so this changes the height for every implementation.
         * The value is not range-checked.
         */
        fun setBulletHeight(bulletHeight: Int) {
            this.bulletHeight = bulletHeight
        }

        fun getBulletHeight(): Int {
            return bulletHeight
        }
    }

    private fun asView(): View {
        return this as View
    }

    /**
     * Empty or null words are skipped, so missing labels add no extra spaces. Each kept word gets
     * a leading space, which callers remove with trim.
     */
    private fun appendWord(builder: StringBuilder, word: String?) {
        if (TextUtils.isEmpty(word)) {
            return
        }
        builder.append(" ").append(word)
    }

    /**
     * 清空builder后用空格拼接字符串
     */
    private fun joinWords(builder: StringBuilder, vararg strings: String?): String {
        // Clearing first discards anything appended before the call, including the sender added in
        // bindTextMessage. The result starts with a space unless every word is empty.
        builder.setLength(0)
        for (word in strings) {
            appendWord(builder, word)
        }
        return builder.toString()
    }

    fun getMarginStart(): Int {
        val offset = asView().getResources()
            .getDimensionPixelOffset(R.dimen.wm_in_meeting_floating_red_packet_frame_margin_left)
        // Landscape returns the landscape dimension; any other orientation returns the offset read
        // above.
        if (asView().getContext().getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return asView().getResources()
                .getDimensionPixelOffset(R.dimen.wm_in_meeting_floating_red_packet_frame_margin_left_landscape)
        }
        return offset
    }

    private fun getStringOrDefault(msg: Variant.Map, key: String, defaultValue: String): String {
        // A missing key gives the default; a present key is returned as read.
        return if (msg.has(key)) {
            msg.getString(key)
        } else defaultValue
    }

    /**
     * Example: msg_type 0, sender A, receiver B, content hi. The buffer goes A, then " A B", then
     * " A B:", so the label is "A B:". The second joinWords then gives " A B: hi", trimmed to "A
     * B: hi".
     */
    fun bindTextMessage(view: View, msg: Variant.Map) {
        val tvSender = view.findViewById<TextView>(R.id.tvSender)!!
        val ll = view.findViewById<LinearLayout>(R.id.senderLL)!!
        val tvAllContent = view.findViewById<TextView>(R.id.tvAllContent)!!

        /** 是否是仅更新 */
        val isUpdate = msg.getInt("update_type") == 1
        val chatMsgType = msg.getInt("msg_type")
        val msgReceiver = getStringOrDefault(msg, "msg_receiver", "")
        val msgRedPointText =
            getStringOrDefault(msg, "you_label", "")
        val msgWhisperSender =
            getStringOrDefault(msg, "private_chat_label", "")
        val sender = msg.getString("msg_sender")
        val content = getStringOrDefault(msg, "msg_content", "")
        val isFromSelf = msg.getBoolean("from_self")
        val msgBuffer = StringBuilder()
        /**发送人*/
        msgBuffer.append(sender)
        // With update_type 1, no labels or colon are added. The label is just the sender, and the
        // content is appended directly after it with no space.
        if (!isUpdate) {
            // Because joinWords clears the buffer, this label drops the sender. From self it reads
            // you_label, private_chat_label and msg_receiver, then a colon. Otherwise it reads
            // receiver, private label and you_label, with no colon.
            if (chatMsgType == 2) {
                if (isFromSelf) {
                    joinWords(msgBuffer, msgRedPointText, msgWhisperSender, msgReceiver)
                    //用户主动对other发消息
                    msgBuffer.append(":")
                } else {
                    //other主动对用户发消息
                    joinWords(msgBuffer, msgReceiver, msgWhisperSender, msgRedPointText)
                }
            } else {
                // Other types keep the sender alone, except type 0 with a receiver, which becomes
                // sender and receiver. Both cases get a trailing colon.
                if (chatMsgType == 0) {
                    if (!TextUtils.isEmpty(msgReceiver)) {
                        joinWords(msgBuffer, sender, msgReceiver)
                    }
                }
                msgBuffer.append(":")
            }
        }
        val tvSenderText = msgBuffer.toString().trim()
        /**发送人 接收者 消息内容*/
        var tvText: CharSequence
        if (isUpdate) {
            msgBuffer.append(content)
        } else {
            joinWords(msgBuffer, tvSenderText, content)
        }
        tvText = msgBuffer.trim()
        tvSender.setText(tvSenderText)
        val paint = tvSender.getPaint()
        paint.textSize = tvSender.getTextSize()
        // Available width is this view's width minus the start margin and the row's horizontal
        // padding. Before layout it is zero or negative, which forces the inline branch.
        val maxWidth =
            asView().width - getMarginStart() - view.paddingLeft - view.paddingRight
        /** 用户名宽度 */
        val tvSenderWidth = paint.measureText(tvSenderText)
        // A label wider than that space moves to the sender row, and tvAllContent shows only the
        // content in two lines. Otherwise tvAllContent holds the whole text in up to three lines,
        // with the label range coloured. This works because that text starts with the label.
        if (maxWidth > 0 && tvSenderWidth > maxWidth) {
            ll.visibility = View.VISIBLE
            tvSender.setText(tvSenderText)
            tvAllContent.setMaxLines(2)
            tvAllContent.setText(content)
        } else {
            ll.visibility = View.GONE
            tvAllContent.setMaxLines(3)
            tvAllContent.setText(tvText)
            setBulletTextColor(
                tvAllContent,
                0,
                tvSenderText.length,
                R.color.wm_red_packet_sender_text_color
            )
        }
        tvAllContent.setVisibility(View.VISIBLE)
    }

    /**
     * 设置颜色
     */
    fun setBulletTextColor(tvText: TextView, start: Int, end: Int, color: Int) {
        // SpannableString copies the existing text and its spans, so earlier styling is kept. The
        // new colour covers start inclusive to end exclusive. setSpan throws if end exceeds the
        // text length.
        val style = SpannableString(tvText.text)
        style.setSpan(
            ForegroundColorSpan(asView().getColor(color)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvText.text = style
    }

    /**
     * The desc_click_range values index into desc. Measurement is posted so that it runs after
     * tvSender has been laid out.
     */
    fun bindRedPacketText(
        context: Context,
        redPacketData: Variant.Map,
        tvSender: TextView,
        tvConstructContent: TextView
    ) {
        val sender = redPacketData.getString("msg_sender")
        val desc = redPacketData.getString("desc")
        val start: Int = redPacketData.getInteger("desc_click_range_start").toInt()
        val end: Int = redPacketData.getInteger("desc_click_range_end").toInt()
        // The click-range colour is wm_r4 under a Chinese locale and white otherwise.
        val gravity = (if (LocaleManager.isChineseLanguage()) R.color.wm_r4 else R.color.wm_white)
        val color = ContextCompat.getColor(context, gravity)
        val spannable: Spannable = TextSpanUtil.createSpannable(context, desc, start, end, color)
        tvSender.setText(sender)
        val msg = sender + desc
        //准备文本的时候, 判断能否在一行显示, 如果不能, 就文字简化显示
        tvSender.post {
            updateRedPacketText(
                tvSender,
                sender,
                tvConstructContent,
                spannable,
                context,
                msg,
                start,
                end,
                color
            )
        }
    }

    private fun updateRedPacketText(
        tvSender: TextView,
        sender: String,
        tvConstructContent: TextView,
        spannable: Spannable,
        context: Context,
        msg: String,
        start: Int,
        end: Int,
        color: Int
    ) {
        val paint = tvSender.getPaint()
        paint.textSize = tvSender.textSize
        val measureText = paint.measureText(sender)
        // A sender wider than tvSender uses a one-line sender plus the separate content view. A
        // width of 0, meaning not yet measured, keeps the combined form.
        if (measureText > tvSender.width && tvSender.width != 0) {
            tvSender.text = sender
            tvConstructContent.text = spannable
            tvSender.maxLines = 1
            tvConstructContent.visibility = View.VISIBLE
            tvSender.setTextColor(context.resources.getColor(R.color.wm_red_packet_sender_text_color))
        } else {
            tvSender.maxLines = 2
            tvConstructContent.visibility = View.GONE
            // In the combined text the click range shifts by the sender length. For example,
            // sender Ann with range 2 to 5 in desc becomes 5 to 8 in msg.
            tvSender.text = TextSpanUtil.buildSpannable(
                context,
                msg,
                start + sender.length,
                end + sender.length,
                color
            )
            setBulletTextColor(tvSender, 0, sender.length, R.color.wm_red_packet_sender_text_color)
        }
    }

    /**
     * Shows the sender with a colon. After layout it picks one of two image views and loads the
     * image file into both.
     */
    fun generateEmojiText(
        view: View,
        msg: Variant.Map,
        tvSender: TextView,
        senderTv: ImageView,
        senderIconIv: ImageView
    ) {
        val sender = msg.getString("msg_sender")
        val imageStr = msg.getString("bullet_image_path")
        tvSender.text = "$sender:"
        tvSender.post { updateEmojiView(tvSender, sender, senderTv, senderIconIv, view, imageStr) }
    }

    private fun updateEmojiView(
        tvSender: TextView,
        sender: String,
        senderTv: ImageView,
        senderIconIv: ImageView,
        view: View,
        imageStr: String
    ) {
        val paint = tvSender.paint
        paint.textSize = tvSender.textSize
        val measureText = paint.measureText(sender)
        // Wide sender names show senderIconIv, and otherwise senderTv; only one of the two is ever
        // visible.
        if (measureText > tvSender.width && tvSender.width != 0) {
            senderTv.visibility = View.GONE
            senderIconIv.visibility = View.VISIBLE
        } else {
            senderTv.visibility = View.VISIBLE
            senderIconIv.visibility = View.GONE
        }
        // Decoding runs on the IO dispatcher and the bitmaps are set on the main thread. The job
        // is registered with asAutoDisposable on view. decodeFile returns null for an unreadable
        // file, and that null is passed to both views.
        GlobalScope.launch(context = Dispatchers.Main) {
            // 加载表情图片并显示到两个候选位置
            val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(imageStr) }
            senderIconIv.setImageBitmap(bitmap)
            senderTv.setImageBitmap(bitmap)
        }.asAutoDisposable(view)
    }
}
