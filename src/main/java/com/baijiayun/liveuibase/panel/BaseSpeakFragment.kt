/*
 * Keeps a container of speaker video tiles (local and remote items) in step with live-room events
 * published on routerViewModel. Nothing is wired until actionNavigateToMain emits true; that event
 * calls initSuccess, which registers the event observers. Each event is turned by the shared
 * ItemPositionHelper into a list of ItemActions, and takeItemActions applies them to the container
 * or to the main video area. speakListCount is republished from container.childCount after each
 * add or remove. A teacher's external camera or media stream, in the double-camera template, is
 * tracked in extCameraData and swapped with the PPT view instead of getting a normal tile.
 */
package com.baijiayun.liveuibase.panel

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPInteractionAwardModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.speaklist.ItemPositionHelper
import com.baijiayun.liveuibase.speaklist.PlaceholderItem
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.speaklist.item.LocalItem
import com.baijiayun.liveuibase.speaklist.item.RemoteItem
import com.baijiayun.liveuibase.utils.enableVideoPreviewBeforeClass
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent
import com.baijiayun.liveuibase.viewmodel.SpeakViewModel

abstract class BaseSpeakFragment : BasePadFragment() {
    /**
     * Log tag passed to every LPLogger call in this class.
     */
    val TAG = "LPSpeakQueueViewModel"

