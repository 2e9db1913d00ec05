/*
 * Shows the live-room chat list as a fragment, in either a full chat pad mode or a floating mode
 * for students and visitors. Setup runs in two stages. init binds the views, builds ChatViewModel
 * and wires click handlers. initSuccess runs later, when the router's navigate-to-main action
 * emits true, and attaches the adapter and subscribes to the view model's LiveData streams. Those
 * streams drive list refreshes, auto-scrolling, the new-message and @-mention reminders, sticky
 * messages, private-chat status, lottery countdowns and forbidden-chat state. Observers registered
 * with observeForever, the Rx timers and the popup are released in onDestroyView before the
 * binding is cleared.
 */
package com.baijiayun.liveuibase.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.LPChatMessageParser
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment
import com.baijiayun.livebase.widgets.dialog.preview.ChatSavePicDialogFragment
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.chat.floating.FloatingStudentMessageAdapter
import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.widgets.chat.TextLineHeightSpan
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Fragment that shares routerViewModel with the rest of the live room and owns a ChatViewModel
 * built from it; most UI changes arrive as LiveData values set on either model.
 */
class ChatPadFragment : BasePadFragment() {
    private var _binding: FragmentPadChatListBinding? = null
    /**
     * Non-null view access, valid only from init until onDestroyView sets _binding back to null;
     * reading it outside that window throws.
     */
    val binding: FragmentPadChatListBinding
        get() = _binding!!
    lateinit var chatViewModel: ChatViewModel
    private var pendingDisposable: Disposable? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Lazy because it needs chatViewModel, which is lateinit and assigned in init, so the first
     * access must come after init has run.
     */
    val messageAdapter: ChatMessageAdapter by lazy {
        ChatMessageAdapter(requireContext(), chatViewModel, routerViewModel)
    }
    // 悬浮消息 adapter
    private val floatingAdapter: FloatingStudentMessageAdapter? by lazy {
        context?.let {
            FloatingStudentMessageAdapter(
                it,
                routerViewModel.liveRoom,
                ShowDiscussionAction(this)
            )
        }
    }
    /**
     * Each pair holds the code stored in chatViewModel.languageTranslateTo (first) and the label
     * shown in the language menu (second); the menu rows and click positions index this list
     * directly.
     */
    private val translateLanguages: List<Pair<String, String>> by lazy {
        listOf(
            Pair("hkm", resources.getString(R.string.bjy_live_translate_language_cambodian)),
            Pair("en", resources.getString(R.string.bjy_live_translate_language_english)),
            Pair("jp", resources.getString(R.string.bjy_live_translate_language_japanese)),
            Pair("vie", resources.getString(R.string.bjy_live_translate_language_vietnamese)),
            Pair("id", resources.getString(R.string.bjy_live_translate_language_indonesian)),
            Pair("zh", resources.getString(R.string.bjy_live_translate_language_simplified_chinese)),
            Pair("cht", resources.getString(R.string.bjy_live_translate_language_traditional_chinese))
        )
    }

