/*
 * An abstract bottom dialog for typing and sending a chat message, with a button that switches
 * between the soft keyboard and an emoji panel. The panel is an EmojiFragment added as a child
 * fragment into emojiContainer. Subclasses assign the views and supply the emoji list, the icons
 * and the text watcher. onViewCreated wires the send button, the edit text and the emoji button,
 * then sets the starting mode from the SHOW_EMOJI argument. A send hands the text to Callback,
 * dismisses the dialog and clears the field. The emojiShown flag is shared by every mode switch.
 */
package com.baijiayun.livebase.widgets

import android.graphics.Color
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.baijiayun.bjyutils.keyboard.KeyboardUtils
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.widgets.emoji.EmojiFragment
import com.baijiayun.livebase.widgets.emoji.EmojiPresenter

/**
 * 聊天发送文字消息输入框
 */
abstract class BaseMessageSendFragment : BaseDialogFragment() {

    /**
     * Subclasses must assign these lateinit views before onViewCreated calls the init methods;
     * reading one unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var tvSend: TextView
    private var textWatcher: SimpleTextWatcher? = null

    lateinit var ivChatEmoji: ImageView
    lateinit var etMsgSend: EditText

    var emojiContainer: FrameLayout? = null

    private var emojiFragment: EmojiFragment? = null

    /**
     * True while the emoji panel is meant to be shown instead of the keyboard. The button click,
     * the focus listener and the starting argument all update it.
     */
    private var emojiShown = false // 表情盘是否显示

    /**
     * 准备表情
     */
    abstract fun getEmojiList(): List<LPExpressionModel>?

    /**
     * 准备表情图标
     */
    abstract fun getEmojiIcon(): Drawable?

    /**
     * 设置表情列表
     */
    open fun setEmojiList(list: List<LPExpressionModel>?) {

    }

    /**
     * 准备键盘图标
     */
    abstract fun getKeyboardIcon(): Drawable?

    /**
     * 准备TextWatcher
     */
    abstract fun getTextWatcher(): SimpleTextWatcher

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }


    open fun initEditText() {
        val editText = etMsgSend
        // Kept in a field so onDestroyView can remove the same instance.
        textWatcher = getTextWatcher()
        editText.addTextChangedListener(textWatcher)
        // The listener always returns true, so every editor action is consumed. Pressing Send with
        // an empty field does nothing and the dialog stays open.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && editText.text.toString().isNotEmpty()) {
                callback?.sendMessage(editText.text.toString())
                dismissAllowingStateLoss()
                // The text is cleared only after the callback has read it.
                editText.setText("")
            }
            true
        }
        // Tapping back into the field while the panel is open returns to keyboard mode.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && emojiShown) {
                hideEmojiFragment()
                ivChatEmoji.setImageDrawable(getEmojiIcon())
                emojiShown = false
            }
        }
    }

    open fun initEmojiView() {
        ivChatEmoji.setOnClickListener {
            if (emojiShown) {
                //显示软键盘
                KeyboardUtils.showSoftInput(etMsgSend)
                hideEmojiFragment()
                ivChatEmoji.setImageDrawable(getEmojiIcon())
            } else {
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(etMsgSend)
                showEmojiFragment()
                ivChatEmoji.setImageDrawable(getKeyboardIcon())
                // Dropping focus lets a later tap on the field fire the focus listener above,
                // which hides the panel.
                etMsgSend.clearFocus()
            }
            // The flag is flipped once, after either branch, so it always matches the mode just
            // entered.
            emojiShown = !emojiShown
        }

    }

    open fun initSendTextView() {
        // The first matching state wins. The negated state_enabled matches a disabled view (grey);
        // the second state matches an enabled one (blue).
        val stateList = ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_enabled),
                ),
                intArrayOf(
                        Color.parseColor("#FFDADADA"),
                        Color.parseColor("#FF1A54E5")))
        tvSend.setTextColor(stateList)
        tvSend.setOnClickListener {
            // Unlike the IME path, this button sends even when the text is empty.
            callback?.sendMessage(etMsgSend.text.toString())
            dismissAllowingStateLoss()
            etMsgSend.setText("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        etMsgSend.removeTextChangedListener(textWatcher)
        textWatcher = null
        // Dropping the callback stops a destroyed view from delivering messages to its holder.
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is set before super.onViewCreated runs.
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        hideTitleBar()
        contentBackgroundColor(Color.TRANSPARENT)

        initSendTextView()
        initEditText()
        initEmojiView()

        // A missing argument or a missing Bundle both give false.
        emojiShown = arguments?.getBoolean(SHOW_EMOJI, false) ?: false

        // Posting waits until the view is attached, so the keyboard calls have a window to act on.
        view.post {
            // When SHOW_EMOJI is true but the list is empty, the else branch runs: the keyboard
            // opens and the emoji button is hidden.
            if (emojiShown && !getEmojiList().isNullOrEmpty()) {
                // 顯示表情盤
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(etMsgSend)
                showEmojiFragment()
                ivChatEmoji.setImageDrawable(getKeyboardIcon())
                ivChatEmoji.visibility = View.VISIBLE
            } else {
                //顯示鍵盤 此時不顯示emojiFragment
                KeyboardUtils.showSoftInput(etMsgSend)
                hideEmojiFragment()
                ivChatEmoji.setImageDrawable(getEmojiIcon())
                if (!getEmojiList().isNullOrEmpty()) {
                    ivChatEmoji.visibility = View.VISIBLE
                } else {
                    ivChatEmoji.visibility = View.GONE
                }
            }
        }
    }

    private var callback: Callback? = null

    /**
     * Calling this with no argument clears the callback.
     */
    fun setCallback(callback: Callback? = null){
        this.callback = callback
    }

    interface Callback {
        fun sendMessage(msg: String)
    }

    /**
     * The dialog spans the full width and sits at the bottom, sized to its content.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.END or Gravity.BOTTOM
    }

    fun showEmojiFragment() {
        // Nothing happens when there is no container or the panel is already added.
        if (emojiContainer == null
                || (emojiFragment?.isAdded == true)) return
        if (emojiFragment == null) {
            // One instance is created and then reused for every later show.
            emojiFragment = EmojiFragment.newInstance()
        }
        emojiFragment?.let { emojiFragment ->
            emojiFragment.setPresenter(EmojiPresenter(emojiFragment, getEmojiList()))
            emojiFragment.setCallBack {
                // The emoji's boxName is appended at the end of the text, whatever the cursor
                // position. The cursor then moves to the end.
                etMsgSend.text = etMsgSend.editableText.append(it?.boxName)
                etMsgSend.tag = emojiFragment
                etMsgSend.setSelection(etMsgSend.text.length)
            }
            emojiContainer!!.visibility = View.VISIBLE
            childFragmentManager.run {
                beginTransaction().add(emojiContainer!!.id, emojiFragment).commitAllowingStateLoss()
            }
        }
    }

    fun hideEmojiFragment() {
        if (emojiContainer == null) return
        emojiContainer!!.visibility = View.GONE
        if (emojiFragment != null) {
            childFragmentManager.run {
                // The removal is committed now, so a following showEmojiFragment sees isAdded as
                // false and can add the panel again.
                beginTransaction().remove(emojiFragment!!).commitNowAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * The argument key read in onViewCreated to open in emoji mode.
         */
        const val SHOW_EMOJI = "SHOW_EMOJI"
    }
}
