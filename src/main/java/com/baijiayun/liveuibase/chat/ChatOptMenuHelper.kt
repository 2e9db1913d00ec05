/*
 * Builds and shows a pop-up list of actions that the current user may take on another user in the
 * live room. showOptMenu collects the allowed action labels from class state, both users' roles,
 * presenter status and chat permissions. It shows them under a header with the user's avatar and
 * name, inside a PopupWindow placed below, above or beside the anchor view. A click goes to
 * onOptionClick, which matches the clicked label back to an action, so the text added to the list
 * and the strings matched there must stay the same.
 */
package com.baijiayun.liveuibase.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijia.bjydialog.DialogAction
import com.baijia.bjydialog.MaterialDialog
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.context.LPConstants.LPUserType
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.widgets.view.RoundImageView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseAdapter
import com.baijiayun.liveuibase.base.ViewHolder
import com.baijiayun.liveuibase.utils.ColorUtil
import com.baijiayun.liveuibase.utils.DatabindingUtils
import com.baijiayun.liveuibase.utils.ShadowUtil
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.utils.isGroupAuthInParentRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

class ChatOptMenuHelper {

    companion object {

        /**
         * Gap in pixels used only by the placement check: the menu drops below the anchor only if
         * the space there is larger than the menu height plus this gap.
         */
        const val MENU_GAP = 10
        /**
         * 24 * 60 * 60 = 86400; the duration passed to forbidChat when the forbid-chat item is
         * chosen.
         */
        const val ONE_DAY_SECONDS: Long = 24 * 60 * 60
        /**
         * Duration passed to forbidChat when the allow-chat item is chosen, through the same call
         * that forbids chat.
         */
        const val FOREVER: Long = -1

        /**
         * Shows nothing when context is null, when the Activity is finishing or destroyed, when
         * the target is the current user, or when no item qualifies. fromChat only changes how the
         * header shows a teacher's or assistant's role: appended to the name in brackets instead
         * of as a separate coloured tag.
         */
        @SuppressLint("SetTextI18n")
        fun showOptMenu(context: Context?, routerViewModel: RouterViewModel, v: View, lpUserModel: LPUserModel, fromChat: Boolean = false) {
            context?.let {
                if (context is Activity && (context.isDestroyed || context.isFinishing)) {
                    return
                }
                // Opening the menu on your own entry gives no menu.
                if (routerViewModel.liveRoom.currentUser == lpUserModel) return

                // The order of adds here is the on-screen order, and item i of this list sits at
                // ListView position i + 1 because the header takes position 0.
                val menuList = ArrayList<String>()
                val chatLabelVisible = routerViewModel.chatLabelVisible
                val canWhisper = routerViewModel.liveRoom.chatVM.canWhisper()

                // Presenter items appear only after class has started. A teacher gets "set
                // presenter" for an assistant who is not presenter. A presenter assistant gets it
                // for another assistant when the partner config allows it. A teacher gets "unset"
                // for whoever is presenter. The first two tests need different current-user types,
                // so "set presenter" is added at most once.
                if (routerViewModel.isClassStarted().value == true) {
                    if (routerViewModel.liveRoom.currentUser.type == LPUserType.Teacher && lpUserModel.type == LPUserType.Assistant && !routerViewModel.liveRoom.speakQueueVM.isPresenterUser(lpUserModel)) {
                        menuList.add(context.getString(R.string.live_set_to_presenter))
                    }
                    if (routerViewModel.liveRoom.currentUser.type == LPUserType.Assistant && routerViewModel.liveRoom.partnerConfig.enableAssistantTurnPresenter && routerViewModel.liveRoom.speakQueueVM.isPresenterUser(routerViewModel.liveRoom.currentUser) && lpUserModel.type == LPUserType.Assistant) {
                        menuList.add(context.getString(R.string.live_set_to_presenter))
                    }
                    if (routerViewModel.liveRoom.currentUser.type == LPUserType.Teacher && routerViewModel.liveRoom.speakQueueVM.isPresenterUser(lpUserModel)) {
                        menuList.add(context.getString(R.string.live_unset_presenter))
                    }
                }

                // Teacher and assistant targets can only get private chat here; every other type
                // goes through the speak, forbid/allow and private chat checks.
                when (lpUserModel.type) {
                    LPUserType.Teacher,
                    LPUserType.Assistant,
                    -> {
                        // For staff targets, private chat needs only the chat label and whisper
                        // permission, with no admin check as there is for other users below.
                        if (chatLabelVisible) {
                            if (canWhisper) menuList.add(context.getString(R.string.live_private_chat))
                        }

                    }
                    else -> {
                        // The speak item needs all of these: class started, hasStudentRaise, not a
                        // push or mock live, an admin current user, and not
                        // isGroupAuthInParentRoom.
                        if (routerViewModel.isClassStarted().value == true && routerViewModel.liveRoom.hasStudentRaise() && !routerViewModel.liveRoom.roomInfo.isPushLive && !routerViewModel.liveRoom.roomInfo.isMockLive && routerViewModel.liveRoom.isAdmin() && !routerViewModel.liveRoom.isGroupAuthInParentRoom()) {
                            menuList.add(getSpeakOptionText(context, routerViewModel, lpUserModel))
                        }
                        // Forbid/allow is offered to a teacher, or to an assistant whose admin
                        // auth has forbidAndKick.
                        if (chatLabelVisible) {
                            //权限判断
                            if (routerViewModel.liveRoom.currentUser.type == LPUserType.Teacher || (routerViewModel.liveRoom.currentUser.type == LPUserType.Assistant && routerViewModel.liveRoom.adminAuth.forbidAndKick)) {
                                // Chosen by user number: a number already in forbidChatUserNums
                                // gives "allow", otherwise "forbid".
                                if (routerViewModel.forbidChatUserNums.contains(lpUserModel.number)) {
                                    menuList.add(context.getString(R.string.live_allow_chat))
                                } else {
                                    menuList.add(context.getString(R.string.live_forbid_chat))
                                }
                            }
                            if ((canWhisper) && routerViewModel.liveRoom.isAdmin()) menuList.add(context.getString(R.string.live_private_chat))
                        }
                    }
                }

                // True only when both the target and the current user are students, so a student
                // never gets the @ item on another student.
                val isStudentMyself = lpUserModel.type == LPUserType.Student && routerViewModel.liveRoom.currentUser.type == LPUserType.Student
                val canAtUser = !isStudentMyself
                // The @ item is left out while a private chat target is set.
                if ((routerViewModel.privateChatUser.value) == null && canAtUser && routerViewModel.liveRoom.chatVM.enableUserAtUser()) {
                    menuList.add(context.getString(R.string.bjy_base_at_user))
                }

                if (!menuList.isEmpty()) {
                    val popupWindow = PopupWindow(context)
                    val menu = ListView(context)
                    // Focusable, with a non-null transparent background, so the popup takes focus;
                    // the visible rounded background is drawn on the ListView instead.
                    popupWindow.isFocusable = true
                    popupWindow.elevation = 2f
                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Fixed width from a dimension resource; it is also used below to move the
                    // menu left of the anchor.
                    popupWindow.width = context.resources.getDimensionPixelSize(R.dimen.main_video_menu_width)
                    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val menuBg = GradientDrawable()
                    menuBg.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                    menuBg.setStroke(1, ContextCompat.getColor(context, R.color.base_bg_stroke))
                    menuBg.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius).toFloat()
                    // The header is added as a ListView header, which makes it position 0; this is
                    // why onOptionClick ignores 0 and subtracts 1.
                    val userHeader = View.inflate(context, R.layout.layout_menu_opt_header, null)
                    DatabindingUtils.loadImg(userHeader.findViewById(R.id.userAvatar), lpUserModel.avatar)
                    when (lpUserModel.type) {
                        LPUserType.Assistant ->
                            {
                                // The assistant's avatar circle gets a colour derived from the
                                // user number through ColorUtil, converted from HSV.
                                val hsvColor = ColorUtil.getColor(lpUserModel.number)
                                userHeader.findViewById<RoundImageView>(R.id.userAvatar).setCircleBackgroundColor(Color.HSVToColor(hsvColor))
                                if (fromChat) {
                                    userHeader.findViewById<TextView>(R.id.userRole).visibility = View.GONE
                                    userHeader.findViewById<TextView>(R.id.userName).setText("${lpUserModel.name}[${context.getString(R.string.live_assistant)}]")
                                } else {
                                    userHeader.findViewById<TextView>(R.id.userRole).visibility = View.VISIBLE
                                    userHeader.findViewById<TextView>(R.id.userRole).setText(context.getString(R.string.live_assistant))
                                    userHeader.findViewById<TextView>(R.id.userRole).setTextColor(ContextCompat.getColor(context, R.color.live_pad_orange))
                                    userHeader.findViewById<TextView>(R.id.userRole).background = ContextCompat.getDrawable(context, R.drawable.item_online_user_assistant_bg)
                                    userHeader.findViewById<TextView>(R.id.userName).text = lpUserModel.name
                                }
                            }
                        LPUserType.Teacher ->
                            if (fromChat) {
                                userHeader.findViewById<TextView>(R.id.userRole).visibility = View.GONE
                                userHeader.findViewById<TextView>(R.id.userName).setText("${lpUserModel.name}[${context.getString(R.string.live_teacher)}]")
                            } else {
                                userHeader.findViewById<TextView>(R.id.userRole).visibility = View.VISIBLE
                                userHeader.findViewById<TextView>(R.id.userRole).setText(context.getString(R.string.live_teacher))
                                userHeader.findViewById<TextView>(R.id.userRole).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                                userHeader.findViewById<TextView>(R.id.userRole).background = ThemeDataUtil.getUserTagBg(context)
                                userHeader.findViewById<TextView>(R.id.userName).text = lpUserModel.name
                            }
                        else ->
                            {
                                // Other user types show the plain name with no role tag.
                                userHeader.findViewById<TextView>(R.id.userRole).visibility = View.GONE
                                userHeader.findViewById<TextView>(R.id.userName).text = lpUserModel.name
                            }
                    }
                    // Added before the adapter is set, which ListView required on older platform
                    // versions.
                    menu.addHeaderView(userHeader)
                    menu.setOnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
                        onOptionClick(menuList, context, routerViewModel, lpUserModel, popupWindow, parent, view, position, id)
                    }

                    menu.background = menuBg
                    // Each row shows one label. The kick-out label is drawn in the warning colour
                    // and every other label in the theme product colour.
                    menu.adapter = object : BaseAdapter<String>(context, R.layout.bjy_menu_chat_opt, menuList) {
                        override fun convert(holder: ViewHolder, itemData: String?, position: Int) {
                            val textView: TextView = holder.getView(R.id.textView) as TextView
                            textView.text = itemData
                            if (itemData == context.getString(R.string.base_ui_kickout_room)) {
                                textView.setTextColor(ContextCompat.getColor(context, R.color.base_warning_color))
                            } else {
                                textView.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                            }

                        }

                    }
                    menu.divider = ColorDrawable(ContextCompat.getColor(context, R.color.base_divider_line_other))
                    // One-dp dividers and two-dp top and bottom padding, all converted to pixels
                    // through getDp.
                    menu.dividerHeight = getDp(1)
                    menu.setPadding(0, getDp(2), 0, getDp(2))

                    // The menu is wrapped in a shadow container. When initShadowView returns null,
                    // no popup is shown.
                    val shadowView = ShadowUtil.initShadowView(context, menu)
                    shadowView?.let {
                        it.shadowContainer?.let { shadowContainer ->
                            ShadowUtil.setViewBoundShadow(shadowContainer)
                        }
                        popupWindow.contentView = shadowView.contentView
                        // Measures the menu before showing it; size[1] is the height used for
                        // placement.
                        val size = DisplayUtils.atMostViewSize(menu)
                        val menuGap = MENU_GAP
                        val menuHeight = size[1]
                        val location = IntArray(2)
                        v.getLocationOnScreen(location)
                        // The space below is screen height minus the anchor's top minus its
                        // height. Example: screen 2000, anchor top 1500, height 100, menu 300, so
                        // 400 > 310 and the menu drops down. With the anchor top at 1700, only 200
                        // is free below, and 1700 > 310, so the menu's top is placed at 1400 and
                        // its bottom meets the anchor's top.
                        if ((DisplayUtils.getScreenHeightPixels(context) - location[1] - v.height) > (menuHeight + menuGap)) {
                            popupWindow.showAsDropDown(v);
                        } else if (location[1] > (menuHeight + menuGap)) {
                            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - menuHeight)
                        } else {
                            // When neither side fits, the menu goes to the left of the anchor by
                            // its own width, centred vertically on the anchor's top edge.
                            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWindow.width, (location[1] - menuHeight / 2))
                        }
                    }
                }
            }
        }

        /**
         * Finds the action by comparing the clicked label with freshly loaded strings, so it
         * relies on getString returning the same text used when the list was built. The
         * broadcasting guards return early, which shows a toast and leaves the popup open.
         */
        private fun onOptionClick(list: ArrayList<String>, context: Context, routerViewModel: RouterViewModel, lpUserModel: LPUserModel, popupWindow: PopupWindow, parent: AdapterView<*>, view: View, position: Int, id: Long) {
            if (position == 0) {
                //head view click
                return
            }
            when (list[position - 1]) {
                context.getString(R.string.live_allow_chat) -> {
                    // Allow uses FOREVER and forbid uses ONE_DAY_SECONDS, both through forbidChat
                    // on the same user.
                    routerViewModel.liveRoom.chatVM.forbidChat(lpUserModel, FOREVER)
                }
                context.getString(R.string.live_forbid_chat) -> {
                    routerViewModel.liveRoom.chatVM.forbidChat(lpUserModel, ONE_DAY_SECONDS)
                }
                context.getString(R.string.live_private_chat) -> {
                    // Sets the whisper target and then signals the send-message screen; the @ item
                    // below uses the same signal, with atUser instead.
                    routerViewModel.privateChatUser.value = lpUserModel
                    routerViewModel.actionShowSendMessageFragment.value = ""
                }
                context.getString(R.string.live_force_speak) -> {
                    if (routerViewModel.liveRoom.isBroadcasting) {
                        routerViewModel.actionShowToast.value = context.getString(R.string.bjy_live_broadcast_operate_tip)
                        return
                    }
                    routerViewModel.liveRoom.speakQueueVM.controlRemoteUser(lpUserModel.userId, true, true)
                }
                context.getString(R.string.live_invite_speak) -> {
                    if (routerViewModel.liveRoom.isBroadcasting) {
                        routerViewModel.actionShowToast.value = context.getString(R.string.bjy_live_broadcast_operate_tip)
                        return
                    }
                    // The user is recorded as invited only when sendSpeakInviteReq returns true.
                    // The next menu then offers "cancel invite" via getSpeakOptionText, and
                    // timeOutStart gets the pair (userId, true).
                    if (routerViewModel.liveRoom.speakQueueVM.sendSpeakInviteReq(lpUserModel.userId, true)) {
                        routerViewModel.invitingUserIds.add(lpUserModel.userId)
                        routerViewModel.timeOutStart.value = lpUserModel.userId to true
                    }
                }
                context.getString(R.string.live_invite_cancel) -> {
                    // On success, cancelling removes the pending invite and posts (userId, false)
                    // to timeOutStart.
                    if (routerViewModel.liveRoom.speakQueueVM.sendSpeakInviteReq(lpUserModel.userId, false)) {
                        routerViewModel.invitingUserIds.remove(lpUserModel.userId)
                        routerViewModel.timeOutStart.value = lpUserModel.userId to false
                    }
                }
                context.getString(R.string.live_end_speak) -> {
                    routerViewModel.liveRoom.speakQueueVM.closeOtherSpeak(lpUserModel.userId)
                }
                context.getString(R.string.live_set_to_presenter) -> {
                    if (routerViewModel.liveRoom.isBroadcasting) {
                        routerViewModel.actionShowToast.value = context.getString(R.string.bjy_live_broadcast_operate_tip)
                        return
                    }
                    routerViewModel.liveRoom.speakQueueVM.requestSwitchPresenter(lpUserModel.userId)
                }
                context.getString(R.string.live_unset_presenter) -> {
                    if (routerViewModel.liveRoom.isBroadcasting) {
                        routerViewModel.actionShowToast.value = context.getString(R.string.bjy_live_broadcast_operate_tip)
                        return
                    }
                    // Unsetting works by asking to switch the presenter to the current user, who
                    // is the teacher in the only case where this item is added.
                    routerViewModel.liveRoom.speakQueueVM.requestSwitchPresenter(routerViewModel.liveRoom.currentUser.userId)
                }
                context.getString(R.string.base_ui_kickout_room) -> {
                    // Opens the confirmation dialog; the popup is dismissed just after, while the
                    // dialog stays.
                    showKickOutDialog(context, routerViewModel, lpUserModel)
                }
                context.getString(R.string.bjy_base_at_user) -> {
                    routerViewModel.atUser.value = lpUserModel
                    routerViewModel.actionShowSendMessageFragment.value = ""
                }
                else ->
                    {

                    }
            }
            // Reached by every branch except the broadcasting early returns.
            popupWindow.dismiss()
        }

        /**
         * A missing chmUserMediaModel entry counts as audio and video off. When inviteSpeakType is
         * 1, a user with audio or video on gets "end speak" and any other user gets "force speak".
         * For any other value, a user with neither on gets "cancel invite" if their id is in
         * invitingUserIds, else "invite". Example: type 2, no media, id pending gives "cancel
         * invite".
         */
        fun getSpeakOptionText(context: Context, routerViewModel: RouterViewModel, lpUserModel: LPUserModel): String {
            return if (routerViewModel.liveRoom.partnerConfig.inviteSpeakType == 1) {
                val chmMediaModel = routerViewModel.liveRoom.player.chmUserMediaModel[lpUserModel.userId]
                if ((chmMediaModel?.videoOn ?: false) || (chmMediaModel?.audioOn ?: false)) {
                    context.getString(R.string.live_end_speak)
                } else {
                    context.getString(R.string.live_force_speak)
                }
            } else {
                val chmMediaModel = routerViewModel.liveRoom.player.chmUserMediaModel[lpUserModel.userId]
                if ((chmMediaModel?.audioOn ?: false) || (chmMediaModel?.videoOn ?: false)) {
                    context.getString(R.string.live_end_speak)
                } else {
                    if (routerViewModel.invitingUserIds.contains(lpUserModel.userId)) {
                        context.getString(R.string.live_invite_cancel)
                    } else {
                        context.getString(R.string.live_invite_speak)
                    }
                }
            }
        }

        /**
         * Sends the kick-out request for the user's id; it is called only from the dialog's
         * positive button.
         */
        private fun kickOut(routerViewModel: RouterViewModel, lpUserModel: LPUserModel, dialog: MaterialDialog, which: DialogAction?) {
            routerViewModel.liveRoom.onlineUserVM.requestKickOutUser(lpUserModel.userId)
        }

        /**
         * Uses the same dead-Activity guard as the menu. The title includes the user's name, the
         * positive button in the warning colour calls kickOut, and the negative button carries the
         * cancel label.
         */
        fun showKickOutDialog(context: Context, routerViewModel: RouterViewModel, lpUserModel: LPUserModel) {
            if (context is Activity && (context.isDestroyed || context.isFinishing)) {
                return
            }
            val builder = ThemeMaterialDialogBuilder(context)
            builder.title("您确定将\"" + lpUserModel.name + "\"踢出直播间？")
            builder.content(context.getString(R.string.live_pad_kickout_tip))
            builder.positiveText(context.getString(R.string.live_pad_kickout))
            builder.positiveColorRes(R.color.base_warning_color)
            builder.onPositive(
                object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction?) {
                        kickOut(routerViewModel, lpUserModel, dialog, which)
                    }
                })
            builder.negativeText(context.getString(R.string.base_cancel))
            builder.negativeText(context.getString(R.string.base_cancel))
            builder.build().show();
        }
    }
}