    /**
     * Scoped to this fragment and built around routerViewModel; its subscribe call happens only
     * once navigation to the main screen has succeeded.
     */
    private val speakViewModel: SpeakViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { SpeakViewModel(routerViewModel) })
            .get(SpeakViewModel::class.java)
    }
    /**
     * When a broadcast starts for a teacher or assistant, the recorder's current video and audio
     * attach state is saved and the local tile is switched off with (false, false). Any other
     * value restores the saved pair once and then clears it. Example: video on and audio off saves
     * (true, false); the next non-true value calls notifyLocalPlayableChange(true, false). If
     * nothing was saved, nothing happens.
     */
    private val broadcastStatusObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it == true && routerViewModel.liveRoom.isTeacherOrAssistant) {
                localPlayableState = Pair(
                    routerViewModel.liveRoom.recorder.isVideoAttached,
                    routerViewModel.liveRoom.recorder.isAudioAttached
                )
                notifyLocalPlayableChange(false, false)
            } else {
                localPlayableState?.let {
                    notifyLocalPlayableChange(it.first, it.second)
                    localPlayableState = null
                }
            }
        }
    }
    private val classEndObserver: Observer<Unit> by lazy {
        Observer<Unit> {
            showClassEnd()
        }
    }
    /**
     * Resolved from the abstract speakContainer on first use and cached after that, so a subclass
     * must be able to supply it by the time any tile is added.
     */
    private val container: ViewGroup by lazy { speakContainer }
    /**
     * On kick-out, every speak item that is a LifecycleObserver is detached from this fragment's
     * lifecycle; their views are left in place.
     */
    private val kickOutObserver: Observer<Unit> by lazy {
        Observer<Unit> {
            it ?: return@Observer
            positionHelper.speakItems.forEach {
                if (it is LifecycleObserver) {
                    lifecycle.removeObserver(it)
                }
            }
        }
    }
    /**
     * Null counts as false. Each true value runs initSuccess and then starts the speak view
     * model's subscription.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it?:false) {
                initSuccess()
                speakViewModel.subscribe()
            }
        }
    }
    private val liveRoom: LiveRoom by lazy { routerViewModel.liveRoom }

    /**
     * Holds the tracked speak items and works out the add, remove and fullscreen actions for every
     * event handled here.
     */
    val positionHelper: ItemPositionHelper by lazy { ItemPositionHelper() }
    private val remotePlayableObserver: Observer<IMediaModel> by lazy { Observer<IMediaModel> { notifyRemotePlayableChange(it) } }
    private val presenterChangeObserver: Observer<Pair<String, IMediaModel>> by lazy { Observer<Pair<String, IMediaModel>> { notifyPresenterChange(it) } }
    /**
     * After a screen share ends in the background, only the current user's tile, and only if it is
     * a LocalItem, gets its stop state reset.
     */
    private val screenShareEndBackstageObserver: Observer<Unit> by lazy {
        Observer<Unit> {
            it ?: return@Observer
            val item = positionHelper.getSpeakItemByIdentity(liveRoom.currentUser.userId)
            if (item is LocalItem) {
                item.resetOnStopState()
            }
        }
    }

    /**
     * mediaId of the last remote stream played as audio only, so playAVClose is sent only for that
     * stream once its audio goes off.
     */
    private var lastAudioMediaId = ""

    /**
     * Recorder (video, audio) state saved while a broadcast runs; null means nothing is saved.
     */
    private var localPlayableState: Pair<Boolean,Boolean>? = null

    /**
     * Handles a tile returning to the speak list. It is first detached from its current parent and
     * then re-added at the helper's switch-back position, but only if it still has something to
     * show. A LocalItem needs recorder video attached, a RemoteItem needs audio, video or
     * keep-alive, and any other switchable is always re-added. Events that arrive while the
     * fragment has no context are dropped.
     */
    private val switch2SpeakObserver:Observer<Switchable> by lazy {
        Observer<Switchable> {
            it ?: return@Observer
            if (context == null) return@Observer
            LPLogger.d(TAG, "switch2SpeakObserver:" + it.identity + ",type:" + it.switchableType)
            removeSwitchableFromParent(it)

            val switchBackPosition = positionHelper.getItemSwitchBackPosition(it)
            if (it is LocalItem) {
                if (routerViewModel.liveRoom.recorder.isVideoAttached) {
                    addSwitchable(it, switchBackPosition,false)
                }
            } else if (it is RemoteItem) {
                if (it.hasAudio() || it.hasVideo() || it.isKeepAlive) {
                    addSwitchable(it, switchBackPosition,false)
                }
            } else {
                addSwitchable(it, switchBackPosition,false)
            }
        }
    }

    /**
     * Only resets the count here; tile wiring waits for initSuccess.
     */
    override fun init(view: View) {
        routerViewModel.speakListCount.value = 0
    }

    /**
     * Observers tied to this fragment's lifecycle are dropped automatically, while the
     * observeForever registrations here must be removed explicitly in onDestroyView.
     */
    open fun initSuccess() {
        positionHelper.setRouterListener(routerViewModel)
        routerViewModel.notifyRemotePlayableChanged.observeForever(remotePlayableObserver)
        routerViewModel.notifyPresenterChange.observeForever(presenterChangeObserver)
        // True attaches and false detaches; null is ignored.
        routerViewModel.actionAttachLocalVideo.observe(this, Observer {
            if (it == true) {
                attachLocalVideo()
            } else if (it == false) {
                detachLocalVideo()
            }
        })
        routerViewModel.actionAttachLocalAVideo.observe(this, Observer {
            if (it == true) {
                attachLocalAVideo()
            } else if (it == false) {
                detachLocalAVideo()
            }
        })
        // Carries an explicit (video, audio) pair, so the two-argument refresh path is taken.
        routerViewModel.notifyLocalPlayableChanged.observe(this, Observer {
            it ?: return@Observer
            notifyLocalPlayableChange(it.first, it.second)
        })
        // Video flag only, so audio falls back to the recorder's current state.
        routerViewModel.notifyLocalVideoChanged.observe(this, Observer {
            it ?: return@Observer
            notifyLocalPlayableChange(it)
        })
        routerViewModel.actionAttachLocalAudio.observe(this, Observer {
            it ?: return@Observer
            attachLocalAudio()
        })
        routerViewModel.switch2SpeakList.observeForever(switch2SpeakObserver)
        // After a non-speak item moves to max screen, the count is republished from the
        // container's current child count.
        routerViewModel.switch2MaxScreen.observe(this@BaseSpeakFragment, Observer {
            it ?: return@Observer
            if (it.switchableType != SwitchableType.SpeakItem) {
                routerViewModel.speakListCount.value = container.childCount
            }
        })
        routerViewModel.notifyCloseRemoteVideo.observe(this@BaseSpeakFragment, Observer {
            it ?: return@Observer
            handleUserClose(it)
        })
        routerViewModel.notifyAward.observe(this, Observer { handleAward(it) })
        routerViewModel.notifyMixModePresenterChange.observe(this,Observer{handleMixModePresenterChange(it)})
        routerViewModel.classEnd.observeForever(classEndObserver)
        routerViewModel.kickOut.observeForever(kickOutObserver)
        routerViewModel.screenShareEndBackstage.observeForever(screenShareEndBackstageObserver)
        routerViewModel.broadcastStatus.observeForever(broadcastStatusObserver)
    }

    /**
     * Registered here rather than in initSuccess, because this observer is what triggers
     * initSuccess.
     */
    override fun observeActions() {
        super.observeActions()
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * The current user is matched by number directly; anyone else is looked up among online users,
     * and the result may be null.
     */
    open fun getUser(userNumber: String): IUserModel? {
        return if (liveRoom.currentUser.number == userNumber)
            liveRoom.currentUser
        else {
            liveRoom.onlineUserVM.getUserByNumber(userNumber)
        }
    }

    /**
     * A MainItem goes to the main video area through replaceVideoSync instead of the container,
     * and any placeholder shown there gets onRemove first. When checkPresenter is set and the
     * partner config auto-closes the old presenter's media, local audio and video are detached if
     * the main video currently shows the current user. The count is updated in both branches.
     */
    open fun addSwitchable(switchable: Switchable, index: Int = -1,checkPresenter:Boolean = false) {
        LPLogger.d(TAG, "add id:" + switchable.identity + "--type:" + switchable.switchableType)
        if (switchable.switchableType == SwitchableType.MainItem) {
            routerViewModel.mainVideoItem?.let {
                if (it.isPlaceholderItem) {
                    (it as PlaceholderItem).onRemove()
                }
            }
            if(checkPresenter && routerViewModel.liveRoom.partnerConfig.enableAutoCloseOldPresenterMedia) {
                if(TextUtils.equals(routerViewModel.mainVideoItem?.identity,routerViewModel.liveRoom.currentUser.userId)) {
                    detachLocalAVideo()
                }
            }
            switchable.replaceVideoSync(routerViewModel.mainVideoItem)
        } else {
            addView(switchable.view, index, switchable)
        }
        routerViewModel.speakListCount.value = container.childCount
    }

    /**
     * An index of -1 appends. Otherwise the index is reduced by one while the PPT sits in main
     * video or is closed by the external camera, and then capped at childCount. Example: index 3
     * with the PPT in main video becomes 2, and with only one child it becomes 1. An index of 0
     * reduced to -1 makes ViewGroup append.
     */
    open fun addView(child: View, index: Int = -1, switchable: Switchable) {
        LPLogger.d(TAG, "addView speakContainer:${switchable.switchableType}---${switchable.switchableStatus}---${switchable.identity}")
        var realIndex = index
        if (index == -1) {
            container.addView(child, getSpeakLayoutParams())
        } else {
            if (routerViewModel.ppt.pptStatus == SwitchableStatus.MainVideo || routerViewModel.ppt.closeByExtCamera) {
                realIndex--
            }
            realIndex = if (container.childCount < realIndex) container.childCount else realIndex
            container.addView(child, realIndex, getSpeakLayoutParams())
        }
    }

    /**
     * Runs only if extCameraData holds an item. The PPT is closed by the external camera unless it
     * already is, both closing flags are cleared and synced from the item, then the item is
     * detached and, if remote, stops streaming.
     */
    private fun closeExtCameraPPT() {
        routerViewModel.extCameraData.value?.second?.apply {
            val pptView = routerViewModel.ppt
            if (!pptView.closeByExtCamera) {
                pptView.closePPTbyExtCamera()
            }
            pptView.setClosingByExtCamera(false)
            pptView.setCloseByExtCamera(false)
            pptView.syncPPTExtCamera(this)
            removeSwitchableFromParent(this)
            if (this is RemoteItem) {
                stopStreaming()
            }
        }
    }

    /**
     * The helper decides how the tile moves when the user closes a remote video; the resulting
     * actions are applied as they are.
     */
    private fun handleUserClose(item: RemoteItem) {
        takeItemActions(positionHelper.processUserCloseAction(item))

    }

    /**
     * The same user reuses the stored item; another user replaces it, with the old view detached
     * and a new item created in MaxScreen status and stored with the user id. The !! throws if no
     * item exists, for example when creation returned null before the room was initialized. Video
     * on swaps the PPT out once, marking the item as not closed by the user; video off tears the
     * swap down as closeExtCameraPPT does but keeps streaming. With isPlay false, the item's media
     * model is left untouched.
     */
    private fun handleExtMedia(iMediaModel: IMediaModel, isPlay: Boolean = true) {
        val pptView = routerViewModel.ppt
        val remoteItem = if (iMediaModel.user.userId == routerViewModel.extCameraData.value?.first) {
            routerViewModel.extCameraData.value?.second
        } else {
            routerViewModel.extCameraData.value?.second?.let {
                removeSwitchableFromParent(it)
            }
            val newItem = createRemotePlayableItem(iMediaModel)
            newItem?.setSwitchableStatus(SwitchableStatus.MaxScreen)
            routerViewModel.extCameraData.value = Pair(iMediaModel.user.userId, newItem)
            newItem
        }!! as RemoteItem

        if (iMediaModel.isVideoOn) {
            if (!pptView.closeByExtCamera) {
                remoteItem.setVideoCloseByUser(false)
                pptView.setClosingByExtCamera(true)
                remoteItem.syncPPTExtCamera(pptView)
                pptView.closePPTbyExtCamera()
            }
        } else {
            if (!pptView.closeByExtCamera) {
                pptView.closePPTbyExtCamera()
            }
            pptView.setClosingByExtCamera(false)
            pptView.setCloseByExtCamera(false)
            pptView.syncPPTExtCamera(remoteItem)
            removeSwitchableFromParent(remoteItem)
        }

        if (isPlay) {
            remoteItem.mediaModel = iMediaModel
            remoteItem.refreshPlayable()

        }
    }

    /**
     * Wrap-content constraint params by default; subclasses can override them for their layout.
     */
    open fun getSpeakLayoutParams(): ViewGroup.LayoutParams {
        return ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * An empty presenter id asks the helper for the no-presenter actions and also tears down an
     * active external-camera swap when extCameraData has both an item and a user id. Otherwise an
     * existing tile is reused, a missing remote presenter gets a new RemoteItem, and a missing
     * local presenter gets a LocalItem handled by the inactive-local path and then refreshed. The
     * actions run with checkPresenter set, which matters in addSwitchable.
     */
    open fun notifyPresenterChange(pair: Pair<String, IMediaModel>?) {
        pair ?: return
        val item = if (TextUtils.isEmpty(pair.first)) {
            val actions = positionHelper.processPresenterChangeItemActions(null)
            if (routerViewModel.ppt.closeByExtCamera) {
                if (routerViewModel.extCameraData.value?.second != null && !routerViewModel.extCameraData.value?.first.isNullOrEmpty()) {
                    closeExtCameraPPT()
                }
            }
            actions
        } else {
            val map = positionHelper.getSpeakItemByIdentity(pair.first)
            if (map == null && routerViewModel.liveRoom.currentUser.userId != pair.first) {
                val remoteItem = createRemotePlayableItem(pair.second)
                positionHelper.processPresenterChangeItemActions(remoteItem)
            } else if (map == null && routerViewModel.liveRoom.currentUser.userId == pair.first) {
                createLocalPlayableItem()?.run {
                    val actions = positionHelper.processUnActiveLocalPresenterItemActions(this)
                    this.refreshPlayable()
                    actions
                }
            } else {
                positionHelper.processPresenterChangeItemActions(map)
            }
        }
        item?.let {
            takeItemActions(it, true)
        }
    }

    /**
     * Warm-up video is ignored when video preview before class is enabled. Mixed streams skip the
     * external and audio-only handling and go straight to the generic tile update below.
     */
    open fun notifyRemotePlayableChange(mediaModel: IMediaModel?) {
        mediaModel?.let {
            var identity = it.user.userId
            if (it.isWarmingUpVideo && enableVideoPreviewBeforeClass(routerViewModel)) return
            if (!it.isMixedStream) {
                val isExtMediaOn = (it.mediaSourceType == LPConstants.MediaSourceType.ExtCamera
                        || it.mediaSourceType == LPConstants.MediaSourceType.ExtScreenShare
                        || it.mediaSourceType == LPConstants.MediaSourceType.ExtMedia)
                // external sources are tracked under a separate identity
                if (isExtMediaOn) {
                    // Example: user id "123" with an ExtCamera source is tracked as "123_1", so it
                    // does not collide with that user's main tile.
                    identity = it.user.userId + "_1"
                }
                // True only in the double-camera template, when the config does not allow showing
                // the PPT with the assist camera on, and when the stream belongs to a teacher.
                val noCameraTemp = routerViewModel.liveRoom.templateType == LPConstants.TemplateType.DOUBLE_CAMERA
                        && !routerViewModel.liveRoom.partnerConfig.enableShowPPTWithAssistCameraOn
                        && it.user.type == LPConstants.LPUserType.Teacher
                val isExtMedia = supportExtMedia() && noCameraTemp && isExtMediaOn
                // A media stream with video off and audio on gets no tile. Any matching tile is
                // removed, or, on the external path, the external item is updated without playback
                // only while the PPT is closing. Then only the audio is played and its mediaId is
                // remembered before returning. With audio also off, playAVClose is sent only if
                // this was the remembered audio stream.
                if (!it.isVideoOn && (it.mediaSourceType == LPConstants.MediaSourceType.ExtMedia
                                || it.mediaSourceType == LPConstants.MediaSourceType.Media)) {
                    if (it.isAudioOn) {
                        if (isExtMedia) {
                            val item = routerViewModel.extCameraData.value?.second as? RemoteItem
                            val check = item != null && item.identity == identity
                                    && item.mediaSourceType == it.mediaSourceType
                            val closeByExtCamera = routerViewModel.ppt.isClosingByExtCamera
                            if (check && closeByExtCamera) {
                                handleExtMedia(it, false)
                            }
                        } else {
                            val localItem = positionHelper.getSpeakItemByIdentity(identity)
                            if (localItem != null && localItem is RemoteItem) {
                                if (localItem.identity == identity
                                        && localItem.mediaSourceType == it.mediaSourceType) {
                                    takeItemActions(positionHelper.removeSpeakItem(localItem))
                                }
                            }
                        }
                        routerViewModel.liveRoom.player.playAudio(it.mediaId)
                        lastAudioMediaId = it.mediaId
                        return
                    } else {
                        if (it.mediaId == lastAudioMediaId) {
                            routerViewModel.liveRoom.player.playAVClose(it.mediaId)
                        }
                    }
                }
                // External video for this template is shown by swapping with the PPT, not as a
                // speak tile.
                if (isExtMedia) {
                    handleExtMedia(it)
                    return
                }
            }
            val map = positionHelper.getSpeakItemByIdentity(identity)
            LPLogger.d(TAG, "remotePlayable identity=$identity, item is null, ${map == null}, ${it.user.name}--${it.mediaId}--${it.isVideoOn}--${it.isAudioOn}")
            // An existing tile is reused; a new one may be null before the room is initialized, in
            // which case nothing happens.
            val item = (map ?: createRemotePlayableItem(it)) as RemoteItem?
            item?.let { item ->
                item.setMediaModel(it)
                item.refreshPlayable()
                val hasMedia = item.hasAudio() || item.hasVideo()
                // A tile the user closed is left alone while it still has audio or video; once it
                // has neither, or if the user did not close it, the helper's placement actions
                // run.
                if (!item.isVideoClosedByUser || !hasMedia) {
                    takeItemActions(positionHelper.processItemActions(item), true)
                }
            }
        }
    }


    /**
     * Subclasses return false to send external sources through the normal tile path.
     */
    open fun supportExtMedia(): Boolean = true

    abstract val speakContainer: ViewGroup

    /**
     * Returns null until the live room is initialized. A new item starts with the user's recorded
     * award count and is bound to this fragment's lifecycle.
     */
    protected fun createRemotePlayableItem(iMediaModel: IMediaModel): RemoteItem? {
        return if (routerViewModel.isLiveRoomInitialized)
            RemoteItem(container, iMediaModel, routerViewModel).apply {
                notifyAwardChange(awardCount(iMediaModel.user.number))
                lifecycle.addObserver(this)
            }
        else null
    }

    /**
     * Same as the remote factory, plus the keep-alive flag taken from forceKeepAlive.
     */
    fun createLocalPlayableItem(): LocalItem? {
        LPLogger.d(TAG, "createLocalPlayableItem")
        return if (routerViewModel.isLiveRoomInitialized)
            LocalItem(container, routerViewModel).apply {
                notifyAwardChange(awardCount(liveRoom.currentUser.number))
                setForceKeepAlive(forceKeepAlive())
                lifecycle.addObserver(this)
            }
        else null
    }

    /**
     * A view outside the container is detached from whatever holds it and announced through
     * removeMainVideo; a view inside is simply removed. The count is republished either way.
     */
    open fun removeSwitchable(switchable: Switchable) {
        LPLogger.d(TAG, "remove id:" + switchable.identity)
        if (container.indexOfChild(switchable.view) == -1) {
            removeSwitchableFromParent(switchable)
            routerViewModel.removeMainVideo.value = switchable
        } else {
            container.removeView(switchable.view)
        }
        routerViewModel.speakListCount.value = container.childCount
    }

    open fun forceKeepAlive() = false

    /**
     * Zero when the user number has no award record.
     */
    private fun awardCount(number: String) = routerViewModel.awardRecord[number]?.count ?: 0

    /**
     * A null audio flag means the recorder's current audio attach state decides whether a tile is
     * needed, and refreshPlayable is called without arguments. Example: (false, null) with audio
     * attached still creates a tile. With no existing tile and nothing on, or if creation returns
     * null, nothing happens.
     */
    open fun notifyLocalPlayableChange(isVideoOn: Boolean, isAudioOn: Boolean? = null) {
        var item = positionHelper.getSpeakItemByIdentity(routerViewModel.liveRoom.currentUser.userId)
        val shouldAttachAudio = isAudioOn ?: liveRoom.recorder.isAudioAttached
        if (item == null && (isVideoOn || shouldAttachAudio)) {
            item = createLocalPlayableItem()
        }

        (item as? LocalItem)?.let { localItem ->
            localItem.setShouldStreamVideo(isVideoOn)
            if (isAudioOn == null) {
                localItem.refreshPlayable()
            } else {
                localItem.refreshPlayable(isVideoOn, isAudioOn)
            }
            takeItemActions(positionHelper.processItemActions(localItem))
        }
    }

    /**
     * A null list does nothing. ADD detaches the view from its current parent first, because
     * Android refuses to add a view that already has a parent. REMOVE and CLEAR differ only in the
     * isClear flag passed to a remote item's onRemove.
     */
    open fun takeItemActions(actions: List<ItemPositionHelper.ItemAction>?, checkPresenter: Boolean = false) {
        LPLogger.d(TAG, "takeItemActions:" + actions?.size)
        actions?.forEach {
            when (it.action) {
                ItemPositionHelper.ActionType.ADD -> {
                    (it.speakItem as Switchable).let { switchable ->
                        removeSwitchableFromParent(switchable)
                        addSwitchable(switchable, it.value,checkPresenter)
                    }
                }
                ItemPositionHelper.ActionType.REMOVE -> {
                    processItemAction(it, false)
                }
                ItemPositionHelper.ActionType.CLEAR -> {
                    processItemAction(it, true)
                }
                ItemPositionHelper.ActionType.FULLSCREEN -> {
                    (it.speakItem as Switchable).switchToMaxScreen()
                }
                else ->{}
            }
        }
    }

    /**
     * The lifecycle observer is dropped only when the helper no longer tracks the item, so tracked
     * items keep lifecycle callbacks. The view is removed in both cases.
     */
    private fun processItemAction(itemAction: ItemPositionHelper.ItemAction, isClear: Boolean) {
        when (itemAction.speakItem) {
            is RemoteItem -> {
                (itemAction.speakItem as RemoteItem).onRemove(isClear)
            }
            is LocalItem -> {
                (itemAction.speakItem as LocalItem).onRemove()
            }
        }
        if (itemAction.speakItem !in positionHelper.speakItems && itemAction.speakItem is LifecycleObserver) {
            lifecycle.removeObserver(itemAction.speakItem as LifecycleObserver)
        }

        removeSwitchable(itemAction.speakItem as Switchable)
    }

    /**
     * Clears the helper's items and all views, so a later event starts from an empty list.
     */
    open fun showClassEnd() {
        positionHelper.removeAllItem()
        container.removeAllViews()
        routerViewModel.speakListCount.value = 0
    }

    /**
     * A cached award record pushes each user's count to that user's tile, if there is one. A live
     * award aimed at a number other than "-1" is handled only when others' awards may be shown or
     * it targets the current user. Without a tile, the announcement needs a known user, or a
     * viewer who is not a teacher or assistant, and it also needs the same group or group-limited
     * publishing switched off. The name falls back to the record's name and then to an empty
     * string before getEncodePhoneNumber. With a tile, the same group check gates both the count
     * update and the announcement.
     */
    private fun handleAward(model: LPInteractionAwardModel?) {
        model?.let {
            if (it.isFromCache && it.value.recordAward != null) {
                it.value.recordAward.entries.forEach {
                    val item = positionHelper.getPlayableItemByUserNumber(it.key)
                    item?.let { item ->
                        item.notifyAwardChange(it.value.count)
                    }
                }
            } else if(it.value.to != "-1" && (routerViewModel.liveRoom.partnerConfig.enableShowOthersAward || it.value.to == routerViewModel.liveRoom.currentUser.number)) {
                val item = positionHelper.getPlayableItemByUserNumber(it.value.to)
                val awardInfo = it.value.recordAward?.get(it.value.to)
                if (item == null) {
                    val user = getUser(it.value.to)
                    if ((user != null || !routerViewModel.liveRoom.isTeacherOrAssistant)
                            && (user != null && user.group == routerViewModel.liveRoom.currentUser.group
                            || !routerViewModel.liveRoom.onlineUserVM.enableMyGroupUsersPublish())
                    ) {
                        routerViewModel.action2Award.value = Pair(getEncodePhoneNumber(user?.name ?: awardInfo?.name ?: ""), it)
                    }
                } else {
                    val user = item.user
                    if (user != null && user.group == routerViewModel.liveRoom.currentUser.group
                            || !routerViewModel.liveRoom.onlineUserVM.enableMyGroupUsersPublish()) {
                        item.notifyAwardChange(awardInfo?.count ?: 0)
                        routerViewModel.action2Award.value = Pair(getEncodePhoneNumber(item.user.name), it)
                    }
                }
            }
        }
    }

    /**
     * Only in mix mode, the tile tracked under identity "-1", if it is a RemoteItem, shows the
     * presenter's name and type; a null name leaves it unchanged.
     */
    private fun handleMixModePresenterChange(model: LPUserModel?){
        model ?: return
        if(routerViewModel.liveRoom.speakQueueVM.isMixModeOn) {
            val item = positionHelper.getSpeakItemByIdentity("-1")
            if (item is RemoteItem){
                model.name?.apply {
                    item.refreshUserName(this,model.type)
                }
            }
        }
    }

    /**
     * Removes each observeForever registration made by this class, and lifecycle-bound observers
     * end with the lifecycle; the root view is then emptied.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.kickOut.removeObserver(kickOutObserver)
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        routerViewModel.notifyRemotePlayableChanged.removeObserver(remotePlayableObserver)
        routerViewModel.notifyPresenterChange.removeObserver(presenterChangeObserver)
        routerViewModel.classEnd.removeObserver(classEndObserver)
        routerViewModel.switch2SpeakList.removeObserver(switch2SpeakObserver)
        routerViewModel.screenShareEndBackstage.removeObserver(screenShareEndBackstageObserver)
        routerViewModel.broadcastStatus.removeObserver(broadcastStatusObserver)
        (view as ViewGroup).removeAllViews()
    }
}
