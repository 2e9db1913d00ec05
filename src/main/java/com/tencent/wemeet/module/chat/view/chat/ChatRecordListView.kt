/*
 * Shows a meeting chat record as a scrolling list built from Variant message maps. updateMessages
 * reads "msg_list" and "update_type", copies each message, and then appends the batch, replaces or
 * removes one row, or deletes rows. AdapterImpl picks a holder per row from msg_type and
 * layout_type. Every non-tip holder binds the shared header through BaseItemHolder.bindHeader
 * before its own content. Long-press handlers and CopyMenuListener share selectedPosition to mark
 * and unmark a row, and image, file, open-app and copy events go out through callback.
 */
package com.tencent.wemeet.module.chat.view.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.startActivityWithNotFound
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.im.FileInfo
import com.tencent.wemeet.module.chat.view.im.ImageInfo
import com.tencent.wemeet.module.chat.view.im.MaskImageView
import com.tencent.wemeet.module.chat.view.ChatMessageOptions.MessageInfo
import com.tencent.wemeet.module.chat.view.menu.ChatMessageMenu
import com.tencent.wemeet.module.chat.view.util.FileIconProvider
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter.ViewHolderFactory
import com.tencent.wemeet.sdk.meeting.inmeeting.view.ViewLongClickHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatImageUtil
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

/**
 * RecyclerView with a vertical LinearLayoutManager and its own AdapterImpl, both installed in
 * init.
 */
