/*
 * Builds the rows of a live-room chat list, turning each message from ChatViewModel into a text
 * row or an image row. Every row is inflated from one shared frame, with a type-specific layout
 * added into its container. Binding composes a SpannableStringBuilder from a private-chat header,
 * expression images, reward text and @-mention highlights, then styles the bubble by sender and
 * wall state. Long press opens a popup menu whose actions go back to ChatViewModel and
 * RouterViewModel, and tapping an image asks for the large picture. GIF drawables made while
 * binding are kept on the holder and destroyed when the holder is recycled.
 */
package com.baijiayun.liveuibase.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.copy
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.bjyutils.kt.isOnlyEmojis
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.engine.DiskCacheStrategy
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livebase.widgets.view.RoundImageView
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.ItemPadChatBinding
import com.baijiayun.liveuibase.utils.reportProductLinkEvent
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.chat.BitmapCropTarget
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan
import com.baijiayun.liveuibase.widgets.chat.ChatImageUtil
import com.baijiayun.liveuibase.widgets.chat.ChatMessageView
import com.baijiayun.liveuibase.widgets.chat.GifCropTarget
import com.baijiayun.liveuibase.widgets.chat.RadiusBackgroundSpan
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.regex.Pattern

/**
 * RecyclerView adapter that also serves as the ChatMessageView listener, so each text row's
 * ChatMessageView calls showMenu here; all data comes from chatViewModel by position.
 */
