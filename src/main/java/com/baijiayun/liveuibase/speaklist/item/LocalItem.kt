/*
 * Shows this device's user in the speakers' list as a frame holding a name label, an award label
 * and, only while video is on, a camera preview surface placed under both labels.
 * refreshPlayable() stores the video and audio flags and creates or removes that surface; the
 * no-argument form reads them from the room's recorder. hasVideo, hasAudio and getItemType answer
 * from those stored flags. Whether the user is the presenter is read from the speak queue on each
 * call, so the type changes without any setter. The constructor registers a full-screen observer
 * with no lifecycle owner, which stays until onRemove() takes it off.
 */
package com.baijiayun.liveuibase.speaklist.item

import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.speaklist.BaseSwitchItem
import com.baijiayun.liveuibase.speaklist.Playable
import com.baijiayun.liveuibase.speaklist.SpeakItemType
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * This device's user among the speakers: the camera's picture (while it is on), the user's name
 * and awards. Its place (list, main video, big area) is switched like the other items'.
 */
class LocalItem(rootView: ViewGroup, routerViewModel: RouterViewModel) : BaseSwitchItem(routerViewModel), Playable, LifecycleObserver {
    private val liveRoomProvider = LocalItemLiveRoomProvider(routerViewModel)
    /**
     * The room is fetched through the provider on each access rather than held in a field.
     */
    private val liveRoom: LiveRoom get() = liveRoomProvider()
    private val container = FrameLayout(rootView.context)
    private val nameView = TextView(rootView.context)
    private val awardView = TextView(rootView.context)
    /** The camera's picture; null while the camera is off. */
    var localVideoView: SurfaceView? = null
        private set
    /** Whether the picture is drawn over the other pictures (lowered while another is full screen). */
    var screenState = true
        private set
    /**
     * What refreshPlayable last applied; hasVideo and hasAudio answer from these flags rather than
     * from the recorder.
     */
    private var videoOn = false
    private var audioOn = false
    /**
     * Only the no-argument refreshPlayable reads this flag; it must be true for the camera to show
     * there.
     */
    private var shouldStreamVideo = false
    /**
     * Makes hasAudio true with the microphone off, so ItemPositionHelper still counts the item as
     * shown and keeps it listed.
     */
    private var forceKeepAlive = false
    /**
     * The observer is built with this item and is removed only in onRemove().
     */
    private val fullScreenObserver: Observer<Pair<Boolean, Switchable>> = LocalItemSwitch2FullScreenObserver(routerViewModel, this).invoke()

    init {
        nameView.text = liveRoom.currentUser.name
        container.addView(nameView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        container.addView(awardView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END))
        registerClickEvent(container)
        // observeForever has no lifecycle owner, so this registration lasts until onRemove()
        // removes it.
        routerViewModel.switch2FullScreen.observeForever(fullScreenObserver)
    }

    override fun getView(): ViewGroup = container

    override fun getIdentity(): String = liveRoom.currentUser.userId

    override fun getUser(): IUserModel = liveRoom.currentUser

    private fun isPresenter() = liveRoom.speakQueueVM.presenter == identity

    /**
     * The presenter's item is the main item; every other user's item is a speaker item.
     */
    override fun getSwitchableType(): SwitchableType = if (isPresenter()) SwitchableType.MainItem else SwitchableType.SpeakItem

    override fun getItemType(): SpeakItemType = when {
        isPresenter() -> SpeakItemType.Presenter
        videoOn -> SpeakItemType.Video
        else -> SpeakItemType.Audio
    }

    override fun isStreaming() = videoOn || audioOn

    /**
     * With forceKeepAlive on and the microphone off, hasAudio is true but isAudioStreaming is
     * false.
     */
    override fun hasAudio() = audioOn || forceKeepAlive

    override fun isAudioStreaming() = audioOn

    override fun hasVideo() = videoOn

    override fun isVideoStreaming() = videoOn

    fun setShouldStreamVideo(shouldStreamVideo: Boolean) {
        this.shouldStreamVideo = shouldStreamVideo
    }

    /** Keeps the item in the list even with the camera and microphone off. */
    fun setForceKeepAlive(forceKeepAlive: Boolean) {
        this.forceKeepAlive = forceKeepAlive
    }

    override fun refreshPlayable() {
        // Video needs both flags: with the camera attached but shouldStreamVideo false, videoOn is
        // false and the preview is removed.
        refreshPlayable(shouldStreamVideo && liveRoom.recorder.isVideoAttached, liveRoom.recorder.isAudioAttached)
    }

    override fun refreshPlayable(videoOn: Boolean, audioOn: Boolean) {
        this.videoOn = videoOn
        this.audioOn = audioOn
        // The surface is created only once and reused while video stays on; a second call with
        // video on leaves it untouched.
        if (videoOn && localVideoView == null) {
            localVideoView = SurfaceView(container.context).also {
                // The z-order is set before the surface joins the window, which SurfaceView
                // requires for it to take effect.
                it.setZOrderMediaOverlay(screenState)
                // Index 0 puts the picture first, so the FrameLayout draws the name and award
                // labels over it.
                container.addView(it, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                liveRoom.recorder.setPreview(it)
            }
        } else if (!videoOn && localVideoView != null) {
            // Dropping the surface means the next video-on call builds a new one and hands it to
            // the recorder again.
            container.removeView(localVideoView)
            localVideoView = null
        }
    }

    /** After a screen share ended in the background: shows the recorder's state again. */
    fun resetOnStopState() {
        refreshPlayable()
    }

    fun restoreScreenState(screenState: Boolean) {
        this.screenState = screenState
        // Applied at once when a surface exists; otherwise the stored value is used for the next
        // surface created.
        localVideoView?.setZOrderMediaOverlay(screenState)
    }

    override fun stopStreaming() {
        liveRoom.recorder.stopPublishing()
        // After this, hasVideo is false and hasAudio is false unless forceKeepAlive is set.
        refreshPlayable(false, false)
    }

    /** The item left the speakers: its picture and observers go. */
    fun onRemove() {
        refreshPlayable(false, false)
        routerListener.switch2FullScreen.removeObserver(fullScreenObserver)
    }

    override fun notifyAwardChange(count: Int) {
        // A count of 0 or less clears the label; 3 shows "3".
        awardView.text = if (count > 0) count.toString() else ""
    }

    override fun showOptionDialog() {
        switchToFullScreen(!isInFullScreen)
    }
}