    /**
     * Called by navigateToMainObserver once the room reports it is ready. The three observeForever
     * registrations here are removed in onDestroyView, and the rest are bound to the fragment's
     * own lifecycle.
     */
    private fun initSuccess() {
        binding.sendMessageBtn.text = getSendButtonText()
        binding.chatPrivateStart.visibility =
            if (routerViewModel.liveRoom.chatVM.canWhisper()) View.VISIBLE else View.GONE
        binding.chatRecyclerView.layoutManager =
            LinearLayoutWrapManager(getContext())
        binding.chatRecyclerView.adapter = messageAdapter
        chatViewModel.subscribe()
        chatViewModel.notifyDataSetChange.observeForever(notifyDataSetChangeObserver)
        // Any non-null load-complete signal stops the pull-to-refresh spinner, whatever its value.
        chatViewModel.notifyLoadDataComplete.observe(this) {
            it?.let { binding.refreshLayout.isRefreshing = false }
        }
        chatViewModel.notifyItemChange.observeForever(notifyItemChangeObserver)
        chatViewModel.notifyItemInsert.observeForever(notifyItemInsertObserver)
        chatViewModel.notifyStickyMessage.observe(this) { showStickyMessages(it) }
        chatViewModel.notifyForbidChat.observe(this) {
            it?.let { updateForbidChatState(it) }
        }
        chatViewModel.getOnlineUserGroup().observe(this) { messageAdapter.notifyDataSetChanged() }
        chatViewModel.showBigChatPicture.observe(this) { showBigPicture(it) }
        chatViewModel.startStickyWarningAnim.observe(this) {
            startStickyWarningAnim()
        }
        // Updates only the text of the reference bar; whether that bar is shown is decided by the
        // router's referenceModel observer in initReferenceView.
        chatViewModel.referenceModel.observe(this) {
            it?.let { binding.layoutReference.contentTv.text = this@ChatPadFragment.buildReferenceText(it) }
        }
        chatViewModel.showMessageReminder.observe(this) { setNewMessageReminderVisible(it) }
        // In Single and OneOnOne rooms the private-chat entry is always hidden, and the back
        // button next to send appears only on phones.
        if (routerViewModel.liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Single || routerViewModel.liveRoom.roomInfo.roomType == LPConstants.LPRoomType.OneOnOne) {
            if (!DisplayUtils.isPad(requireContext()))
                binding.sendMessageBtnBack.visibility = View.VISIBLE
            binding.chatPrivateStart.visibility = View.GONE
        }
        routerViewModel.also {
            it.notifyLotteryEnd.observe(this) {
                it?.let {
                    binding.fragmentChatCommandBubbleContainer.visibility = View.GONE
                    showToastMessage(getString(R.string.live_lottery_command_participated))
                }
            }
            it.privateChatUser.observe(this) {
                // In pad mode the list reloads in place for the private-chat target; otherwise the
                // change is handed to the discussion view through action2Discussion.
                if (chatViewModel.isChatPadMode) {
                    refreshPrivateChatView()
                } else {
                    showDiscussionForPrivateChat()
                }
            }
            it.sendPictureMessage.observe(this) {
                it?.let { path ->
                    chatViewModel.sendImageMessage(path)
                }
            }
            it.showSavePicDialog.observe(this) {
                it?.let { url -> showSavePicDialog(url) }
            }
            it.action2ChatBottom.observe(this) {
                it?.let {
                    // Scrolling to the bottom first clears the @-mention reminder if that message
                    // is already on screen; an empty list is left alone.
                    if (messageAdapter.itemCount > 0) {
                        clearAtUserReminderIfVisible()
                        binding.chatRecyclerView.scrollToPosition(messageAdapter.itemCount - 1)
                    }
                }
            }
            it.actionCommandLotteryStart.observe(this) {
                it?.let {
                    // Seconds left = start + duration − now, all in epoch seconds; e.g. beginTime
                    // 1000, duration 60, now 1030 gives 30. Zero or negative means the lottery
                    // already ended, so nothing is shown.
                    val time = it.beginTime.plus(it.duration).minus(System.currentTimeMillis() / 1000)
                    if (time > 0) {
                        routerViewModel.isLotterying = true
                        showToastMessage(getString(R.string.live_lottery_command_start))
                        // In the LiveEE case only the lotterying flag and toast are set; the
                        // bubble, countdown and timer are skipped.
                        if (!routerViewModel.isLiveEE) {
                            binding.fragmentChatCommandBubbleContainer.visibility =
                                if (it.showCommand) View.VISIBLE else View.GONE
                            binding.fragmentChatCommandCountdownContainer.visibility = View.VISIBLE
                            binding.tvCommand.text = it.command
                            binding.fragmentChatCommandCountdownTv.text = time.toString()
                            startLotteryTimer(time)
                        }
                    }
                }
            }
            it.action2Lottery.observe(this) {
                it?.let {
                    // Only lotteryType 1 ends the command lottery here, hiding the bubble and
                    // countdown and stopping the timer; other types are ignored.
                    if (it.lotteryType == 1) {
                        routerViewModel.isLotterying = false
                        binding.fragmentChatCommandBubbleContainer.visibility = View.GONE
                        binding.fragmentChatCommandCountdownContainer.visibility = View.GONE
                        RxUtils.dispose(lotteryTimerDisposable)
                    }
                }
            }
        }
        // Sets the starting forbidden state: admins are never shown as forbidden, and others
        // follow the room's chat-forbidden flag.
        updateForbidChatState(
            !routerViewModel.liveRoom.isAdmin() && routerViewModel.liveRoom.chatVM.isChatForbidden
        )
    }