class ChatMessageAdapter(val context: Context,
                         val chatViewModel: ChatViewModel,
                         val routerViewModel: RouterViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChatMessageView.IChatMessageListener {
    /**
     * Matches one bracketed run of ASCII letters, digits or characters from a fixed Unicode range,
     * such as "[smile]"; a match becomes an image only if chatViewModel.expressions has that exact
     * key, brackets included.
     */
    private val expressionPattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+]")
    private val atUserPattern = Pattern.compile("@[^\\t^@]*\\t")

    private fun getCurrentUserId() = routerViewModel.liveRoom.currentUser.userId

    /**
     * Built lazily and shared by every row, so getMessageTime gives 24-hour text such as
     * "14:05:09" without a new formatter per bind.
     */
    private val simpleDataFormat by lazy { SimpleDateFormat("HH:mm:ss") }
    private fun getTimeFormat() = simpleDataFormat

    /**
     * Gives a bracketed role tag for teachers and assistants only; a teacher with no custom label
     * gets "[ " + the live_teacher string + " ]", and any other sender type gets "".
     */
    fun getRoleFromMessage(message: IMessageModel): String {
        var result = ""
        if (message.from.type == LPConstants.LPUserType.Teacher) {
            result += if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeTeacherLabel)) context.getString(R.string.live_teacher) else (routerViewModel.liveRoom.customizeTeacherLabel)
        }
        if (message.from.type == LPConstants.LPUserType.Assistant) {
            result += if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeAssistantLabel)) context.getString(R.string.live_assistant) else (routerViewModel.liveRoom.customizeAssistantLabel)
        }
        if (result.isNotEmpty()) {
            result = "[ $result ]"
        }
        return result
    }

    /**
     * Both name helpers pass the raw name through getEncodePhoneNumber, so rows never show the
     * name field unprocessed.
     */
    private fun getEncodedUserName(userModel: IUserModel): String = getEncodePhoneNumber(userModel.name)
    fun getNameFromMessage(message: IMessageModel): String = getEncodePhoneNumber(message.from.name)

    /**
     * Formats with the shared HH:mm:ss formatter, so only the time of day appears and the date is
     * dropped.
     */
    fun getMessageTime(message: IMessageModel): String {
        return getTimeFormat().format(message.timestamp)
    }

    /**
     * One ColorDrawable is reused as both placeholder and error image for every image request in
     * the adapter.
     */
    private val failedColorDrawable by lazy { ColorDrawable(ContextCompat.getColor(context, R.color.live_half_transparent)) }
    private fun getFailedDrawable() = failedColorDrawable

    /**
     * Builds a new 8dp rounded drawable on each call, so bound rows do not share one drawable
     * instance.
     */
    private fun getWallStateBackground(): Drawable =
            DrawableBuilder().solidColor(Color.parseColor("#CC1E5EFF")).cornerRadius(8.dp).build()

    /**
     * Background for the current user's own bubbles, coloured from the theme attribute that also
     * colours @-mention chips.
     */
    private fun getLiveProductBackground(): Drawable {
        return DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .cornerRadius(8.dp).build()
    }

    private fun getDefaultBubbleBackground(): Drawable =
            DrawableBuilder().solidColor(ContextCompat.getColor(context, R.color.base_main_color_layer_20)).cornerRadius(8.dp).build()

    /**
     * Gesture listener for one image row; it captures the message and the holder's view at
     * creation, so a new one is made on every bind.
     */
    inner class PressListener(val message: IMessageModel?, holder: RecyclerView.ViewHolder, var isImage: Boolean) : GestureDetector.SimpleOnGestureListener() {
        var itemView: View? = null
        var adapterPosition: Int = 0

        init {
            itemView = holder.itemView
            adapterPosition = holder.adapterPosition
        }

        // Opens the same popup menu as text rows, at the raw screen point of the press.
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            if (itemView != null && message != null) {
                showMenu(e.rawX.toInt(), e.rawY.toInt(), itemView!!, message!!, isImage)
            }
        }

        // Returns true even for non-image taps, so the single tap counts as handled either way.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (isImage && message != null) {
                chatViewModel.showBigChatPicture.value = (message!!.url)
            }
            return true
        }
    }

    /**
     * Builds the menu entries from the user's role and the message, then runs the chosen action;
     * entries are matched back by their label text, so every label used here must be distinct.
     */
    override fun showMenu(x: Int, y: Int, parentView: View, iMessageModel: IMessageModel, isImage: Boolean) {
        val context = context
        val popupWindow = PopupWindow(context)
        popupWindow.isFocusable = true
        popupWindow.width = 80.dp
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        val items = ArrayList<String>()

        // Status 1 offers recall, status 2 offers delete, and any other value offers neither.
        val recallStatus = chatViewModel.getRecallStatus(iMessageModel)
        if (recallStatus == 1) {
            items.add(context.getString(R.string.live_chat_recall))
        }
        if (recallStatus == 2) {
            items.add(context.getString(R.string.live_chat_delete))
        }

        // Copy is always offered; sticky or unsticky is offered only to teachers and assistants,
        // including group ones, and the label flips on whether the message is already sticky.
        items.add(context.getString(R.string.live_chat_copy))
        if (routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant) {
            if (chatViewModel.containsMessageInSticky(iMessageModel)) {
                items.add(context.getString(R.string.live_chat_sticky_cancel))
            } else {
                items.add(context.getString(R.string.live_chat_sticky))
            }
        }

        // Report is offered only when the sender's number differs from the current user's, so
        // nobody can report their own message.
        if (iMessageModel.from?.number != routerViewModel.liveRoom.currentUser?.number) {
            items.add(context.getString(R.string.bjy_base_chat_report))
        }
        // Quoting is offered only outside a private-chat target, for non-private, non-image
        // messages.
        if (routerViewModel.privateChatUser.value == null && !iMessageModel.isPrivateChat && iMessageModel.messageType != LPConstants.MessageType.Image) {
            items.add(context.getString(R.string.bjy_base_chat_reference))
        }

        // The menu is a plain ListView with a themed rounded, stroked background and no dividers.
        val listView = ListView(this.context)
        val shape = GradientDrawable()
        shape.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(listView.context, R.attr.base_theme_window_bg_color))
        shape.setStroke(1, ContextCompat.getColor(listView.context, R.color.base_bg_stroke))
        shape.cornerRadius = listView.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius).toFloat()
        listView.background = shape
        listView.adapter = ArrayAdapter(listView.context, R.layout.bjy_menu_chat_message, items.toTypedArray())
        listView.dividerHeight = 0
        listView.setPadding(0, 2.dp, 0, 2.dp)
        listView.setOnItemClickListener { parent, view, position, id ->
            val menuItem = items[position]
            // The when compares the tapped label against each resource string in order, and the
            // first equal label wins.
            when (menuItem) {
                listView.resources.getString(R.string.live_chat_copy) -> {
                    if (isImage) {
                        // Images are copied as "[img:" + url + "]" rather than as the empty text
                        // content.
                        copy(listView.context, "[img:" + iMessageModel.url + "]")
                    } else {
                        copy(listView.context, iMessageModel.content)
                    }
                }
                context.getString(R.string.live_chat_sticky) -> {
                    chatViewModel.addSticky(iMessageModel)
                }
                context.getString(R.string.live_chat_sticky_cancel) -> {
                    chatViewModel.cancelSticky(iMessageModel)
                }
                context.getString(R.string.bjy_base_chat_report) -> {
                    routerViewModel.action2Report.postValue(iMessageModel)
                }
                // Opens the send-message screen first, then publishes a reference model built from
                // this message so the composer can show the quote.
                context.getString(R.string.bjy_base_chat_reference) -> {
                    routerViewModel.actionShowSendMessageFragment.value = ""
                    val lpMessageReferenceModel = LPMessageReferenceModel()
                    lpMessageReferenceModel.setReferenceModel(iMessageModel)
                    chatViewModel.referenceModel.value = lpMessageReferenceModel
                }
                else -> {
                    chatViewModel.reCallMessage(iMessageModel)
                }
            }
            popupWindow.dismiss()
        }

        popupWindow.contentView = listView
        // Shifting x by half of the 80dp width centres the popup horizontally on the touch point.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, x - (popupWindow.width / 2), y - popupWindow.height)
    }

    /**
     * Turns text into spans by replacing every known expression key with an image span sized to
     * the TextView's text size, then adds @-mention highlights; GIF resources are collected only
     * when a holder is passed, so they can be destroyed on recycle.
     */
    fun getMixText(srcContent: String, textView: TextView, textViewHolder: TextViewHolder? = null, iMessageModel: IMessageModel? = null): SpannableStringBuilder {
        val ssb = SpannableStringBuilder.valueOf(srcContent)
        val matcher = expressionPattern.matcher(ssb.toString())
        var gifDrawables: ArrayList<URLImageParser.GlideGifDrawable>? = null
        var gifImageParsers: ArrayList<URLImageParser>? = null
        // Each match is looked up separately, so an unknown key such as "[foo]" stays as plain
        // text.
        while (matcher.find()) {
            val key = matcher.group()
            if (chatViewModel.expressions.containsKey(key)) {
                val imageParser = URLImageParser(textView, textView.textSize)
                val drawable = imageParser.getDrawable(chatViewModel.expressions.get(key))
                val centerImageSpan = CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                ssb.setSpan(centerImageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                ssb.removeSpan(key)
                // GIFs are recorded only when a holder is given, because only a holder can destroy
                // them later through clearGifCache.
                if (textViewHolder != null && drawable is URLImageParser.GlideGifDrawable) {
                    if (gifDrawables == null) {
                        gifDrawables = ArrayList()
                    }
                    gifDrawables.add(drawable)
                    if (gifImageParsers == null) {
                        gifImageParsers = ArrayList()
                    }
                    gifImageParsers.add(imageParser)
                }
            }
        }

        // Runs on the original string so the match offsets line up with the builder's text, since
        // image spans leave the characters in place.
        highlightAtUsers(srcContent, iMessageModel, ssb)

        // The lists are handed over only when at least one GIF was found; otherwise the holder
        // keeps whatever it already had.
        if (gifDrawables != null && gifImageParsers != null && textViewHolder != null) {
            textViewHolder.setGifCache(gifDrawables, gifImageParsers)
        }
        return ssb
    }


    /**
     * Styles mention chips on ssb in place and returns it; nothing is styled when there is no
     * message, no at-list, or at-user is disabled in the room.
     */
    private fun highlightAtUsers(content: String, iMessageModel: IMessageModel?, ssb: SpannableStringBuilder): SpannableStringBuilder {
        if ((iMessageModel == null) || (iMessageModel.atUserList == null)
                || !routerViewModel.liveRoom.chatVM.enableUserAtUser()) {
            return ssb
        }
        var highLight = false
        val isMine = iMessageModel.from?.number == routerViewModel.liveRoom.currentUser.number
        // On your own message any mention highlights; on others' messages only an "all" entry or
        // your own number in the at-list does.
        if (isMine) {
            highLight = iMessageModel.atUserList.isNotEmpty()
        } else {
            for (lpAtUserModel in iMessageModel.atUserList) {
                val remoteAll = ("all" == lpAtUserModel.number)
                val me = TextUtils.equals(routerViewModel.liveRoom.currentUser.number, lpAtUserModel.number)
                if (remoteAll || me) {
                    highLight = true
                    break
                }
            }
        }

        // Candidate texts are built as "@" + name + tab, so a match only styles when it equals a
        // name on the message's at-list.
        if (highLight) {
            val uList = arrayListOf<String>()
            iMessageModel.atUserList.forEach {
                uList.add("@${it.name}\t")
            }

            val matcher = atUserPattern.matcher(content)
            while (matcher.find()) {
                val whole = matcher.group()
                // On others' messages only the at-all label, compared ignoring case, or your own
                // name is styled; on your own message every listed mention is.
                if (isMine || whole.equals("@${context.getString(R.string.bjy_base_at_all)}\t", true) || whole == "@${routerViewModel.liveRoom.currentUser.name}\t") {
                    if (uList.contains(whole)) {
                        val bgColor = if (isMine) ContextCompat.getColor(context, R.color.base_white) else ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)
                        val textColor = if (isMine) ContextCompat.getColor(context, R.color.base_theme_live_product) else ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color)
                        // The end is matcher.end() - 1 so the trailing tab stays out of the chip;
                        // in "@Amy\t" at offset 0 the chip covers offsets 0 to 4, which is "@Amy".
                        ssb.setSpan(RadiusBackgroundSpan(bgColor,
                                textColor, 2f.dp.toInt()),
                                matcher.start(),
                                matcher.end() - 1,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                    }
                }
            }
        }
        return ssb
    }

    /**
     * Builds reward text for cash or for a gift, choosing cash when giftName is empty.
     */
    fun getRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val giftPrefix = context.getString(R.string.bjy_live_reward_gift_prefix)
        val moneyPrefix = context.getString(R.string.bjy_live_reward_cash_prefix)
        val surfix = context.resources.getString(R.string.bjy_live_reward_cash_suffix)

        // With prefix length 2 and price "10", the text is prefix, space, currency sign, "10",
        // space, suffix; bold runs from 3 to 6, covering the sign and the price.
        if (TextUtils.isEmpty(message.data.giftName)) {
            //金额
            ssb.append(moneyPrefix).append(" ").append("\uffe5")
                    .append(message.data.price).append(" ")
                    .append(surfix)
                    .setSpan(StyleSpan(Typeface.BOLD),
                            moneyPrefix.length + 1,
                            moneyPrefix.length + message.data.price.length + 2,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            // Bold covers only the gift name; with prefix length 3 and name length 2, that is
            // offsets 3 to 5.
            ssb.append(giftPrefix)
                    .append(message.data.giftName)
                    .setSpan(StyleSpan(Typeface.BOLD),
                            giftPrefix.length,
                            giftPrefix.length + message.data.giftName.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            // The suffix follows one space, so it starts at prefix length + name length + 1.
            ssb.append(" ")
                    .append(surfix)
            // The image span covers the suffix characters, so the suffix is drawn as the gift
            // image; with prefix 3, name 2 and suffix 1, it spans 6 to 7.
            val imageParser = URLImageParser(textView, textView.textSize)
            val drawable = imageParser.getDrawable(message.data.giftImg)
            val centerImageSpan = CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            ssb.setSpan(centerImageSpan,
                    giftPrefix.length + message.data.giftName.length + 1,
                    giftPrefix.length + message.data.giftName.length + surfix.length + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.removeSpan(surfix)
        }
        return ssb
    }

    /**
     * Maps the sender's end type to a client icon; any type not listed gets the unknown icon.
     */
    fun getClientTypeRes(message: IMessageModel): Drawable? {
        when (message.from.endType) {
            LPConstants.LPEndType.PC_Client -> return ContextCompat.getDrawable(context, R.drawable.ic_chat_client_pc)
            LPConstants.LPEndType.PC_H5 -> return ContextCompat.getDrawable(context, R.drawable.ic_chat_client_phone_h5)
            LPConstants.LPEndType.PC_HTML -> return ContextCompat.getDrawable(context, R.drawable.ic_chat_client_pc_web)
            LPConstants.LPEndType.PC_MAC_Client -> return ContextCompat.getDrawable(context, R.drawable.ic_chat_client_mac)
            LPConstants.LPEndType.Android -> return ContextCompat.getDrawable(context, R.drawable.ic_chat_client_android)
            LPConstants.LPEndType.iOS -> return ContextCompat.getDrawable(context, R.drawable.ic_chat_client_ios)
            else -> return ContextCompat.getDrawable(context, R.drawable.ic_chat_client_unkown)
        }
    }

    /**
     * Only LPUserModel senders get name and avatar click handlers, which is why the companion
     * handlers can cast to LPUserModel.
     */
    private fun bindUserClickListeners(viewHolder: RecyclerView.ViewHolder, userModel: IUserModel) {
        if (userModel !is LPUserModel) {
            return
        }
        viewHolder.itemView.findViewById<TextView>(R.id.chat_user_name).setOnClickListener {
            onUserNameClick(this, userModel, it)
        }
        viewHolder.itemView.findViewById<RoundImageView>(R.id.chat_user_avatar).setOnClickListener {
            onUserAvatarClick(this, userModel, it)
        }
    }

    /**
     * Removes every known expression key from the text, and String.replace removes each repeat
     * too, so "hi[smile][smile]" becomes "hi"; the result is what gets translated.
     */
    fun getTranslateText(srcContent: String): String {
        val matcher = expressionPattern.matcher(srcContent)
        var ssb = srcContent
        while (matcher.find()) {
            val key = matcher.group()
            if (chatViewModel.expressions.containsKey(key)) {
                ssb = ssb.replace(key, "")
            }
        }
        return ssb
    }

    /**
     * Binds by position: first the optional private-chat header, then the text or image branch
     * chosen by holder type.
     */
    @SuppressLint("ClickableViewAccessibility", "RecyclerView")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Positions outside the current count are ignored, since the message list can change
        // between layout and bind.
        if (position < 0 || position >= itemCount) return

        // Binding the last message means the newest one is on screen, so the new-message reminder
        // is turned off.
        if (position == chatViewModel.count - 1) {
            chatViewModel.showMessageReminder.value = false
        }

        val message = chatViewModel.getMessage(position)
        bindUserClickListeners(viewHolder, message.from)
        val ssb = SpannableStringBuilder()
        // The private-chat header is prepended only when the list is not already a private
        // conversation and this user may whisper; the row itself is bound either way.
        if (!chatViewModel.isPrivateChatMode && message.isPrivateChat && routerViewModel.liveRoom.chatVM.canWhisper()) {
            // A whisper can be both sent and received by the current user, and then both header
            // lines are added.
            val isSentMessage = message.from.userId == getCurrentUserId()
            val receiveMessage = message.to == getCurrentUserId()

            // Falls back to the raw target id when there is no target user model.
            val toName = if (message.toUser == null) message.to else getEncodedUserName(message.toUser)
            if (isSentMessage) {
                // The fixed prefix is two characters plus two spaces, so the colour span starts at
                // 4 and covers only toName; for toName "Bo" it spans 4 to 6.
                val toUser = SpannableString("\u79c1\u804a  $toName")
                toUser.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.base_white)), 4, 4 + toName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(toUser).append("\n")
            }
            if (receiveMessage) {
                // The same four-character offset applies here, and the span runs to the string's
                // end so only the last character is coloured.
                val toUser = SpannableString("\u79c1\u804a  \u6211")
                toUser.setSpan(ForegroundColorSpan(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)), 4, "\u79c1\u804a  \u6211".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(toUser).append("\n")
            }
        }
        // Text rows get header, content, bubble, reference, translation and link handling; image
        // rows get the picture and its gestures.
        if (viewHolder is TextViewHolder) {
            viewHolder.dataBinding.message = message
            viewHolder.dataBinding.adapter = this
            // Both branches set visibility, so a recycled row never keeps another message's group
            // label; a missing group name shows as "".
            if (shouldShowGroupName(message.from.group)) {
                viewHolder.dataBinding.chatGroupName.visibility = View.VISIBLE
                viewHolder.dataBinding.chatGroupName.text = String.format(context.getString(R.string.live_chat_group),
                        routerViewModel.liveRoom.onlineUserVM.groupMap?.get(message.from.group)?.groupItemModel?.name ?: "")
            } else {
                viewHolder.dataBinding.chatGroupName.visibility = View.GONE
            }

            // The listener is set again on each bind so long presses on this view reach showMenu.
            val chatMessageView = viewHolder.chatMessageView
            chatMessageView.setChatMessageListener(this)
            // Reward messages use reward text; every other text-type message goes through
            // expression and mention parsing.
            if (message.messageType == LPConstants.MessageType.Reward) {
                ssb.append(getRewardText(message, chatMessageView.textView))
            } else {
                ssb.append(getMixText(message.content, chatMessageView.textView, viewHolder, message))
            }
            if (!TextUtils.isEmpty(ssb)) {
                ssb.setSpan(chatMessageView.lineHeightSpan, 0, ssb.length - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            chatMessageView.textView.text = ssb

            // Wall-state styling applies only to teachers, assistants, or the message's own
            // sender; everyone else sees the normal bubble.
            if (message.wallState == 1 && (routerViewModel.liveRoom.isTeacherOrAssistant ||
                            TextUtils.equals(routerViewModel.liveRoom.currentUser.number, message.from.number))) {
                chatMessageView.setMessageContainerBackground(getWallStateBackground(), true)
                chatMessageView.setTextColor(ContextCompat.getColor(chatMessageView.context, R.color.base_white))
            } else {
                // Own messages get the product-colour bubble with white text; others get the
                // default bubble with theme text colour.
                chatMessageView
                        .setMessageContainerBackground(if (message.from.number == routerViewModel.liveRoom.currentUser.number) getLiveProductBackground()
                        else getDefaultBubbleBackground(), false)

                if (message.from.number == routerViewModel.liveRoom.currentUser.number) {
                    chatMessageView.setTextColor(ContextCompat.getColor(chatMessageView.context, R.color.base_white))
                } else {
                    chatMessageView.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(chatMessageView.context, R.attr.base_theme_window_main_text_color))
                }
            }

            chatMessageView.setDivideLineColor(if (message.from.number == routerViewModel.liveRoom.currentUser.number)
                ContextCompat.getColor(chatMessageView.context, R.color.base_divider_line_myself)
            else
                ContextCompat.getColor(chatMessageView.context, R.color.base_divider_line_other))

            // The TextView is made not focusable or clickable so touches fall through to the row's
            // own gesture handling.
            chatMessageView.textView.isFocusable = false
            chatMessageView.textView.isClickable = false
            chatMessageView.textView.isLongClickable = false
            // Translation is enabled only when the partner config allows it, and never for emoji
            // or reward messages.
            chatMessageView.enableTranslation(routerViewModel.liveRoom.partnerConfig.isEnableChatTranslation
                    && message.messageType != LPConstants.MessageType.Emoji
                    && message.messageType != LPConstants.MessageType.EmojiWithName
                    && message.messageType != LPConstants.MessageType.Reward)
            chatMessageView.setMessageModel(message)
            // The translate button shows only when text remains after removing expressions and the
            // content is not just emojis.
            chatMessageView.setTranslateButtonVisibility(getTranslateText(message.content).isNotEmpty() && !isOnlyEmojis(message.content))

            // Reference and translation views are removed before being re-added, because a
            // recycled holder may still show them from an earlier message.
            chatMessageView.removeReference()
            if (message.reference != null) {

                chatMessageView.addReferenceMessage()
                val referenceContent = message.reference.content
                val referenceSsb = SpannableStringBuilder()
                // A quoted reward is rebuilt as reward text; other quotes are parsed without a
                // message model, so they get no mention highlights.
                if (message.reference.messageType == LPConstants.MessageType.Reward) {
                    referenceSsb.append(getRewardText(message.reference, chatMessageView.tvReference))
                } else {
                    referenceSsb.append(getMixText(referenceContent, chatMessageView.tvReference, viewHolder, null))
                    if (!TextUtils.isEmpty(referenceContent)) {
                        referenceSsb.setSpan(chatMessageView.lineHeightSpan, 0, referenceContent.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }

                // Quote text colour follows whether the outer message is the current user's, not
                // who wrote the quote.
                if (message.from.number == routerViewModel.liveRoom.currentUser.number) {
                    chatMessageView.tvReference.setTextColor(ContextCompat.getColor(chatMessageView.context, R.color.bjy_base_assistant_reference_text_color_self))
                } else {
                    chatMessageView.tvReference.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(chatMessageView.context, R.attr.base_theme_window_assistant_text_color))
                }

                chatMessageView.tvReference.text = referenceSsb
            }

            // Shows any stored translation for this position after clearing the old one.
            chatMessageView.removeTranslate()
            chatMessageView.addTranslateMessage(chatViewModel.getTranslateResult(position))
            // The same control toggles: if the message is already translated into the target
            // language and showing, the translation is removed; otherwise it is requested.
            chatMessageView.setOnProgressListener {
                var targetLanguage = chatViewModel.languageTranslateTo
                // A blank target language falls back to "zh".
                if (targetLanguage.isBlank()) {
                    targetLanguage = "zh"
                }
                if ((message as LPMessageModel).translateLanguage == targetLanguage && chatMessageView.isTranslate) {
                    chatMessageView.removeTranslate()
                    chatViewModel.removeTranslateResult(message)
                } else {
                    // The language is stored on the message before the request, so the next tap
                    // can tell that this translation already exists.
                    message.translateLanguage = targetLanguage
                    chatViewModel.translateMessage(getTranslateText(message.content),
                            message.from.userId + message.timestamp.time,
                            "auto",
                            targetLanguage)
                }
            }

            // highLightContent
            if (message.from.type == LPConstants.LPUserType.Teacher || message.from.type == LPConstants.LPUserType.Assistant) {
                // Only teacher and assistant messages get URL spans and product-link reporting;
                // others have auto-linking turned off.
                HyperLinkHelper.applyUrlSpan(chatMessageView.textView)
                routerViewModel.liveRoom.reportProductLinkEvent(chatMessageView.textView)
            } else {
                chatMessageView.textView.autoLinkMask = 0
            }

        } else if (viewHolder is ImageViewHolder) {
            viewHolder.dataBinding.message = message
            viewHolder.dataBinding.adapter = this

            // Same group-label rule as text rows.
            if (shouldShowGroupName(message.from.group)) {
                viewHolder.dataBinding.chatGroupName.visibility = View.VISIBLE
                viewHolder.dataBinding.chatGroupName.text = String.format(context.getString(R.string.live_chat_group),
                        routerViewModel.liveRoom.onlineUserVM.groupMap?.get(message.from.group)?.groupItemModel?.name ?: "")
            } else {
                viewHolder.dataBinding.chatGroupName.visibility = View.GONE
            }

            // Cleared first because a recycled holder may still carry the retry or touch listener.
            viewHolder.ivImg.setOnClickListener(null)
            viewHolder.ivImg.setOnTouchListener(null)
            // A local upload still in progress is shown from its file, with upload state overlays
            // and no gesture menu.
            if (message is UploadingImageModel) {
                val size = IntArray(2)
                val options = BitmapFactory.Options()
                // Bounds-only decoding fills outWidth and outHeight without loading pixels, so the
                // local image can be sized cheaply.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(message.url, options)
                size[0] = options.outWidth
                size[1] = options.outHeight
                // The array is passed with 100dp and 50dp limits and then supplies the override
                // size for Glide.
                ChatImageUtil.calculateImageSize(size, 100.dp, 50.dp)
                val chatImageOptions = RequestOptions()
                        .override(size[0], size[1])
                        .placeholder(getFailedDrawable())
                        .error(getFailedDrawable())

                Glide.with(context)
                        .load(File(message.url))
                        .apply(chatImageOptions)
                        .into(viewHolder.ivImg)

                // Status 0 shows the mask; status 1 shows the exclamation mark and retries the
                // upload queue on tap; other values leave both views as they were.
                val status = message.status
                if (status == 0) {
                    viewHolder.tvMask.visibility = View.VISIBLE
                    viewHolder.tvExclamation.visibility = View.GONE
                } else if (status == 1) {
                    viewHolder.tvMask.visibility = View.GONE
                    viewHolder.tvExclamation.visibility = View.VISIBLE
                    viewHolder.ivImg.setOnClickListener { chatViewModel.continueUploadQueue() }
                }
            } else {
                // Remote images are requested at 300x300 and then cropped by the target into the
                // row.
                val chatImageOptions = RequestOptions()
                        .override(300, 300) //缓存 3 倍大
                        .placeholder(getFailedDrawable())
                        .error(getFailedDrawable())

                when {
                    // The ".gif" check is case-sensitive; GIFs load as animations with RESOURCE
                    // disk caching, and everything else loads as a bitmap from a scaled URL.
                    message.url.endsWith(".gif") -> {
                        Glide.with(context)
                                .asGif()
                                .apply(chatImageOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .load(message.url)
                                .into(GifCropTarget(viewHolder.ivImg, 100, 50))
                    }
                    else -> {
                        Glide.with(context)
                                .asBitmap()
                                .load(AliCloudImageUtil.getScaledUrl(message.url, "m_mfit", 300, 300))
                                .apply(chatImageOptions)
                                .into(BitmapCropTarget(viewHolder.ivImg, 100, 50))
                    }
                }

                viewHolder.tvMask.visibility = View.GONE
                viewHolder.tvExclamation.visibility = View.GONE

                // The touch listener consumes every event and passes each one to the detector,
                // which handles the long-press menu and the tap for a large picture.
                val detector = GestureDetectorCompat(context, PressListener(message, viewHolder, true))
                viewHolder.ivImg.setOnTouchListener { _, event ->
                    detector.onTouchEvent(event)
                    true
                }
            }

        }
    }

    /**
     * Only Image messages get the image layout; every other type, known or not, is laid out as
     * text.
     */
    override fun getItemViewType(position: Int): Int {
        return when (chatViewModel.getMessage(position).messageType) {
            LPConstants.MessageType.Text, LPConstants.MessageType.Emoji, LPConstants.MessageType.EmojiWithName, LPConstants.MessageType.Reward -> TEXT_TYPE
            LPConstants.MessageType.Image -> IMAGE_TYPE
            else -> TEXT_TYPE
        }
    }

    /**
     * Inflates the shared frame with data binding, then inflates the type layout into
     * chatContainer, attaching it so the holder can find its child views.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataBinding: ItemPadChatBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.item_pad_chat,
                viewGroup,
                false)
        val view = dataBinding.root
        val container = dataBinding.chatContainer

        return when (viewType) {
            TEXT_TYPE -> {
                LayoutInflater.from(context).inflate(R.layout.item_pad_chat_text, container)
                TextViewHolder(dataBinding, view)
            }
            IMAGE_TYPE -> {
                LayoutInflater.from(context).inflate(R.layout.bjy_item_chat_image, container)
                ImageViewHolder(dataBinding, view)
            }
            else -> TextViewHolder(dataBinding, view)
        }
    }

    /**
     * The count comes straight from chatViewModel, so it must change together with the adapter's
     * notify calls.
     */
    override fun getItemCount(): Int {
        return chatViewModel.count
    }

    /**
     * Destroys the GIF drawables and parsers held by a text holder before the holder is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is TextViewHolder) {
            holder.clearGifCache()
        }
    }

    /**
     * Group names need the partner flag set to 1 and a non-zero group; teachers and assistants see
     * every group, while group teachers see every group unless my-group publishing is on, and then
     * only their own.
     */
    private fun shouldShowGroupName(group: Int): Boolean {
        return routerViewModel.liveRoom.partnerConfig.liveChatShowGroupName == 1 &&
                group != 0 &&
                //1、若老师或助教可见所有小组信息
                (routerViewModel.liveRoom.isTeacherOrAssistant ||
                        //2、若为分组老师或助教，enableMyGroupUsersPublish 时仅可见本组信息，否则可见全部
                        (routerViewModel.liveRoom.isGroupTeacherOrAssistant && (!routerViewModel.liveRoom.onlineUserVM.enableMyGroupUsersPublish() || routerViewModel.liveRoom.currentUser.group == group)))

    }


    /**
     * Holder for image rows; its views come from the layout inflated into the shared container.
     */
    class ImageViewHolder(val dataBinding: ItemPadChatBinding, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.item_chat_image_name)
        val tvExclamation: TextView = itemView.findViewById(R.id.item_chat_image_exclamation)
        val ivImg: ImageView = itemView.findViewById(R.id.item_chat_image)
        val tvMask: TextView = itemView.findViewById(R.id.item_chat_image_mask)

        /**
         * The image layout's own name label is hidden because the shared frame already shows the
         * sender.
         */
        init {
            nameView.visibility = View.GONE
        }
    }

    /**
     * Holder for text rows; besides its views, it keeps the GIF resources made while binding so
     * they can be destroyed on recycle.
     */
    class TextViewHolder(val dataBinding: ItemPadChatBinding, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chatMessageView: ChatMessageView = itemView.findViewById(R.id.chat_message_content)
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var gifImageParsers: List<URLImageParser>? = null

        /**
         * Calls onDestroy on every stored GIF drawable and parser; the lists are kept, so a second
         * call destroys them again.
         */
        fun clearGifCache() {
            if (gifDrawables != null) {
                for (gifDrawable in gifDrawables!!) {
                    gifDrawable.onDestroy()
                }
            }
            if (gifImageParsers != null) {
                for (urlImageParser in gifImageParsers!!) {
                    urlImageParser.onDestroy()
                }
            }
        }

        /**
         * Replaces both stored lists without destroying the old ones.
         */
        fun setGifCache(gifDrawables: List<URLImageParser.GlideGifDrawable>, gifImageParsers: List<URLImageParser>) {
            this.gifDrawables = gifDrawables
            this.gifImageParsers = gifImageParsers
        }


    }

    /**
     * View-type constants and the click handlers attached by bindUserClickListeners.
     */
    companion object {

        const val TEXT_TYPE = 0
        const val IMAGE_TYPE = 1

        /**
         * Name and avatar clicks open the same options menu; the cast holds because handlers are
         * attached only for LPUserModel senders.
         */
        private fun onUserNameClick(chatMessageAdapter: ChatMessageAdapter,
                                    userModel: IUserModel,
                                    v: View) {
            ChatOptMenuHelper.showOptMenu(
                    chatMessageAdapter.context,
                    chatMessageAdapter.routerViewModel,
                    v,
                    userModel as LPUserModel, true)
        }

        private fun onUserAvatarClick(chatMessageAdapter: ChatMessageAdapter,
                                      userModel: IUserModel,
                                      v: View) {
            ChatOptMenuHelper.showOptMenu(
                    chatMessageAdapter.context,
                    chatMessageAdapter.routerViewModel,
                    v,
                    userModel as LPUserModel, true)
        }
    }
}