@WemeetModule(name = "chat")
class ChatRecordListView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /**
     * Helpers that join a Variant list of message segments into displayable text.
     */
    companion object {

        /**
         * Each carriage return becomes a line feed, so "a\r\nb" becomes "a\n\nb", with two line
         * breaks.
         */
        private fun String.normalizeNewline() = replace('\r', '\n')

        fun Variant.List.buildText(plain: Boolean, textKey: String, typeKey: String): CharSequence {
            val builder = SpannableStringBuilder()
            for (i in this) {
                // Read before appending, so the span covers only this segment and not earlier
                // ones.
                val start = builder.length
                val map = i.asMap()
                val text = map.getString(textKey).normalizeNewline()
                builder.append(text)
                if (plain) {
                    continue
                }
                val end = builder.length
                if (map.getInt(typeKey) == 2) {
                    builder.setSpan(UrlSpan(text), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Plain callers get a String; otherwise the builder carrying the spans is returned.
            return if (plain) builder.toString() else builder
        }

        /**
         * Rich form used by message bubbles, with clickable link segments.
         */
        fun Variant.List.buildItemText(): CharSequence {
            return buildText(false, "item_content", "item_type")
        }

        /**
         * Span-free form used by tip rows.
         */
        fun Variant.List.buildItemPlainText(): CharSequence {
            return buildText(true, "item_content", "item_type")
        }
    }

    /**
     * Casts on each access; this holds only because init installs an AdapterImpl and nothing here
     * replaces it.
     */
    private val adapterImpl: AdapterImpl get() = adapter as AdapterImpl
    /**
     * When this is null, image, file, open-app and copy events are dropped.
     */
    internal var callback: Callback? = null
    /**
     * Adapter position of the long-pressed row, or -1 for none. MessageHolder reads it to set
     * isSelected, and CopyMenuListener.onDismiss resets it.
     */
    private var selectedPosition = -1

    init {
        layoutManager = LinearLayoutManager(context)
        // No item animator, so the notifyItemChanged calls used for selection rebind rows without
        // change animations.
        itemAnimator = null
        adapter = AdapterImpl()
        setWillNotDraw(false)
    }

    /**
     * Expects data to hold "msg_list" and "update_type". Update types other than 2, 4 and 5 are
     * ignored after the copy step.
     */
    fun updateMessages(data: Variant.Map) {
        val newList = data["msg_list"].asList()
        val updateType = data.getInt("update_type")

        // Builds a fresh list from copy() of every incoming element, so the adapter does not hold
        // the incoming maps themselves.
        val messages = ArrayList<Variant.Map>().apply {
            for (i in 0 until newList.sizeDeprecated()) {
                add(newList[i].asMap().copy())
            }
        }

        when (updateType) {
            2 -> {
                // Scrolls to the bottom only when the list goes from empty to non-empty; later
                // appends leave the scroll position as it is.
                val emptyBefore = adapterImpl.itemCount == 0
                adapterImpl.addItems(messages, false)
                if (emptyBefore && messages.isNotEmpty()) {
                    scrollToPosition(adapterImpl.itemCount - 1)
                }
            }
            // Uses only the first incoming message. It finds the first row with the same msg_id,
            // then removes that row when message_status is 7 or replaces it otherwise.
            4 -> {
                var isFileSendFailed = false
                var messageId: String? = null
                if (messages.size > 0 && messages[0].has("msg_id")) {
                    messageId = messages[0]["msg_id"].asString()
                    isFileSendFailed = messages[0].getInt("message_status") == 7
                }
                // Stays -1 when nothing matches, and then the list is left unchanged.
                var pos = -1
                for (i in 0 until adapterImpl.itemCount) {
                    val item = adapterImpl.getItem(i)
                    if (item.has("msg_id") && messageId == item["msg_id"].asString()) {
                        pos = i
                        break
                    }
                }

                if (pos != -1 && messages.size > 0) {
                    if (isFileSendFailed) {
                        adapterImpl.removeItemAt(pos)
                    } else {
                        adapterImpl.replaceItemAt(pos, messages[0])
                    }
                }
            }
            5 -> {
                // collects the matching items together with a tip item left alone between removed messages
                val list = ArrayList<Variant.Map>()
                // For each incoming message, every current row is scanned. Removal happens after
                // each message's scan, so the next scan runs over the shortened list and a freshly
                // read itemCount.
                for (add in messages) {
                    for (i in 0 until adapterImpl.itemCount) {
                        val item = adapterImpl.getItem(i)
                        if (item.has("msg_id") && item.getString("msg_id") == add.getString("msg_id")) {
                            list.add(item)
                        }
                        // A tip row is one with no msg_id, or a msg_id equal to the string "null",
                        // and with msg_type 1. The tip just before a deleted row i is queued for
                        // removal when the row after i is also such a tip, or when i is the last
                        // row. The list is not cleared between incoming messages, so each
                        // removeItems call gets everything collected so far.
                        if (i - 1 >= 0 && item.has("msg_id") && item.getString("msg_id") == add.getString("msg_id")) {
                            val item2 = adapterImpl.getItem(i - 1)
                            if (!item2.has("msg_id") || item2.getString("msg_id") == "null") {
                                if (item2.getInt("msg_type") == 1) {
                                    // Traced examples: with rows [tip0, msgA, tip2], deleting A
                                    // reaches i=1, sees tip2 after it and queues tip0. With rows
                                    // [tip0, msgA], i=1 is the last row, so tip0 is queued. With
                                    // rows [tip0, msgA, msgB], tip0 stays.
                                    if (i != adapterImpl.itemCount - 1) {
                                        if (i < adapterImpl.itemCount - 1) {
                                            val item3 = adapterImpl.getItem(i + 1)
                                            if (!item3.has("msg_id") || item3.getString("msg_id") == "null") {
                                                if (item3.getInt("msg_type") == 1) {
                                                    list.add(item2)
                                                }
                                            }
                                        }
                                    } else {
                                        list.add(item2)
                                    }
                                }
                            }
                        }
                    }

                    // Called only when something matched; the accumulated list is passed each
                    // time.
                    if (list.size > 0) {
                        adapterImpl.removeItems(list)
                    }
                }
            }
        }
    }

    /**
     * Empties the adapter; selectedPosition is left as it is.
     */
    fun clear() {
        adapterImpl.clearItems()
    }

    /**
     * Counts the adapter's rows, tips included.
     */
    fun getItemCount() = adapterImpl.itemCount

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * View types: 0 is a tip, 1 an image, 2 a text message, 3 an open-app card and 4 a file.
     */
    inner class AdapterImpl : ItemListAdapter<Variant.Map>() {
        override fun createViewHolder(factory: ViewHolderFactory, viewType: Int): BaseViewHolder<Variant.Map> {
            return when (viewType) {
                // Every non-tip row is the shared container (header plus stub) with its content
                // layout inflated into the stub.
                1 -> ImageHolder(inflateItemContainer(factory, R.layout.wm_chat_record_item_part_image))
                2 -> MessageHolder(inflateItemContainer(factory, R.layout.wm_chat_record_item_part_message))
                3 -> OpenAppHolder(inflateItemContainer(factory, R.layout.wm_chat_record_item_part_open_app))
                4 -> ViewHolderFile(inflateItemContainer(factory, R.layout.wm_chat_record_item_part_file))
                else -> TipHolder(factory.inflate(R.layout.wm_chat_record_item_tip))
            }
        }

        /**
         * The stub is given the content layout and inflated before the holder is built, so the
         * holder's findViewById calls can reach content views such as tvMsgText.
         */
        private fun inflateItemContainer(factory: ViewHolderFactory, contentLayoutId: Int): View {
            val view = factory.inflate(R.layout.wm_chat_record_item_container)
            view.findViewById<ViewStub>(R.id.stubContent).apply {
                layoutResource = contentLayoutId
                inflate()
            }
            return view
        }

        /**
         * msg_type 1 wins over layout_type, so msg_type 1 with layout_type 4 is still a tip.
         * layout_type 4, 7 and 8 map to 1, 3 and 4, and any other or missing layout_type maps to
         * 2.
         */
        override fun getItemViewType(position: Int): Int {
            val msgItem = this.getItem(position)
            if (msgItem.has("msg_type") && msgItem["msg_type"].asInt() == 1) {
                return 0
            }
            if (msgItem.has("layout_type")) {
                val type = msgItem.getInt("layout_type")
                return when (type) {
                    4 -> 1
                    7 -> 3
                    8 -> 4
                    else -> 2
                }
            }
            return 2
        }
    }

    /**
     * The tip layout is inflated without the container, so itemView is the TextView itself and
     * receives plain text without links.
     */
    inner class TipHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {

        fun bindTip(position: Int, data: Variant.Map) {
            (itemView as TextView).text = data["msg_content"].asList().buildItemPlainText()
        }

        override fun onBind(position: Int, data: Variant.Map) = bindTip(position, data)
    }

    /**
     * Base for container rows. onBind only fills the header, and subclasses add their content in
     * an overridden bindHeader.
     */
    abstract inner class BaseItemHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        override fun onBind(position: Int, data: Variant.Map) {
            bindHeader(position, data)
        }

        /**
         * Overrides must call this so the time, target, private-chat label and the coloured sender
         * and receiver names are refreshed on each rebind.
         */
        @CallSuper
        open fun bindHeader(position: Int, messageMap: Variant.Map) {
            val headerLayout = itemView.findViewById<ChatItemHeaderView>(R.id.itemHeader)
            headerLayout.apply {
                setTimeLabel(messageMap.getString("msg_format_time"))
                setSendToLabel(messageMap.getString("send_to_label"))
                setPrivateChatLabel(messageMap.getString("private_chat_label"))
                setSenderName(messageMap.getString("msg_sender"), messageMap.getInt("sender_color"))
                setReceiverName(messageMap.getString("msg_receiver"), messageMap.getInt("receiver_color"))
            }
        }
    }

    /**
     * Plain text message row with clickable links, long-press copy and a send-failure marker.
     */
    inner class MessageHolder(itemView: View) : BaseItemHolder(itemView) {

        override fun onBind(position: Int, data: Variant.Map) {
            bindHeader(position, data)
        }

        override fun bindHeader(position: Int, messageMap: Variant.Map) {
            super.bindHeader(position, messageMap)
            itemView.findViewById<TextView>(R.id.tvMsgText).apply {
                text = messageMap["msg_content"].asList().buildItemText()
                // Highlights the bubble when this row is the one long-pressed; the rebind from
                // notifyItemChanged applies or clears it.
                isSelected = selectedPosition == position
                // Needed so taps on UrlSpan segments reach ClickableSpan.onClick.
                movementMethod = LinkMovementMethod.getInstance()
                setOnLongClickListener { view -> onMessageLongClick(this@ChatRecordListView, this@MessageHolder, view) }
            }
            updateSendStatus(messageMap.getInt("message_status"), messageMap.getBoolean("msg_is_self"))
        }

        /**
         * Stores the holder's layoutPosition as selected, rebinds that row so it shows as
         * selected, then opens a menu with the bubble's text as a String without spans. Returning
         * true consumes the press.
         */
        private fun onMessageLongClick(chatView: ChatRecordListView, holder: MessageHolder, view: View?): Boolean {
            view?.let {
                chatView.selectedPosition = holder.layoutPosition
                chatView.adapterImpl.notifyItemChanged(chatView.selectedPosition)
                ViewLongClickHelper.create(it, 1, chatView.CopyMenuListener((it as TextView).text.toString()))
            }
            return true
        }

        /**
         * Status 2 hides the failure marker, and status 3 shows it only for one's own messages.
         * Any other status keeps the visibility from the previous binding of this recycled view.
         */
        private fun updateSendStatus(status: Int, isSelf: Boolean) {
            val layoutSendFail = itemView.findViewById<View>(R.id.layoutSendFail)!!
            when (status) {
                2 -> layoutSendFail.visibility = View.GONE
                3 -> {
                    layoutSendFail.setVisible(isSelf)
                }
            }
        }
    }

    /**
     * Card row showing a title, description, optional image and app icon; a tap reports the whole
     * message map to callback.
     */
    inner class OpenAppHolder(itemView: View) : BaseItemHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.tvTitle)!!
        private val descView = itemView.findViewById<TextView>(R.id.tvDesc)!!
        /**
         * Not asserted non-null here, unlike its siblings; it is asserted where used.
         */
        private val imageView = itemView.findViewById<ImageView>(R.id.ivImage)
        private val appIconView = itemView.findViewById<ImageView>(R.id.ivAppIcon)!!
        private val appNameView = itemView.findViewById<TextView>(R.id.tvAppName)!!

        override fun onBind(position: Int, data: Variant.Map) {
            bindHeader(position, data)
        }

        override fun bindHeader(position: Int, messageMap: Variant.Map) {
            super.bindHeader(position, messageMap)

            // Requires layout_type 7 and a non-empty msg_content of type code 6, and then a first
            // element of type code 7. On failure it logs and returns after the header, so texts,
            // images, click listener and failure marker keep whatever this recycled view showed
            // before.
            if (!messageMap.has("layout_type")
                    || messageMap.getInt("layout_type") != 7
                    || !messageMap.has("msg_content")
                    || messageMap["msg_content"].type() != 6
                    || messageMap["msg_content"].asList().sizeDeprecated() == 0) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "chat record list item open app data invalid", null,
                        "unknown_file", "unknown_method", 0)
                return
            }
            val element = messageMap["msg_content"].asList()[0]
            if (element.type() != 7) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "chat record list item msg_content data invalid", null,
                        "unknown_file", "unknown_method", 0)
                return
            }

            // Missing keys show as empty strings. Each image is loaded only when its value has
            // type code 2 and is non-empty; otherwise its view is hidden so a recycled card shows
            // no stale picture.
            element.asMap().let { data ->
                this.titleView.text = if (data.has("title")) data.getString("title") else ""
                this.descView.text = if (data.has("description")) data.getString("description") else ""
                this.appNameView.text = if (data.has("icon_name")) data.getString("icon_name") else ""
                if (data.has("image") && data["image"].type() == 2 && data["image"].asString().isNotEmpty()) {
                    this.imageView!!.visibility = View.VISIBLE
                    Glide.with(this.imageView).load(data.getString("image")).into(this.imageView)
                } else {
                    this.imageView!!.visibility = View.GONE
                }
                if (data.has("icon_url") && data["icon_url"].type() == 2 && data["icon_url"].asString().isNotEmpty()) {
                    this.appIconView.visibility = View.VISIBLE
                    val url = data.getString("icon_url")
                    Glide.with(this.appIconView).load(url).into(this.appIconView)
                } else {
                    this.appIconView.visibility = View.GONE
                }
            }

            // Captures this binding's messageMap, so a tap always reports the row's current data.
            itemView.setOnClickListener { view -> onItemClick(this@ChatRecordListView, messageMap, view) }
            updateSendStatus(messageMap.getInt("message_status"), messageMap.getBoolean("msg_is_self"))
        }

        /**
         * Forwards to callback; with no callback the tap does nothing.
         */
        private fun onItemClick(view: ChatRecordListView, messageMap: Variant.Map, eventView: View) {
            view.callback?.onOpenAppClick(messageMap) ?: return
        }

        private fun updateSendStatus(status: Int, isSelf: Boolean) {
            val layoutSendFail = itemView.findViewById<View>(R.id.layoutSendFail)!!
            when (status) {
                2 -> layoutSendFail.visibility = View.GONE
                3 -> {
                    layoutSendFail.setVisible(isSelf)
                }
            }
        }
    }

    /**
     * Image message row. It picks the best available source and opens a preview through callback
     * on tap.
     */
    inner class ImageHolder(itemView: View) : BaseItemHolder(itemView) {

        override fun onBind(position: Int, data: Variant.Map) {
            bindHeader(position, data)
        }

        override fun bindHeader(position: Int, messageMap: Variant.Map) {
            super.bindHeader(position, messageMap)
            // Only the first ImageInfo from the parsed list is shown.
            val imageInfo = ImageInfo.fromVariantMap(messageMap)
            loadImage(imageInfo)
            updateSendStatus(messageMap.getInt("message_status"), messageMap.getBoolean("msg_is_self"))
        }

        /**
         * Tried in order: the sender's local original, then a local thumbnail whose
         * thumbDownloadStatus equals ChatImageUtil.getSampleSize(), then a remote thumbUrl through
         * Glide, then a damaged icon. An empty list leaves the view as last bound.
         */
        private fun loadImage(imageInfoList: ArrayList<ImageInfo>) {
            val info = imageInfoList.firstOrNull() ?: return

            val imageView = itemView.findViewById<MaskImageView>(R.id.ivMsgImage)!!
            val progressLayout = itemView.findViewById<LinearLayout>(R.id.progressRecord)!!
            if (info.isSender && info.sendOrigPath.isNotEmpty()) {
                //加载原图
                progressLayout.visibility = View.GONE
                ChatImageUtil.loadImage(context, imageView, info.sendOrigPath, info.origWidth, info.origHeight)
                imageView.setOnClickListener { view -> onImageTap(this, info, view) }
            } else if (info.thumbDownloadStatus == ChatImageUtil.getSampleSize() && info.thumbPath.isNotEmpty()) {
                //本地缩略图
                progressLayout.visibility = View.GONE
                ChatImageUtil.loadImage(context, imageView, info.thumbPath, info.thumbWidth, info.thumbHeight)
                imageView.setOnClickListener { view -> onThumbTap(this, info, view) }
            } else if (info.thumbUrl.isNotEmpty()) {
                progressLayout.visibility = View.VISIBLE
                ChatImageUtil.showCenteredPlaceholder(progressLayout)
                // The listener gets the progress layout, image view, info and holder so it can
                // update them when the download finishes.
                Glide.with(context)
                    .load(info.thumbUrl)
                    .listener(ChatImageLoadListener(progressLayout, imageView, info, this))
                    .into(imageView)
            } else {
                progressLayout.visibility = View.GONE
                //原图和缩略图都没有，则显示图片加载失败图标
                imageView.setImageResource(R.drawable.wm_ic_thumb_damaged)
                // Gives the damaged icon the placeholder size.
                ChatImageUtil.applyPlaceholderSize(imageView)
            }
        }

        /**
         * Both tap paths end in the same preview; only the image source differs.
         */
        private fun onImageTap(h: ImageHolder, info: ImageInfo, view: View) {
            h.openPreview(info)
        }

        private fun onThumbTap(h: ImageHolder, info: ImageInfo, view: View) {
            h.openPreview(info)
        }

        /**
         * Returns without effect when callback is null.
         */
        internal fun openPreview(info: ImageInfo) {
            callback?.onImageClick(info) ?: return
        }

        /**
         * Status 3 also hides the image itself for other people's messages. Status 2 shows it, and
         * other statuses leave it unchanged.
         */
        private fun updateSendStatus(status: Int, isSelf: Boolean) {
            val messageView = itemView.findViewById<MaskImageView>(R.id.ivMsgImage)!!
            val layoutSendFail = itemView.findViewById<View>(R.id.layoutSendFail)!!
            when (status) {
                2 -> {
                    messageView.visibility = View.VISIBLE
                    layoutSendFail.visibility = View.GONE
                }
                3 -> {
                    messageView.setVisible(isSelf)
                    layoutSendFail.setVisible(isSelf)
                }
            }
        }
    }

    /**
     * File message row with icon, name, size and progress. A long press opens a ChatMessageMenu
     * whose lifetime is tied to the file layout staying attached.
     */
    inner class ViewHolderFile(itemView: View) : BaseItemHolder(itemView) {
        /**
         * The menu from the latest long press, or null once the layout detaches.
         */
        internal var menu: ChatMessageMenu? = null
        /**
         * Dismisses and drops the menu when the view leaves the window, for example when the row
         * scrolls out, so no popup is left over a recycled row.
         */
        private val detachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                menu?.dismiss()
                menu = null
            }
        }

        /**
         * A missing msg_id becomes "" and a missing message_status becomes 0; msg_type and
         * msg_is_self are read directly.
         */
        private fun createMessageInfo(messageMap: Variant.Map): MessageInfo {
            val msgType = messageMap.getInt("msg_type")
            val msgId = if (messageMap.has("msg_id")) messageMap.getString("msg_id") else ""
            val msgSendStatus = if (messageMap.has("message_status")) messageMap.getInt("message_status") else 0
            val isSender = messageMap.getBoolean("msg_is_self")
            return MessageInfo(messageMap, isSender, msgId, msgType, msgSendStatus)
        }

        override fun onBind(position: Int, data: Variant.Map) {
            bindHeader(position, data)
        }

        override fun bindHeader(position: Int, messageMap: Variant.Map) {
            super.bindHeader(position, messageMap)
            val msgInfo = createMessageInfo(messageMap)
            setChatFile(FileInfo.fromVariantMap(messageMap), messageMap, msgInfo)
        }

        /**
         * progressValue is scaled by 100 and truncated, so 0.425 shows 42 and 0.999 shows 99.
         */
        fun setChatFile(fileInfo: FileInfo, messageMap: Variant.Map, item: MessageInfo) {
            val tvFileName = itemView.findViewById<TextView>(R.id.tvRecordFileName)!!
            val ivFileIcon = itemView.findViewById<ImageView>(R.id.ivRecordFile)!!
            val tvFileSize = itemView.findViewById<TextView>(R.id.tvRecordFileSize)!!
            val layout = itemView.findViewById<ConstraintLayout>(R.id.recordFileLayout)!!
            val progressBar = itemView.findViewById<ProgressBar>(R.id.recordProgress)!!
            progressBar.progress = (fileInfo.progressValue * 100).toInt()
            progressBar.setVisible(fileInfo.progressVisible)
            ivFileIcon.background = FileIconProvider.getFileIcon(itemView.context, fileInfo.iconType)

            tvFileName.text = fileInfo.title
            tvFileSize.text = fileInfo.subTitle
            // Throttled, so rapid repeat taps do not each reach callback.onFileClick.
            layout.setOnThrottleClickListener { view -> onFileClick(this@ChatRecordListView, messageMap, view) }
            // Carries the MessageInfo on the view for code that only has the layout.
            layout.tag = item
            layout.setOnLongClickListener { view -> onFileLongClick(layout, this@ChatRecordListView, this, item, view) }
        }

        private fun onFileClick(view: ChatRecordListView, messageMap: Variant.Map, eventView: View) {
            view.callback?.onFileClick(messageMap) ?: return
        }

        /**
         * Highlights the layout, records and rebinds the selected row, then builds the menu.
         * Returning true stops a click from also firing.
         */
        private fun onFileLongClick(layout: ConstraintLayout, view: ChatRecordListView, h: ViewHolderFile, item: MessageInfo, eventView: View): Boolean {
            layout.setBackgroundResource(R.drawable.wm_chat_message_file_select_bg)
            view.selectedPosition = h.layoutPosition
            view.adapterImpl.notifyItemChanged(view.selectedPosition)
            h.setupMenu(layout, item)
            return true
        }

        /**
         * Creates a new menu on each long press. Its selection listener switches the layout
         * between the selected and normal backgrounds, and dispatchAction receives the message
         * info.
         */
        private fun setupMenu(view: View, item: MessageInfo) {
            menu = ChatMessageMenu(context, 0).also {
                it.selectionChangeListener = { isShowMenu -> setItemBackground(isShowMenu, view) }
                it.dispatchAction(item)
            }
            // One listener is kept registered per view. Detaching dismisses whichever menu
            // is current at that moment.
            view.removeOnAttachStateChangeListener(detachListener)
            view.addOnAttachStateChangeListener(detachListener)

            // Clears the layout's selected state when the menu closes.
            menu?.setDismissListener(object : ChatMessageMenu.DismissListener {
                override fun onDismiss() {
                    view.isSelected = false
                }
            })
        }

        /**
         * true gives the highlighted background and false gives the normal one.
         */
        internal fun setItemBackground(isShowMenu: Boolean, view: View) {
            if (isShowMenu) {
                view.setBackgroundResource(R.drawable.wm_chat_message_file_select_bg)
            } else {
                view.setBackgroundResource(R.drawable.wm_chat_message_file_bg)
            }
        }
    }

    /**
     * Link span for URL segments; a tap opens the link with an ACTION_VIEW intent.
     */
    class UrlSpan(url: String) : ClickableSpan() {

        /**
         * Normalised once when the span is built, not on each click.
         */
        private val url = url.normalizeSearchQueryUrl()

        private fun String.normalizeSearchQueryUrl(): String {
            return if (!startsWith("http://", true) && !startsWith("https://", true)
                    && Uri.parse(this).scheme == null) {
                "http://$this"
            } else this
        }

        override fun onClick(widget: View) {
            val url = url
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            widget.context.startActivityWithNotFound(intent)
        }

        /**
         * Draws every link in one fixed colour with an underline, whatever the theme.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = 0xFF3940EE.toInt()
            ds.isUnderlineText = true
        }
    }

    /**
     * Menu listener for text-message copy; holds the bubble's text as it was when the long press
     * happened.
     */
    inner class CopyMenuListener(private val mText: String) : ViewLongClickHelper.MessageMenuListener {

        override fun onActionSelected(tagId: Int) {
            // Only action tag 1 is handled: it records a statistic, puts the text on the clipboard
            // and then notifies callback.
            if (1 == tagId) {
                Statistics.stat("meetingpage_impanel_null_message_copy_null_click", mapOf("situation" to "2"))
                ClipboardHelper.copyLabeledText(context, "Label", mText)
                callback?.onCopied()
            }
        }

        /**
         * Resets selectedPosition before notifying, so the rebind sees -1 and draws the row
         * unselected; nothing is refreshed if no row was selected.
         */
        override fun onDismiss() {
            val tempCurrentSelectPosition = selectedPosition
            selectedPosition = -1
            if (tempCurrentSelectPosition != -1) {
                adapterImpl.notifyItemChanged(tempCurrentSelectPosition)
            }
        }
    }

    /**
     * Receives user actions from the rows; all four methods are invoked only while callback is
     * non-null.
     */
    interface Callback {
        fun onImageClick(info: ImageInfo)
        fun onFileClick(data: Variant.Map)
        fun onOpenAppClick(data: Variant.Map)
        fun onCopied()
    }
}
