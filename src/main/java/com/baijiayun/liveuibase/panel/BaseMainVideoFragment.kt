/*
 * Runs the main video area of a pad live-room screen: one container holds the current main item (a
 * video or a PPTView) and a second holds a placeholder item that shows camera-closed or
 * teacher-left status. Items come in through addSwitchable and leave through removeSwitchable,
 * both driven by router view model LiveData observers. Throughout, routerViewModel.mainVideoItem
 * is kept pointing at whatever the area currently presents. The observers are registered in
 * observeActions and, once actionNavigateToMain emits true, in initSuccess; the forever-observers
 * are removed again in onDestroyView.
 */
package com.baijiayun.liveuibase.panel

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.speaklist.PlaceholderItem
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent

open class BaseMainVideoFragment : BasePadFragment() {
    private val logTag = "LPSpeakQueueViewModel"
    /**
     * Set when the request to publish local audio and video is sent, and cleared only by
     * showClassEnd, so the presenter-change and class-start events together send it at most once
     * per class.
     */
    var localVideoAttached = false
    /**
     * These lazy lookups call requireView, so they may only be read while the fragment has a view;
     * reading them earlier throws.
     */
    val videoContainer by lazy { requireView().findViewById<FrameLayout>(R.id.videoContainer) }
    val placeholderContainer by lazy { requireView().findViewById<FrameLayout>(R.id.placeHolderContainer) }
    val menuTimeTv by lazy { requireView().findViewById<TextView>(R.id.time_tv) }

    private val liveRoom by lazy { routerViewModel.getLiveRoom() }

    /**
     * The first read has a side effect: it passes the new item to addSwitchable, which puts its
     * view into placeholderContainer and makes it mainVideoItem if videoContainer is still empty.
     */
    val placeholderItem by lazy { PlaceholderItem(placeholderContainer, routerViewModel).also { addSwitchable(it) } }

    companion object {
        fun newInstance() = BaseMainVideoFragment()
    }

