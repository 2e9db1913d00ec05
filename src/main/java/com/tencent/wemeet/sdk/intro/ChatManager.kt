/*
 * Process-wide singleton holding the current meeting id and type, the chat message list, and
 * callbacks that UI parts register. Listeners receive refresh, mode, meeting and text events
 * through the notify methods, which loop over the listener list by index. The introduce texts are
 * cached, so a callback registered later immediately receives the latest values. switchMeeting
 * always clears the messages and refreshes, while setMeetingInfo does so only for a real,
 * different id. reset drops the listeners and callbacks but keeps the messages, the meeting data
 * and the introduce texts.
 */
package com.tencent.wemeet.sdk.intro

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.InputMethodManager

object ChatManager {
    private var mType: Int = 0
    private var meetingId: String = ""
    /**
     * Public mutable list shared with the UI. It is emptied on meeting switches and by clearItems.
     */
    val items = ArrayList<ChatMessage>()
    private var introduceCallback: IntroduceCallback? = null
    private var emptyIntroduce: String = ""
    private var introduce: String = ""
    private var editController: EditController? = null
    private var panelCallback: PanelCallback? = null
    /**
     * Entries stay until removeListener or reset. Duplicates are allowed, so a listener added
     * twice gets every event twice.
     */
    private val listeners = ArrayList<MeetingListener>()
    fun addListener(listener: MeetingListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MeetingListener) {
        listeners.remove(listener);
    }

    /**
     * 通知列表刷新
     */
    fun notifyRefresh() {
        // The size is re-read on each pass, so a listener added during dispatch is also called in
        // this round, and a removal shifts later entries down one index.
        for (i in 0 until listeners.size) {
            listeners[i].onRefresh()
        }
    }

    fun notifyModeChanged(hasChatMode: Boolean, mode: Int) {
        for (i in 0 until listeners.size) {
            listeners[i].onModeChanged(hasChatMode, mode)
        }
    }

    fun notifyMeetingChanged(meetingId: String) {
        for (i in 0 until listeners.size) {
            listeners[i].onMeetingChanged(meetingId)
        }
    }

    fun notifyTextChanged(isEnable: Boolean, text: SpannableStringBuilder) {
        for (i in 0 until listeners.size) {
            listeners[i].onTextChanged(isEnable, text)
        }
    }

    /**
     * 切换会议
     * @param meetingId 会议id
     * @param type 会议类型
     */
    fun switchMeeting(meetingId: String, type: Int) {
        // Unlike setMeetingInfo, this clears and refreshes even when the id has not changed.
        this.meetingId = meetingId
        this.mType = type
        items.clear()
        notifyRefresh()
    }

    fun setIntroduceCallback(emptyIntroduceCallback: IntroduceCallback?) {
        // A null argument is ignored rather than clearing the callback; only reset clears it. A
        // new callback is immediately given both cached texts.
        if (emptyIntroduceCallback != null) {
            this.introduceCallback = emptyIntroduceCallback
            introduceCallback?.setEmptyIntroduce(emptyIntroduce)
            introduceCallback?.setIntroduce(introduce)
        }
    }

    /**
     * The text is cached even when no callback is set yet, so a later setIntroduceCallback
     * delivers it.
     */
    fun setIntroduce(introduce: String) {
        this.introduce = introduce;
        introduceCallback?.setIntroduce(introduce)
    }

    fun setEmptyIntroduce(emptyIntroduce: String) {
        this.emptyIntroduce = emptyIntroduce;
        introduceCallback?.setEmptyIntroduce(emptyIntroduce)
    }


    fun setPanelCallback(panelCallback: PanelCallback) {
        this.panelCallback = panelCallback
    }

    /**
     * Showing the panel switches the callback to its document tab, and hidePanel switches to the
     * interaction tab. Without a callback, both do nothing.
     */
    fun showPanel() {
        panelCallback?.showDocumentTab()
    }

    fun hidePanel() {
        panelCallback?.showInteractionTab()
    }

    fun setMeetingInfo(meetingId: String, type: Int) {
        // An empty id or "0" never clears, but it still overwrites meetingId below. For example,
        // "123" then "0" keeps the old messages, and a later "123" no longer matches "0", so the
        // messages are then cleared.
        if (meetingId.isNotEmpty() && meetingId != "0") {
            if (meetingId != this.meetingId) {
                this.clearItems()
                this.notifyRefresh()
            }
        }
        this.meetingId = meetingId
        this.mType = type
    }

    fun clearItems() {
        items.clear()
    }

    /**
     * Messages, meeting id, type and the introduce texts survive a reset.
     */
    fun reset() {
        listeners.clear();
        this.editController = null;
        this.introduceCallback = null;
        this.panelCallback = null
    }

    fun setEditController(editController: EditController?) {
        this.editController = editController
    }

    fun getEditController() = this.editController

    interface MeetingListener {
        fun onRefresh()
        fun onModeChanged(hasChatMode: Boolean, mode: Int)

        fun onMeetingChanged(meetingId: String)

        fun onTextChanged(enable: Boolean, text: SpannableStringBuilder)
    }

    interface IntroduceCallback {
        fun setEmptyIntroduce(emptyIntroduce: String)
        fun setIntroduce(text: String)
    }

    interface PanelCallback {
        fun showDocumentTab()
        fun showInteractionTab()
    }

    interface EditController {
        fun getEditLayout(): View?
        fun getEditInputText(): String
        fun setEditMode(mode: Int)
        fun setEditHint(hint: String)
        fun setEditInputText(text: String)
        fun setEditEnabled(enable: Boolean)
    }

    fun hideKeyboard(activity: Activity) {
        activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            ?.let { it as InputMethodManager }
            ?.apply {
                // Uses the decor view's window token with no flags, so the keyboard is hidden for
                // the whole activity window.
                hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
    }
}
