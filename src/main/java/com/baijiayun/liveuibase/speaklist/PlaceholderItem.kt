/*
 * An item for the main video slot with no stream behind it: every Playable query answers false and
 * its stream hooks do nothing. Construction inflates the video item layout, registers clicks on it
 * and sets the status to MainVideo. The option dialog offers full-screen and maximise choices.
 * Maximise may first ask a teacher or assistant whether to switch for everyone or only locally.
 * onRemove closes either dialog if showing.
 */
package com.baijiayun.liveuibase.speaklist

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes

import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

open class PlaceholderItem(rootView: ViewGroup, routerViewModel: RouterViewModel) : BaseSwitchItem(routerViewModel), Playable {

    private var optionDialog: Dialog? = null
    private var syncDialog: Dialog? = null
    /**
     * Throws ClassCastException if the root view's context is not an Activity. The container
     * initializer reads context, so this resolves during construction.
     */
    private val contextLazy = lazy { rootView.context as Activity }
    val context: Activity by contextLazy
    /**
     * First read in switchPPTVideoSync, so the room is fetched from the router model on the first
     * switch.
     */
    private val liveRoomLazy = lazy { routerViewModel.liveRoom }
    val liveRoom: LiveRoom by liveRoomLazy

    /**
     * attachToRoot is false, so rootView only supplies layout parameters and the view is not added
     * to it here.
     */
    var container: ViewGroup = LayoutInflater.from(context).inflate(R.layout.bjy_base_layout_item_video, rootView, false) as ViewGroup

    override fun getIdentity(): String = ""

    override fun refreshPlayable() {
    }

    override fun isStreaming(): Boolean = false

    override fun hasAudio(): Boolean = false

    override fun isAudioStreaming(): Boolean = false

    override fun hasVideo(): Boolean = false

    override fun isVideoStreaming(): Boolean = false

    override fun refreshPlayable(videoOn: Boolean, audioOn: Boolean) {
    }

    override fun stopStreaming() {
    }

    /**
     * Runs after container is inflated, because Kotlin runs property initializers and init blocks
     * in source order.
     */
    init {
        registerClickEvent(container)
        status = SwitchableStatus.MainVideo
    }

    override fun showOptionDialog() {
        val items = mutableListOf<String>()
        // In full screen the list is only "exit full screen". Otherwise it holds "full screen"
        // unless the item is a SpeakItem, plus "max screen" when canSwitchPPTAndMainVideo allows
        // it.
        if (isInFullScreen()) {
            items.add(getStringById(R.string.live_full_screen_exit))
        } else if (getSwitchableType() != SwitchableType.SpeakItem) {
            items.add(getStringById(R.string.bjy_base_full_screen))
        }
        if (!isInFullScreen()) {
            if (canSwitchPPTAndMainVideo()) {
                items.add(getStringById(R.string.live_max_screen))
            }
        }

        // Nothing is shown when the activity is finishing or no option applies.
        if (!context.isFinishing && items.isNotEmpty()) {
            optionDialog = ThemeMaterialDialogBuilder(context)
                    .items(items)
                    .itemsCallback { dialog, view, index, text ->
                        if (!context.isFinishing && !context.isDestroyed) {
                            when (text.toString()) {
                                getStringById(R.string.live_max_screen) -> {
                                    switchPPTVideoSync()
                                }
                                getStringById(R.string.bjy_base_full_screen) -> {
                                    switchToFullScreen(true)
                                }
                                getStringById(R.string.live_full_screen_exit) -> {
                                    switchToFullScreen(false)
                                }
                            }
                            // The dialog stays open if the activity went away before the tap.
                            dialog.dismiss()
                        }
                    }.show()
        }
    }

    override fun getUser(): LPUserModel = LPUserModel()

    override fun getView(): ViewGroup = container

    override fun notifyAwardChange(count: Int) {
    }

    override fun getItemType(): SpeakItemType = SpeakItemType.Presenter

    override fun switchPPTVideoSync() {
        // Prompts only when PPT and video are synced, the user is a teacher or assistant
        // (class-wide or group) and class has started; otherwise the swap stays local.
        if (liveRoom.isSyncPPTVideo && (liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant) && liveRoom.isClassStarted) {
            showExitSyncDialog()
        } else {
            switchPPTVideoLocal()
        }
    }

    private fun switchPPTVideoLocal() {
        super.switchPPTVideoSync()
    }

    private fun requestSwitchPPTVideo() {
        // Asks the router to switch for everyone, then swaps on this client too.
        routerListener.requestPPTVideoSwitch(true)
        switchPPTVideoLocal()
    }

    /**
     * 退出同屏弹窗
     */
    private fun showExitSyncDialog() {
        // If the context is not a LiveRoomBaseActivity or is going away, no prompt shows and no
        // switch happens.
        if (context !is LiveRoomBaseActivity || context.isFinishing || context.isDestroyed) return
        syncDialog = ThemeMaterialDialogBuilder(context)
                .title(getStringById(R.string.live_exit_hint_title))
                .content(getStringById(R.string.live_pad_sync_video_ppt))
                .positiveText(R.string.live_pad_switch_sync)
                .negativeText(R.string.live_pad_switch_local)
                .negativeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color))
                .onPositive { _, _ -> requestSwitchPPTVideo() }
                .onNegative { _, _ -> switchPPTVideoLocal() }
                .show()
    }

    private fun getStringById(@StringRes id: Int): String = context.getString(id)

    override fun isPlaceholderItem(): Boolean {
        return true
    }

    fun onRemove() {
        optionDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        syncDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    override fun getSwitchableType(): SwitchableType = SwitchableType.MainItem
}
