package com.tencent.wemeet.sdk.livechat

import android.text.SpannableStringBuilder
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live chat's shared message list, and the relay between the chat's view model views (the
 * receiver and the sender) and the discussion views that show the list and the input.
 */
object ChatManager {

    /**
     * Receives the list and input changes; the discussion view registers itself.
     */
    interface BundleCallback {
        fun refreshList()

        fun updateInputState(enableEditText: Boolean, stringBuilder: SpannableStringBuilder)

        fun setInputText(content: String)
    }

    /**
     * What the live room controls on a discussion view: orientation, enabling the chat, sending,
     * the input text and the input layout's padding.
     */
    interface CommunicateCtrlHelper {
        fun notifyOrientationChanged(isVertical: Int)

        fun setChatEnabled(enable: Boolean)

        fun sendMessage(content: String)

        fun setEditInputText(content: String)

        fun getEditInputText(): String

        val editLayout: View?

        fun applyBottomPadding(isLandScape: Boolean, padding: Int)
    }

    /**
     * Oldest message first; the adapter shows it from the bottom up.
     */
    val messages: ArrayList<ChatMessage> = ArrayList()

    private val bundleCallbacks = CopyOnWriteArrayList<BundleCallback>()

    private val ctrlHelpers = CopyOnWriteArrayList<CommunicateCtrlHelper>()

    fun addBundleCallback(callback: BundleCallback) {
        if (!bundleCallbacks.contains(callback)) {
            bundleCallbacks.add(callback)
        }
    }

    fun removeBundleCallback(callback: BundleCallback) {
        bundleCallbacks.remove(callback)
    }

    fun addCommunicateCtrlHelper(helper: CommunicateCtrlHelper) {
        if (!ctrlHelpers.contains(helper)) {
            ctrlHelpers.add(helper)
        }
    }

    fun removeCommunicateCtrlHelper(helper: CommunicateCtrlHelper) {
        ctrlHelpers.remove(helper)
    }

    fun notifyDataChanged() {
        bundleCallbacks.forEach { it.refreshList() }
    }

    fun updateInputState(enableEditText: Boolean, stringBuilder: SpannableStringBuilder) {
        bundleCallbacks.forEach { it.updateInputState(enableEditText, stringBuilder) }
    }

    fun setInputText(content: String) {
        bundleCallbacks.forEach { it.setInputText(content) }
    }
}
