package com.baijiayun.videoplayer.ui.widget

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.videoplayer.ui.R

class VideoMessageSendFragment : BaseMessageSendFragment() {


    companion object {
        fun newInstance(isShowEmoji: Boolean? = null): VideoMessageSendFragment {
            val fragment = VideoMessageSendFragment()
            val args = Bundle()
            args.putBoolean("SHOW_EMOJI", isShowEmoji ?: false)
            fragment.arguments = args
            return fragment
        }
    }


    private var emojiList: List<LPExpressionModel>? = null

    override fun getEmojiIcon(): Drawable? {
        return ContextCompat.getDrawable(contextReference, R.drawable.bjy_icon_comment_expression)
    }

    override fun getEmojiList(): List<LPExpressionModel>? {
        return emojiList
    }

    override fun getKeyboardIcon(): Drawable? {
        return ContextCompat.getDrawable(contextReference, R.drawable.bjy_icon_comment_keyboard)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_pb_dialog_message_send
    }

    override fun getTextWatcher(): SimpleTextWatcher {
        return object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvSend.isEnabled = !(s.isNullOrEmpty())
                s?.let {
                    if (it.length >= 140) {
                        showToast(getString(R.string.bjy_player_chat_input_text_beyond_tips, 140))
                    }
                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        tvSend = `$`.id(R.id.tvSend).view() as TextView
        etMsgSend = `$`.id(R.id.etMsgSend).view() as EditText
        ivChatEmoji = `$`.id(R.id.chat_ic_emoji).view() as ImageView
        emojiContainer = `$`.id(R.id.dialog_message_send_emoji).view() as FrameLayout
    }

    override fun setEmojiList(list: List<LPExpressionModel>?) {
        this.emojiList = list
    }

}