    /**
     * With a partner message-tab title the title is formatted into the prompt; otherwise the
     * default prompt string is used.
     */
    private fun getSendButtonText(): String {
        return if (!TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.messageTabTitle))
            getString(
                R.string.live_input_chat_1,
                routerViewModel.liveRoom.partnerConfig.messageTabTitle
            )
        else
            getString(R.string.live_input_chat)
    }

    /**
     * Only the enabled state has a drawable, so while a button is disabled, for example when chat
     * is forbidden, the StateListDrawable draws no background.
     */
    private fun createButtonBackground(): Drawable {
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_enabled),
            DrawableBuilder()
                .solidColor(
                    ThemeDataUtil.getColorFromThemConfigByColorId(
                        context,
                        R.color.base_main_color_layer_10
                    )
                )
                .cornerRadius(
                    requireContext().resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
                )
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.base_bg_stroke))
                .strokeWidth(1)
                .build()
        )
        return stateListDrawable
    }

    /**
     * Disposed when a new countdown starts, when the lottery result arrives, when the countdown
     * reaches zero and in onDestroyView.
     */
    private var lotteryTimerDisposable: Disposable? = null

    /**
     * Called from init only when the room allows users to @ each other; it styles the "someone @
     * you" badge and ties its visibility to routerViewModel.showAtUserReminder.
     */
    private fun initAtUserReminder() {
        binding.bjyBaseSomeoneAtYouContainer.background = DrawableBuilder()
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_live_product_color
                )
            )
            .cornerRadius(
                requireContext().resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
            )
            .build()
        routerViewModel.showAtUserReminder.observe(this) {
            // Any non-null reminder value shows the badge; setting the value to null hides it.
            binding.bjyBaseSomeoneAtYouContainer.visibility = if (it != null) View.VISIBLE else View.GONE
        }
        binding.bjyBaseSomeoneAtYouContainer.setOnClickListener {
            val position =
                chatViewModel.getMessagePosition(routerViewModel.showAtUserReminder.value)
            // Out-of-range positions never trigger a scroll. The reminder is cleared either way.
            if (position >= 0 && position < messageAdapter.itemCount && messageAdapter.itemCount > 0)
                binding.chatRecyclerView.smoothScrollToPosition(position)
            routerViewModel.showAtUserReminder.value = null
        }
        binding.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The scroll listener only tries to clear the reminder while action2ChatBottom
                // holds true.
                if (routerViewModel.action2ChatBottom.value == true) {
                    clearAtUserReminderIfVisible()
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initReferenceView() {
        // Returning true stops touches on the reference bar from reaching the chat list beneath
        // it.
        binding.layoutReference.root.setOnTouchListener { _, _ ->
            // 消费触摸事件，不再向下层传递
            true
        }
        binding.layoutReference.root.background = DrawableBuilder()
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_blackboard_color
                )
            )
            .cornerRadii(getDp(2), getDp(2), 0, 0)
            .strokeColor(ContextCompat.getColor(requireContext(), R.color.base_bg_stroke))
            .strokeWidth(1)
            .build()
        binding.layoutReference.closeIv.setOnClickListener {
            // Clearing the router value makes the observer below hide the bar.
            routerViewModel.referenceModel.value = null
        }
        binding.layoutReference.contentTv.maxLines = 2
        binding.layoutReference.contentTv.ellipsize = TextUtils.TruncateAt.END
        // The router value is a pair whose first element is the quoted message; null hides the
        // bar.
        routerViewModel.referenceModel.observe(this) {
            if (it != null) {
                binding.layoutReference.contentTv.text =
                    this@ChatPadFragment.buildReferenceText(it.first)
                binding.layoutReference.root.visibility = View.VISIBLE
            } else {
                binding.layoutReference.root.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the quoted-message text for the reference bar, using messageAdapter's formatting and
     * the reference TextView for sizing, so the binding must exist when it is called.
     */
    fun buildReferenceText(referenceModel: LPMessageReferenceModel): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Reward messages return the adapter's reward text alone, with no line-height span.
        if (referenceModel.messageType == LPConstants.MessageType.Reward) {
            builder.append(messageAdapter.getRewardText(referenceModel, binding.layoutReference.contentTv))
            return builder
        }
        builder.append(messageAdapter.getMixText(referenceModel.content, binding.layoutReference.contentTv))
        // The line-height span is added only for non-empty content, so an empty quote gets no
        // span.
        if (!TextUtils.isEmpty(referenceModel.content)) {
            val fontMetricsInt = binding.layoutReference.contentTv.paint.fontMetricsInt
            builder.setSpan(
                TextLineHeightSpan(fontMetricsInt, 20),
                0,
                referenceModel.content.length - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return builder
    }

    /**
     * Shows the "out of 3" sticky warning at full opacity, waits 2000 ms, fades it out over 500
     * ms, then hides it.
     */
    private fun startStickyWarningAnim() {
        with(binding) {
            fragmentChatStickyOutOf3.visibility = View.VISIBLE
            fragmentChatStickyOutOf3.alpha = 1f
            val animator = ObjectAnimator.ofFloat(fragmentChatStickyOutOf3, "alpha", 1f, 0f)
            animator.duration = 500
            animator.startDelay = 2000
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Visibility is set to GONE in a posted runnable after the animation end
                    // callback, not from inside that callback.
                    fragmentChatStickyOutOf3.post {
                        fragmentChatStickyOutOf3.visibility = View.GONE
                    }
                }
            })
            animator.start()
        }
    }

    /**
     * Clears the @-mention reminder only when the mentioned message's position lies inside the
     * visible range of the list.
     */
    private fun clearAtUserReminderIfVisible() {
        val position =
            chatViewModel.getMessagePosition(routerViewModel.showAtUserReminder.value)
        val layoutManager = binding.chatRecyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (firstVisibleItemPosition <= position && position <= lastVisibleItemPosition) {
            routerViewModel.showAtUserReminder.value = null
        }
    }

    /**
     * Rebuilt on every sticky update and used by setStickyDetailMode to switch all items between
     * compact and detail layouts.
     */
    private val stickyLayouts = arrayListOf<StickyItemLinearLayout>()
    /**
     * Readable from outside but set only by setStickyDetailMode; it survives list rebuilds because
     * showStickyMessages reapplies it.
     */
    var stickyDetailMode = false
        private set

    /**
     * Rebuilds the sticky-message bar from scratch on every update. An empty list hides the
     * container and leaves detail mode.
     */
    private fun showStickyMessages(stickyMessages: List<LPMessageModel>) {
        binding.fragmentChatStickyItemContainer.removeAllViews()
        stickyLayouts.clear()
        if (stickyMessages.isEmpty()) {
            binding.fragmentChatStickyContainer.visibility = View.GONE
            setStickyDetailMode(false)
            return
        }
        stickyMessages.forEachIndexed { index, stickyMessage ->
            stickyMessage.parse(LPChatMessageParser(chatViewModel.expressions_2))
            val name =
                messageAdapter.getNameFromMessage(stickyMessage) + messageAdapter.getRoleFromMessage(
                    stickyMessage
                )
            val stickyLayout = StickyItemLinearLayout(requireContext(), index)
                .initListener(StickyItemCallback(index, this, stickyMessage))
                .initValue(
                    name,
                    stickyMessage,
                    stickyMessage.type == LPConstants.MessageType.Image
                )
                .setCancelStickyVisibility(routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant)
            // Only the first item shows the total count; with 3 sticky messages item 0 shows 3.
            if (index == 0) stickyLayout.setStickyCount(stickyMessages.size)
            binding.fragmentChatStickyItemContainer.addView(stickyLayout.contentView)
            stickyLayouts.add(stickyLayout)
        }
        setStickyDetailMode(stickyDetailMode)
        binding.fragmentChatStickyContainer.visibility = View.VISIBLE
        binding.fragmentChatStickyPackUp.setOnClickListener {
            setStickyDetailMode(false)
        }
    }

    /**
     * Detail mode drops the BELOW rule so the private-status bar is no longer placed under the
     * sticky container; compact mode restores it. Reassigning layoutParams requests a new layout,
     * so the rule change takes effect.
     */
    fun setStickyDetailMode(detail: Boolean) {
        stickyDetailMode = detail
        updateStickyLayoutForDetail(detail)
        binding.fragmentChatStickyPackUp.visibility = if (detail) View.VISIBLE else View.GONE
        val rl = (binding.fragmentChatPrivateStatusContainer.layoutParams as RelativeLayout.LayoutParams)
        if (detail) {
            rl.removeRule(RelativeLayout.BELOW)
        } else {
            rl.addRule(RelativeLayout.BELOW, binding.fragmentChatStickyContainer.id)
        }
        binding.fragmentChatPrivateStatusContainer.layoutParams = rl
    }

    private fun updateStickyLayoutForDetail(detail: Boolean) {
        for (stickyLayout in stickyLayouts) {
            stickyLayout.updateLayoutForDetail(detail)
        }
    }

    /**
     * Opens a single-image viewer; its save action goes through showSavePicDialog on the router,
     * which the observer in initSuccess turns into the save dialog.
     */
    private fun showBigPicture(imageUrl: String) {
        showDialogFragment(
            ChatPictureViewFragment.newInstance(arrayListOf(imageUrl)).apply {
                callback = object : ChatPictureViewFragment.SimpleChatPicCallback() {
                    override fun save(url: String) {
                        routerViewModel.showSavePicDialog.value = url
                    }
                }
            }
        )
    }

    private fun updateForbidChatState(chatIsForbidden: Boolean) {
        // When the partner config enables secret send-forbid, this method leaves the buttons
        // unchanged.
        if (routerViewModel.liveRoom.partnerConfig.useSecretMsgSendForbid) {
            return
        }
        binding.sendMessageBtn.isEnabled = !chatIsForbidden
        binding.sendMessageBtn.text = if (chatIsForbidden) {
            getString(R.string.live_chat_enter_forbid_tip)
        } else {
            getSendButtonText()
        }
        // A self-forbidden user can never start a private chat. Under a room-wide ban it depends
        // on canWhisperTeacherInForbidAllMode, and otherwise it is enabled.
        binding.chatPrivateStart.isEnabled = if (chatViewModel.isSelfForbidden) {
            false
        } else {
            if (chatIsForbidden) {
                chatViewModel.canWhisperTeacherInForbidAllMode()
            } else {
                true
            }
        }
    }

    private fun showPrivateChatStatus(user: IUserModel) {
        // Skipped when whispering is not allowed or the fragment is detached, since resources and
        // theme colors need a context.
        if (!routerViewModel.liveRoom.chatVM.canWhisper() || context == null) {
            return
        }
        binding.fragmentChatPrivateStatusContainer.visibility = View.VISIBLE
        val content = (resources.getString(R.string.live_private_chat) + user.name)
        val spannableString = SpannableString(content)
        // Tints everything from index 2 to the end in the product color; content shorter than 3
        // characters keeps its default color.
        if (content.length >= 3) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        context,
                        R.attr.base_theme_live_product_color
                    )
                ),
                2,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.fragmentChatPrivateUser.text = spannableString
    }

    /**
     * Outside pad mode a private-chat target opens the discussion view rather than changing this
     * list.
     */
    private fun showDiscussionForPrivateChat() {
        if (chatViewModel.isPrivateChatMode()) {
            routerViewModel.action2Discussion.value = true
        }
    }

    /**
     * In private mode it loads the first page of whispers, shows the target bar and leaves filter
     * mode. It assumes privateChatUser holds a user whenever isPrivateChatMode is true, because of
     * the !!.
     */
    private fun refreshPrivateChatView() {
        if (chatViewModel.isPrivateChatMode()) {
            chatViewModel.loadFirstWhisperList()
            showPrivateChatStatus(routerViewModel.privateChatUser.value!!)
            setFilterMode(false)
        } else {
            hidePrivateStatus()
        }
        // Pull-to-refresh, which loads more whispers, is enabled only while a private chat is
        // active.
        binding.refreshLayout.isEnabled = chatViewModel.isPrivateChatMode()
        messageAdapter.notifyDataSetChanged()
        binding.chatNoMessageTv.visibility =
            if (chatViewModel.getCount() > 0) View.GONE else View.VISIBLE
    }

    /**
     * The view model flag decides which messages the adapter shows, so the adapter is refreshed
     * right after the flag changes. Leaving filter mode also scrolls to the newest message.
     */
    private fun setFilterMode(filter: Boolean) {
        chatViewModel.isFilterMessage = filter
        messageAdapter.notifyDataSetChanged()
        binding.fragmentChatFilter.visibility = if (filter) View.VISIBLE else View.GONE
        if (!filter && messageAdapter.itemCount > 0) {
            binding.chatRecyclerView.smoothScrollToPosition(messageAdapter.itemCount - 1)
        }
    }

    /**
     * Hiding the reminder resets the unread counter; the red dot is reset too, but only while the
     * chat tab is the one shown.
     */
    private fun setNewMessageReminderVisible(needShow: Boolean) {
        if (!needShow) {
            binding.activityLiveRoomNewMessageReminderContainer.visibility = View.GONE
            chatViewModel.receivedNewMsgNum = 0
            //在聊天tab更新未读消息
            if (routerViewModel.action2Chat.value == true) {
                routerViewModel.redPointNumber.value = 0
            }
        } else {
            binding.activityLiveRoomNewMessageReminderContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Kept as one lazy instance so observeActions and onDestroyView add and remove the same
     * observer object.
     */
    private val navigateToMainObserver by lazy {
        Observer<Boolean> {
            if (it == true) {
                initSuccess()
            }
        }
    }

    private fun hidePrivateStatus() {
        binding.fragmentChatPrivateStatusContainer.visibility = View.GONE
    }

    private fun showSavePicDialog(url: String) {
        showDialogFragment(
            ChatSavePicDialogFragment(url)
        )
    }

    /**
     * interval emits 0, 1, 2… starting one second after subscribing, and the label shows time −
     * tick. With time 10 it shows 10 after 1 s and counts down, and on tick 10 it shows 0, resets
     * the lotterying flag, hides the bubble and stops.
     */
    private fun startLotteryTimer(time: Long) {
        RxUtils.dispose(lotteryTimerDisposable)
        lotteryTimerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.let {
                    binding.fragmentChatCommandCountdownTv.text = (time - it).toString()
                    if (it == time) {
                        routerViewModel.isLotterying = false
                        binding.fragmentChatCommandBubbleContainer.visibility = View.GONE
                        binding.fragmentChatCommandCountdownContainer.visibility = View.GONE
                        RxUtils.dispose(lotteryTimerDisposable)
                    }
                }
            }
    }

    /**
     * Refreshes only the inserted row, then updates the empty-list hint from the view model's
     * count.
     */
    private val notifyItemInsertObserver by lazy {
        Observer<Int> {
            it?.let {
                messageAdapter.notifyItemInserted(it)
                binding.chatNoMessageTv.visibility =
                    if (chatViewModel.getCount() > 0) View.GONE else View.VISIBLE
            }
        }
    }

    private val notifyItemChangeObserver by lazy {
        Observer<Int> {
            it?.let {
                messageAdapter.notifyItemChanged(it)
            }
        }
    }

    /**
     * Becomes true after the first non-empty refresh, so the extra post-layout scroll to the
     * bottom happens only once per fragment instance.
     */
    private var initialScrollDone = false
    /**
     * Runs on every full data change. It decides whether to follow new messages to the bottom or
     * show the new-message reminder, then refreshes the adapter.
     */
    private val notifyDataSetChangeObserver by lazy {
        Observer<Unit> {
            binding.refreshLayout.isRefreshing = false
            // Messages sent by the user always scroll. Otherwise the list follows only if the user
            // is within one row of the end and new messages arrived; with 50 items, last visible
            // 48 scrolls and 47 shows the reminder.
            val shouldScroll =
                if (chatViewModel.getReceiveMsgType() != ChatViewModel.MsgType.Me) {
                    val lastVisibleItemPosition =
                        (binding.chatRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    (lastVisibleItemPosition >= chatViewModel.getCount() - 2) && chatViewModel.getReceivedNewMsgNum() > 0
                } else {
                    true
                }
            // The message type is reset after it is read, so the next refresh is judged on its
            // own.
            chatViewModel.setReceiveMsgType(ChatViewModel.MsgType.None)
            if (!shouldScroll) {
                if (chatViewModel.getReceivedNewMsgNum() > 0) {
                    setNewMessageReminderVisible(true)
                }
            }

            messageAdapter.notifyDataSetChanged()
            // Jumps to the last row at offset 0 with LinearLayoutWrapManager, and smooth-scrolls
            // with any other layout manager.
            if (shouldScroll && messageAdapter.itemCount > 0) {
                (binding.chatRecyclerView.layoutManager as? LinearLayoutWrapManager)?.scrollToPositionWithOffset(
                    messageAdapter.itemCount - 1,
                    0
                )
                    ?: binding.chatRecyclerView.smoothScrollToPosition(messageAdapter.itemCount - 1)
            }

            binding.chatNoMessageTv.visibility =
                if (chatViewModel.getCount() > 0) View.GONE else View.VISIBLE

            if (!initialScrollDone && messageAdapter.itemCount != 0) {
                initialScrollDone = true
                // Posted so the scroll runs after the first layout pass, when the rows have been
                // measured.
                binding.chatRecyclerView.post {
                    (binding.chatRecyclerView.layoutManager as? LinearLayoutWrapManager)?.scrollToPositionWithOffset(
                        messageAdapter.itemCount - 1,
                        0
                    )
                        ?: binding.chatRecyclerView.smoothScrollToPosition(messageAdapter.itemCount - 1)
                }
            }
        }
    }

    /**
     * Order matters: the binding and chatViewModel must exist before the lazy adapters or any
     * binding access run. Without arguments the fragment defaults to pad mode, and non-pad mode
     * starts with message filtering on.
     */
    override fun init(view: View) {
        _binding = FragmentPadChatListBinding.bind(view)
        chatViewModel = ViewModelProvider(
            this,
            BaseViewModelFactory {
                ChatViewModel(routerViewModel)
            }
        )[ChatViewModel::class.java]

        chatViewModel.isChatPadMode = arguments?.getBoolean(IS_CHAT_PAD) ?: true
        chatViewModel.isFilterMessage = !chatViewModel.isChatPadMode
        // The device language is the default translation target; if it matches none of
        // translateLanguages' codes, no menu row is marked as selected.
        chatViewModel.languageTranslateTo = Locale.getDefault().language

        with(binding) {
            fragmentChatStickyContainer.visibility = View.GONE
            activityLiveRoomNewMessageReminderContainer.background = DrawableBuilder()
                .solidColor(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        context,
                        R.attr.base_theme_live_product_color
                    )
                )
                .cornerRadius(
                    requireContext().resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
                )
                .build()
            // Tapping the reminder jumps to the last message and clears both the unread counter
            // and the red dot.
            activityLiveRoomNewMessageReminderContainer.setOnClickListener {
                if (chatViewModel.getCount() > 0)
                    chatRecyclerView.smoothScrollToPosition(chatViewModel.getCount() - 1)
                chatViewModel.receivedNewMsgNum = 0
                routerViewModel.redPointNumber.value = 0
            }
            sendMessageBtn.background = createButtonBackground()
            sendMessageBtn.setOnClickListener {
                // Setting an empty string on the router asks another component to open the message
                // input.
                routerViewModel.actionShowSendMessageFragment.value = ""
            }
            sendMessageBtnBack.setOnClickListener {
                routerViewModel.action2Chat.value = false
            }
            // Ending a private chat clears the target, which triggers the privateChatUser
            // observer, and then refreshes the list.
            fragmentChatPrivateEndBtn.setOnClickListener {
                context?.let { context ->
                    routerViewModel.privateChatUser.value = null
                    showToastMessage(context.getString(R.string.live_room_private_chat_cancel))
                    messageAdapter.notifyDataSetChanged()
                }
            }
            fragmentChatFilterClose.setOnClickListener {
                setFilterMode(false)
            }
            chatPrivateStart.setOnClickListener {
                // The flag tells the message input, opened on the next line, to start with
                // choosing a private-chat target.
                routerViewModel.choosePrivateChatUser = true
                routerViewModel.actionShowSendMessageFragment.value = ""
            }
            chatPrivateStart.background = createButtonBackground()
            fragmentChatCommandBubbleContainer.setOnClickListener {
                // Tapping the lottery bubble sends the command text as an ordinary chat message.
                routerViewModel.liveRoom.chatVM.sendMessage(tvCommand.text.toString())
            }
            fragmentChatCommandBubbleContainer.background = DrawableBuilder()
                .solidColor(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_brand_container_color)
                )
                .cornerRadius(
                    requireContext().resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
                )
                .strokeWidth(1)
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.base_bg_stroke))
                .build()
            binding.languageSelectBtn.visibility =
                if (routerViewModel.liveRoom.partnerConfig.isEnableChatTranslation) View.VISIBLE else View.GONE
            binding.languageSelectBtn.setOnClickListener {
                showLanguageSelectMenu()
            }
            refreshLayout.setOnRefreshListener {
                chatViewModel.loadMoreWhisperList()
            }
            // Starts disabled; refreshPrivateChatView enables it only in private-chat mode.
            refreshLayout.isEnabled = false
        }

        initReferenceView()

        if (routerViewModel.liveRoom.chatVM.enableUserAtUser()) {
            initAtUserReminder()
        }
        // Floating mode shows the floating message panel as soon as the views are bound.
        if (!chatViewModel.isChatPadMode) {
            showFloatingChat()
        }
    }

    /**
     * The navigate-to-main observer is registered with observeForever and removed in
     * onDestroyView. The discussion toggle is observed only for students or visitors outside pad
     * mode with distinguished chat identity, and it hides or shows the floating panel.
     */
    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
        if (!chatViewModel.isChatPadMode && isCurrentStudentOrVisitor() && routerViewModel.liveRoom.partnerConfig.distinguishChatIdentity) {
            routerViewModel.action2Discussion.observe(this) {
                if (it == true) {
                    hideFloatingContainer()
                } else {
                    showFloatingChat()
                }
            }
        }
    }

    /**
     * Removes the observeForever observers, disposes the timers and dismisses the popup before
     * _binding is cleared, so none of them touch the binding afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        floatingAdapter?.unSubscribe()
        popupWindow?.dismiss()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        chatViewModel.notifyItemChange.removeObserver(notifyItemChangeObserver)
        chatViewModel.notifyItemInsert.removeObserver(notifyItemInsertObserver)
        chatViewModel.notifyDataSetChange.removeObserver(notifyDataSetChangeObserver)
        RxUtils.dispose(pendingDisposable)
        RxUtils.dispose(lotteryTimerDisposable)
        _binding = null
    }

    // 语言选项的弹窗的菜单选项
    private fun showLanguageSelectMenu() {
        binding.languageSelectBtn.isSelected = true
        popupWindow = PopupWindow(context)
        popupWindow?.apply {
            PopupWindow::setFocusable.invoke(this, true)
            this.width = getDp(100)
            // The popup's own background is transparent, so only the list's rounded, stroked
            // drawable is visible.
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.setOnDismissListener { _binding?.languageSelectBtn?.isSelected = false }
        }

        val languageSelectedMenuAdapter = LanguageSelectMenuAdapter(requireContext())
        val popupWindowLayout = ListView(context)
        val drawable = GradientDrawable()
        drawable.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(popupWindowLayout.context, R.attr.base_theme_window_bg_color))
        drawable.cornerRadius = 3F
        drawable.setStroke(1, ContextCompat.getColor(requireContext(), R.color.base_bg_stroke_10))
        popupWindowLayout.background = drawable
        popupWindowLayout.adapter = languageSelectedMenuAdapter
        popupWindowLayout.dividerHeight = 0
        // Row positions match translateLanguages order, so the clicked position selects the
        // language code to store.
        popupWindowLayout.setOnItemClickListener { _, _, position, _ ->
            languageSelectedMenuAdapter.updateTranslateLanguage(translateLanguages[position].first)
            popupWindow?.dismiss()
        }
        popupWindow?.contentView = popupWindowLayout

        val location = IntArray(2)
        binding.languageSelectBtn.getLocationOnScreen(location)
        // The list is measured first so its height can be used to place the popup above the
        // button.
        val measureSpec = DisplayUtils.atMostViewSize(popupWindowLayout)
        // Places the popup's left edge 100 dp left of the button, matching the popup width, and
        // its bottom 5 px above the button's top.
        popupWindow?.showAtLocation(binding.languageSelectBtn, Gravity.NO_GRAVITY, location[0] - getDp(100), location[1] - measureSpec[1] - 5)
    }

    /**
     * Inner class, so it reads the fragment's translateLanguages and chatViewModel directly; each
     * row is labeled with the second value of its pair.
     */
    inner class LanguageSelectMenuAdapter(private val context: Context) : BaseAdapter() {

        override fun getCount(): Int {
            return translateLanguages.size
        }

        override fun getItem(position: Int): Any {
            return translateLanguages[position].second
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
            LayoutInflater.from(context).inflate(R.layout.bjy_language_select_menu, null).apply {
                findViewById<TextView>(R.id.tv_language).text = translateLanguages[position].second
                findViewById<TextView>(R.id.tv_language).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(this@ChatPadFragment.context, R.attr.base_theme_window_main_text_color))
                // The row whose code equals the current translation target shows the check icon
                // and is recolored with the product color.
                if (translateLanguages[position].first == chatViewModel.languageTranslateTo) {
                    findViewById<ImageView>(R.id.ic_language_is_selected).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_language).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(this@ChatPadFragment.context, R.attr.base_theme_live_product_color))
                }
            }

        /**
         * Stores the chosen code on the view model and redraws the rows so the check mark moves.
         */
        fun updateTranslateLanguage(language: String) {
            chatViewModel.languageTranslateTo = language
            this.notifyDataSetChanged()
        }
    }

    /**
     * If the discussion view is open the floating panel stays hidden. Otherwise it hides the
     * private-status bar and disables refresh, then shows the panel only for students or visitors
     * when distinguished chat identity is on.
     */
    private fun showFloatingChat() {
        if (routerViewModel.action2Discussion.value == true) {
            hideFloatingContainer()
            return
        }

        binding.fragmentChatPrivateStatusContainer.visibility = View.GONE
        binding.refreshLayout.isEnabled = false
        // 学生/旁听且开启区分聊天身份时显示悬浮消息
        if (!isCurrentStudentOrVisitor() || !routerViewModel.liveRoom.partnerConfig.distinguishChatIdentity) return
        binding.floatingContainer.visibility = View.VISIBLE
        // The adapter is attached and subscribed only the first time, so repeated calls do not
        // subscribe it again.
        if (binding.floatingRecycler.adapter == null) {
            floatingAdapter?.subscribe()
            binding.floatingRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.floatingRecycler.adapter = floatingAdapter
            // Posted so the container has been measured before its height is used.
            binding.floatingRecycler.post {
                adjustFloatingRecyclerHeight()
            }
        }

        floatingAdapter?.notifyDataSetChanged()
    }

    private fun hideFloatingContainer() {
        binding.floatingContainer.visibility = View.GONE
    }

    private fun adjustFloatingRecyclerHeight() {
        val params = binding.floatingRecycler.layoutParams as ConstraintLayout.LayoutParams
        // Caps the floating list at 60% of the container height; a 1000 px container gives a 600
        // px maximum.
        params.matchConstraintMaxHeight = (binding.floatingContainer.height * 0.6).toInt()
        binding.floatingRecycler.layoutParams = params
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pad_chat_list
    }

    companion object {
        const val IS_CHAT_PAD = "is_chat_pad"

        /**
         * Stores the mode in the arguments so init can read it back with the IS_CHAT_PAD key;
         * false selects floating mode.
         */
        fun newInstance(isChatPadMode: Boolean = true): ChatPadFragment {
            return ChatPadFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_CHAT_PAD, isChatPadMode)
                }
            }
        }
    }
}