    /**
     * Placeholder items go to their own container; MainItem and PPT items replace whatever
     * videoContainer holds; any other type is logged and otherwise ignored.
     */
    open fun addSwitchable(switchable: Switchable) {
        val isPlaceholderItem = switchable.isPlaceholderItem()
        if (isPlaceholderItem) {
            LPLogger.d(logTag, "addView placeholderContainer ,id:" + switchable.getIdentity() + "--type:" + switchable.getSwitchableType())
            placeholderContainer.removeAllViews()
            placeholderContainer.addView(switchable.getView())
            // The placeholder becomes the main item only while no real item occupies
            // videoContainer.
            if (videoContainer.childCount == 0) routerViewModel.mainVideoItem = switchable
            placeholderContainer.visibility = View.VISIBLE
            return
        }
        LPLogger.d(logTag, "id:" + switchable.getIdentity() + "--type:" + switchable.getSwitchableType())
        if (switchable.getSwitchableType() == SwitchableType.MainItem || switchable.getSwitchableType() == SwitchableType.PPT) {
            // The check for a PPTView must happen before removeAllViews discards it. If the PPT
            // was on screen and is not being closed by an external camera, it is sent to max
            // screen so it keeps a host.
            var isExistPPT = false
            for (i in 0 until videoContainer.childCount) {
                val subView = videoContainer.getChildAt(i)
                if (subView is PPTView) {
                    isExistPPT = true
                    break
                }
            }
            videoContainer.removeAllViews()
            if (isExistPPT && !routerViewModel.getPpt().isClosingByExtCamera) {
                routerViewModel.getPpt().switchToMaxScreen()
            }

            LPLogger.d(logTag, "addView mainContainer ,id:" + switchable.getIdentity() + "--type:" + switchable.getSwitchableType())
            videoContainer.addView(switchable.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // A PPT placed here leaves mainVideoItem unchanged and hides the placeholder, while a
            // MainItem becomes mainVideoItem and keeps the placeholder visible.
            if (switchable.getSwitchableType() == SwitchableType.MainItem) routerViewModel.mainVideoItem = switchable
            placeholderContainer.visibility = if (switchable.getSwitchableType() != SwitchableType.MainItem) View.GONE else View.VISIBLE
        }
    }

    /**
     * Placeholder items are never removed. After detaching the view, the fallback depends on
     * whether videoContainer is now empty.
     */
    open fun removeSwitchable(switchable: Switchable) {
        if (switchable.isPlaceholderItem()) return
        switchable.removeSwitchableFromParent()
        if (switchable.isInFullScreen()) {
            switchable.switchToFullScreen(false)
        }
        if (videoContainer.childCount == 0) {
            // With an empty container, the removed item's own status decides. MainVideo hands its
            // video to the placeholder, which becomes mainVideoItem; MaxScreen restores the PPT to
            // max screen locally.
            when (switchable.getSwitchableStatus()) {
                SwitchableStatus.MainVideo -> {
                    placeholderItem.replaceVideoSync(switchable)
                    routerViewModel.mainVideoItem = placeholderItem
                    leaveIfNoPresenter()
                }

                SwitchableStatus.MaxScreen -> {
                    routerViewModel.getPpt().switch2MaxScreenLocal()
                }

                else -> LPLogger.e(logTag, "removeSwitch error")
            }
        } else {
            // When the container still holds a view, the PPT's status decides instead: MainVideo
            // falls back to the placeholder, and SpeakList restores max screen only if the removed
            // item had it.
            when (routerViewModel.getPpt().getPptStatus()) {
                SwitchableStatus.MainVideo -> {
                    placeholderItem.replaceVideoSync(switchable)
                    routerViewModel.mainVideoItem = placeholderItem
                    leaveIfNoPresenter()
                }

                SwitchableStatus.SpeakList -> {
                    if (switchable.getSwitchableStatus() == SwitchableStatus.MaxScreen) {
                        routerViewModel.getPpt().switch2MaxScreenLocal()
                    }
                }

                else -> LPLogger.e(logTag, "removeSwitch error")
            }
        }

        // The status is reset last because both when-blocks above read the item's old status.
        switchable.setSwitchableStatus(SwitchableStatus.None)
    }


    /**
     * Only a true value starts initSuccess; false or null is ignored.
     */
    private val navigateToMainObserver = Observer<Boolean> { if (it == true) initSuccess() }

    /**
     * These observers are kept as fields so the same instances can be passed to removeObserver in
     * onDestroyView.
     */
    val removeMainVideoObserver = Observer<Switchable?> {
        it?.let {
            removeSwitchable(it)
        }
    }

    val switch2MainVideoObserver = Observer<Switchable?> {
        it?.let {
            // An Android view can have only one parent, so it is detached first; otherwise addView
            // inside addSwitchable would throw IllegalStateException.
            it.removeSwitchableFromParent()
            addSwitchable(it)
        }
    }

    private val classEndObserver = Observer<Unit> { showClassEnd() }

    /**
     * The presenter-change observer is bound to viewLifecycleOwner, and the class-start and reset
     * observers are bound to the fragment itself. The four observeForever registrations stay alive
     * until onDestroyView removes them.
     */
    open fun initSuccess() {
        routerViewModel.getNotifyPresenterChange().observe(viewLifecycleOwner, { presenterPair ->
            LPLogger.d(logTag, "notifyPresenterChange ${presenterPair.first},isPresenter:${isCurrentUserPresenter()}")
            // This event and the class-start observer apply the same three-part test, so whichever
            // fires first once the class is running and this user is presenter sends the request.
            if (routerViewModel.isClassStarted().value == true && isCurrentUserPresenter() && !localVideoAttached) {
                localVideoAttached = true
                attachLocalAVideo()
            }
            if (isCurrentUserPresenter()) {
                showCameraClosedPlaceholder()
            } else {
                // For everyone else, an empty presenter id means the presenter left, so the leave
                // status is shown.
                showLeaveStatus(presenterPair.first.isEmpty())
            }
        })

        routerViewModel.isClassStarted().observe(this, { started ->
            started?.let {
                LPLogger.d(logTag, "class start:$it,isPresenter:${isCurrentUserPresenter()}")
                if (it && isCurrentUserPresenter() && !localVideoAttached) {
                    localVideoAttached = true
                    attachLocalAVideo()
                }
            }
        })

        // Any non-null value resets the area to the placeholder and sets it as mainVideoItem, even
        // if videoContainer still holds a view.
        routerViewModel.getResetMainVideoItem().observe(this, {
             it?.run {
                addSwitchable(placeholderItem)
               placeholderContainer.apply {
                    removeAllViews()
                    addView(placeholderItem.getView())
                }

                routerViewModel.mainVideoItem = placeholderItem
                placeholderContainer.visibility = View.VISIBLE
            }
        })

        routerViewModel.classEnd.observeForever(classEndObserver)
        routerViewModel.switch2MainVideo.observeForever(switch2MainVideoObserver)
        routerViewModel.removeMainVideo.observeForever(removeMainVideoObserver)

        routerViewModel.actionAutoMainVideo2FullScreen.observeForever(autoSwitch2FullScreenObserver)
    }

    /**
     * Goes full screen on the current main item, or on the placeholder when mainVideoItem is null.
     */
    val autoSwitch2FullScreenObserver = Observer<Boolean> {
        if (it) {
            (routerViewModel.mainVideoItem ?: placeholderItem).switchToFullScreen(true)
        }
    }

    /**
     * The presenter's camera and microphone are published by the speakers' panel, which owns the
     * local item: this asks it to.
     */
    private fun attachLocalAVideo() {
        routerViewModel.actionAttachLocalAVideo.value = true
    }

    /**
     * Acts only when the live room reports the class as not started. It then shows the non-forced
     * status, removes the real main item and clears localVideoAttached so a new class can attach
     * again.
     */
    private fun showClassEnd() {
        if (!routerViewModel.getLiveRoom().isClassStarted) {
            showLeaveStatus(false)
            removeMainVideoItem()
            localVideoAttached = false
        }
    }

    fun isCurrentUserPresenter(): Boolean {
        return routerViewModel.getLiveRoom().speakQueueVM.isPresenterUser(routerViewModel.getLiveRoom().currentUser)
    }

    /**
     * With no presenter id the leave status is forced; otherwise showClassEnd runs, which does
     * nothing while the class is still running.
     */
    fun leaveIfNoPresenter() {
        if (TextUtils.isEmpty(routerViewModel.getLiveRoom().speakQueueVM.presenter)) {
            showLeaveStatus(true, true)
        } else {
            showClassEnd()
        }
    }

    fun removeMainVideoItem() {
        if (routerViewModel.mainVideoItem?.isPlaceholderItem() != true) {
            routerViewModel.mainVideoItem?.let {
                removeSwitchable(it)
                if (it is LifecycleObserver) {
                    lifecycle.removeObserver((it as LifecycleObserver))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showCameraClosedPlaceholder() {
        placeholderItem.view.findViewById<ImageView>(R.id.item_status_placeholder_iv)
            .setImageResource(R.drawable.base_ic_video_camera_mute)
        placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.pad_camera_closed)
        val speakerLabel = if (TextUtils.isEmpty(liveRoom.getCustomizeTeacherLabel())) {
            getString(R.string.live_teacher_hint)
        } else {
            "(" + liveRoom.getCustomizeTeacherLabel() + ")"
        }
        placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).text = liveRoom.getCurrentUser().getName() + speakerLabel
        placeholderItem.view.visibility = View.VISIBLE
    }


    /**
     * 显示离开页面
     */
    fun showLeaveStatus(isLeave: Boolean, forceLeave: Boolean? = false) {
        if (isLeave || forceLeave == true) {
            placeholderItem.view.findViewById<ImageView>(R.id.item_status_placeholder_iv).setImageResource(R.drawable.base_ic_video_leave)
            if (routerViewModel.getLiveRoom().partnerConfig.enableShowNewTipsClassEnd) {
                if (routerViewModel.getLiveRoom().isClassStarted) {
                    placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher_class_start)
                } else {
                    placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher)
                }
            } else {
                placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher)
            }
        } else {
            placeholderItem.view.findViewById<ImageView>(R.id.item_status_placeholder_iv).setImageResource(R.drawable.base_ic_video_camera_mute)
            if (routerViewModel.getLiveRoom().partnerConfig.enableShowNewTipsClassEnd) {
                if (routerViewModel.getLiveRoom().isClassStarted) {
                    placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher_class_start)
                } else {
                    placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher)
                }
            } else {
                placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.pad_camera_closed)
            }
        }
        // The speaker label applies only to a Teacher presenter. The assistant label below
        // replaces it for an Assistant presenter and otherwise falls back to it, so the final
        // suffix depends on the presenter's type.
        val speakerLabel = if (liveRoom.presenterUser != null) {
            if (liveRoom.presenterUser.type == LPConstants.LPUserType.Teacher) {
                if (TextUtils.isEmpty(liveRoom.getCustomizeTeacherLabel())) {
                    context?.getString(R.string.live_teacher_hint)
                } else {
                    "(" + liveRoom.getCustomizeTeacherLabel() + ")"
                }
            } else {
                ""
            }
        } else {
            ""
        }
        val assistantLabel = if (liveRoom.presenterUser != null) {
            if (liveRoom.presenterUser.type == LPConstants.LPUserType.Assistant) {
                if (TextUtils.isEmpty(liveRoom.getCustomizeAssistantLabel())) {
                    context?.getString(R.string.live_teacher_hint)
                } else {
                    "(" + liveRoom.getCustomizeAssistantLabel() + ")"
                }
            } else {
                speakerLabel
            }
        } else {
            speakerLabel
        }
        // This is the presenter's name plus the chosen label, or empty when there is no presenter.
        placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).text = if (liveRoom.presenterUser == null) "" else liveRoom.presenterUser.name + assistantLabel
        placeholderItem.view.visibility = View.VISIBLE
        placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).visibility = View.VISIBLE
        // Only isLeave, not forceLeave, clears the name and removes the real main item; forceLeave
        // alone affects only the icon and text.
        if (isLeave) {
            placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).text = ""
            removeMainVideoItem()
        }
    }

    override fun getLayoutId() = R.layout.bjy_base_fragment_pad_main_video


    /**
     * Sets the initial status text and starts waiting for navigation. Reading placeholderItem here
     * is what first creates it and places it in its container.
     */
    override fun observeActions() {
        placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv)
            .text = getString(R.string.base_live_leave_room_teacher)
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * The observeForever registrations are not tied to any lifecycle, so each is removed here,
     * together with the observer that started initSuccess.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        placeholderItem.onRemove()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        routerViewModel.classEnd.removeObserver(classEndObserver)
        routerViewModel.removeMainVideo.removeObserver(removeMainVideoObserver)
        routerViewModel.switch2MainVideo.removeObserver(switch2MainVideoObserver)
        routerViewModel.actionAutoMainVideo2FullScreen.removeObserver(autoSwitch2FullScreenObserver)
    }

}
