/*
 * Keeps the slide-area UI state for one live-room user in step with the room. It reads and changes
 * the speak-apply status held by the router view model: 0 means no application, 1 means an
 * application is pending, and 2 means the user is on stage. It also turns room events into
 * LiveData signals that the view observes. subscribe() wires the speak queue, online-user,
 * recorder and class-lifecycle streams into compositeDisposable, and onCleared() disposes them.
 * User actions either act on the recorder directly or post attach requests through the router's
 * action LiveData. Drawing mode is tracked in pptEditMode and sent to the router by
 * changeDrawingStatus.
 */
package com.baijiayun.liveuibase.ppt

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener
import com.baijiayun.livecore.models.LPAdminAuthModel
import com.baijiayun.livecore.models.imodels.IMediaControlModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseUIConstant
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.utils.isEnableDrawing
import com.baijiayun.liveuibase.utils.isGroupAuthInParentRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * All room access, the hand-up list and the speak status come through the router view model, so
 * any other view model built on the same router sees the same state.
 */
class PPTViewModel(val routerViewModel: RouterViewModel): BaseViewModel() {
    /**
     * Starts as null, and isShapeEditing only compares it with Normal, so a fresh instance counts
     * as editing and resetSpeakState will run resetDrawing.
     */
    var pptEditMode: LPConstants.PPTEditMode? = null
    /**
     * Although this is lazy, init already reads it through refreshHandsUp, so the router's room
     * must be ready before this view model is constructed.
     */
    val liveRoom: LiveRoom by lazy { routerViewModel.liveRoom }
    /**
     * This is the router's own LiveData and not a copy, so refreshHandsUp updates every observer
     * of the router's hand-up list.
     */
    val handsUpList: MutableLiveData<List<IUserModel>> by lazy { routerViewModel.handsupList }


    /**
     * Set back to false on every hand-up refresh, which marks a new list as unread.
     */
    val hasRead = MutableLiveData<Boolean>()
    val showTeacherMenu = MutableLiveData<Boolean>()
    val showStudentMenu = MutableLiveData<Unit>()
    val showH5PPTAuth = MutableLiveData<Boolean>()
    val showSpeakApplyCanceled = MutableLiveData<Unit>()
    val showAutoSpeak = MutableLiveData<Boolean>()
    val showSpeakInviteDlg = MutableLiveData<Int>()
    val setAudition = MutableLiveData<Unit>()
    val showAssistantMenu = MutableLiveData<LPAdminAuthModel>()
    val showVideoStatus = MutableLiveData<Boolean>()
    val showAudioStatus = MutableLiveData<Boolean>()
    val enableSpeakerMode = MutableLiveData<Boolean>()
    val showForceSpeakDenyByServer = MutableLiveData<Unit>()
    val showSpeakClosedByServer = MutableLiveData<Unit>()
    val showSpeakApplyAgreed = MutableLiveData<Boolean>()
    val showSpeakApplyDisagreed = MutableLiveData<Unit>()
    val showPPTDrawBtn = MutableLiveData<Boolean>()
    val showForceSpeak = MutableLiveData<Boolean>()
    val showSpeakClosedByTeacher = MutableLiveData<Boolean>()
    /**
     * Holds the remaining seconds paired with the total; for example, counter 3 of timeOut 30
     * gives (27, 30).
     */
    val showSpeakApplyCountDown = MutableLiveData<Pair<Int, Int>>()
    /**
     * Carries a string resource id chosen by attachMediaAndShowTip.
     */
    val showForceSpeakDlg = MutableLiveData<Int>()
    /** A string resource to show as a toast. */
    val showToastMessage = MutableLiveData<Int>()

    /**
     * Clears any speak status left in the shared router, then publishes the current apply list.
     */
    init {
        routerViewModel.speakApplyStatus.value = 0
        refreshHandsUp()
    }

    /**
     * Stops the recorder's stream here and asks the router's observer to detach the local camera.
     */
    fun stopLocalPublishing() {
        liveRoom.recorder.stopPublishing()
        routerViewModel.actionAttachLocalVideo.value = false
    }

    /**
     * Speaker mode is turned off only for students, because teachers and assistants at either room
     * level keep it.
     */
    private fun resetLocalMedia() {
        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {
            enableSpeakerMode.value = false
        }
        stopLocalPublishing()
    }

    /**
     * postValue lets this be called from a non-main thread; if several toasts are posted before
     * the main thread runs, only the last one is delivered.
     */
    private fun showToast(@StringRes id: Int) = showToastMessage.postValue(id)


    /**
     * Returns the toolbar to the brush in Normal mode with no shape type, and records Normal in
     * pptEditMode.
     */
    fun resetDrawing() {
        changeDrawingStatus(ShapeChangeData(BaseUIConstant.SelectSrc.Brush, LPConstants.PPTEditMode.Normal, null))
    }


    /**
     * Takes the user fully off stage: status 0, local media off, a cancel signal for the view, and
     * drawing mode closed if it was open.
     */
    fun resetSpeakState() {
        routerViewModel.speakApplyStatus.value = 0
        resetLocalMedia()
        showSpeakApplyCanceled.value = Unit
        if (isShapeEditing()) {
            resetDrawing()
        }
    }

    /**
     * True for teachers and assistants at either level, and for students in any room type other
     * than Multi; for example, a student in a SmallGroup room gets true.
     */
    fun refreshSpeakerMode() {
        enableSpeakerMode.value = liveRoom.isTeacherOrAssistant
                || liveRoom.isGroupTeacherOrAssistant
                || (liveRoom.currentUser.type == LPConstants.LPUserType.Student && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi)
        // Students outside Multi rooms are on stage by default, so their status is forced to 2 as
        // well.
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
            routerViewModel.speakApplyStatus.value = 2
        }
    }


    /**
     * A null mode counts as editing because only Normal is excluded.
     */
    fun isShapeEditing() = pptEditMode != LPConstants.PPTEditMode.Normal

    fun refreshHandsUp() {
        // Uses postValue because the apply and response streams in subscribe have no observeOn, so
        // this can run on their emitting thread.
        handsUpList.postValue(liveRoom.speakQueueVM.applyList)
        hasRead.postValue(false)
    }

    /**
     * Sends the router a Doodle shape in ShapeMode when drawing is allowed, or in Normal mode
     * otherwise; this does not update pptEditMode, so callers set it themselves afterwards.
     */
    fun navigateToDrawing(isAllowDrawing: Boolean) {
        routerViewModel.actionNavigateToPPTDrawing.value =
                ShapeChangeData(
                        BaseUIConstant.SelectSrc.Brush,
                        if (isAllowDrawing)
                            LPConstants.PPTEditMode.ShapeMode
                        else
                            LPConstants.PPTEditMode.Normal,
                        LPConstants.ShapeType.Doodle
                )
    }

    /**
     * The assistant path never changes speakApplyStatus: on agreement it only syncs the microphone
     * and camera with the request, and on refusal it resets media and drawing.
     */
    fun handleAssistantMediaControl(mediaControlModel: IMediaControlModel) {
        if (mediaControlModel.isApplyAgreed) {
            //自己被上讲台，判断需不需要变更状态
            if (mediaControlModel.isAudioOn && !liveRoom.recorder.isAudioAttached) {//仅开音频
                // Attaching goes through the router's observer, while detaching below calls the
                // recorder directly.
                routerViewModel.actionAttachLocalAudio.value = true
            } else if (!mediaControlModel.isAudioOn) {
                liveRoom.recorder.detachAudio()
            }
            // The camera is toggled only when the requested state differs from the current one, so
            // repeated control messages cause no redundant attach or detach.
            if (mediaControlModel.isVideoOn && !liveRoom.recorder.isVideoAttached) {
                routerViewModel.actionAttachLocalVideo.value = true
            } else if (!mediaControlModel.isVideoOn && liveRoom.recorder.isVideoAttached) {
                routerViewModel.actionAttachLocalVideo.value = false
            }
        } else {//下讲台
            resetLocalMedia()
            if (isShapeEditing()) {
                resetDrawing()
            }
        }
    }

    /**
     * Expects the concrete LPResRoomMediaControlModel, and any other IMediaControlModel
     * implementation fails this cast.
     */
    fun attachMediaAndShowTip(iMediaControlModel: IMediaControlModel) {
        val it = iMediaControlModel as LPResRoomMediaControlModel
        // Stays on the "all" tip when auto-camera is off and audio is not requested; in that case
        // nothing is attached but the dialog still opens.
        var tip = R.string.live_force_speak_tip_all
        if (liveRoom.autoOpenCameraStatus && it.isAudioOn) {
            tip = R.string.live_force_speak_tip_all
            routerViewModel.actionAttachLocalAVideo.value = true
        } else if (liveRoom.autoOpenCameraStatus) {
            tip = R.string.live_force_speak_tip_video
            routerViewModel.actionAttachLocalVideo.value = true
        } else if (it.isAudioOn) {
            tip = R.string.live_force_speak_tip_audio
            routerViewModel.actionAttachLocalAudio.value = true
        }
        showForceSpeakDlg.value = tip
    }

    /**
     * Handles teacher media control for non-assistants: the first agreement puts the user on
     * stage, a later agreement resyncs devices, and a refusal takes them off stage.
     */
    fun handleMediaControl(iMediaControlModel: IMediaControlModel) {
        if (iMediaControlModel.isApplyAgreed) {
            //自己被上讲台，判断需不需要变更状态
            if (routerViewModel.speakApplyStatus.value != 2) {
                routerViewModel.speakApplyStatus.value = 2
                enableSpeakerMode.value = true
                showForceSpeak.value = isEnableDrawing()
                attachMediaAndShowTip(iMediaControlModel)
            } else {
                // On this path an audio request is posted even if the microphone is already
                // attached, unlike the camera check below.
                if (iMediaControlModel.isAudioOn) {
                    routerViewModel.actionAttachLocalAudio.value = true
                } else {
                    liveRoom.recorder.detachAudio()
                }
                if (iMediaControlModel.isVideoOn && !liveRoom.recorder.isVideoAttached) {
                    routerViewModel.actionAttachLocalVideo.value = true
                } else if (!iMediaControlModel.isVideoOn && liveRoom.recorder.isVideoAttached) {
                    routerViewModel.actionAttachLocalVideo.value = false
                }
            }
        } else {//下讲台
            routerViewModel.speakApplyStatus.value = 0
            // Multi rooms drop speaker mode and drawing; other rooms only stop the camera and the
            // stream, and keep speaker mode.
            if (liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Multi) {
                resetLocalMedia()
                if (isShapeEditing()) {
                    resetDrawing()
                }
            } else {
                routerViewModel.actionAttachLocalVideo.value = false
                liveRoom.recorder.stopPublishing()
            }
            // The notice appears only when someone else ended the session, and its value is true
            // only in SmallGroup rooms.
            if (iMediaControlModel.senderUserId != liveRoom.currentUser.userId) {
                showSpeakClosedByTeacher.value = liveRoom.roomInfo.roomType == LPConstants.LPRoomType.SmallGroup
            }
        }

        // Runs after either branch above; for example, an agreed message in a Multi room with
        // audio and video both off first sets status 2 and then is fully reset here.
        if (!iMediaControlModel.isAudioOn && !iMediaControlModel.isVideoOn && liveRoom.roomInfo.roomType === LPConstants.LPRoomType.Multi) {
            //如果音频视频都没有要求开启，则认为是下播操作
            resetSpeakState()
        }
    }

    fun canStartClass() = routerViewModel.liveRoom.enableStartClass()

    fun canStudentDraw() = routerViewModel.canStudentDraw()

    /**
     * Toggles the microphone; detaching it when the camera is also off stops publishing entirely,
     * so no empty stream stays up.
     */
    fun changeAudio() {
        if (liveRoom.recorder.isAudioAttached) {
            liveRoom.recorder.detachAudio()
            if (!liveRoom.recorder.isVideoAttached) {
                liveRoom.recorder.stopPublishing()
            }
        } else {
            routerViewModel.actionAttachLocalAudio.value = true
        }
    }

    /**
     * The checks run in order: student drawing permission, then the assistant painter flag when
     * admin auth is present, then class-not-started for non-teachers. Switching to Normal always
     * passes the third check.
     */
    fun changeDrawing(shapeChangeData: ShapeChangeData) {
        if (!routerViewModel.canStudentDraw()) {
            showToast(R.string.live_cant_draw)
        } else if (liveRoom.currentUser.type == LPConstants.LPUserType.Assistant
                && liveRoom.adminAuth != null
                && !liveRoom.adminAuth.painter) {
            showToast(R.string.live_room_paint_permission_forbid)
        } else if (!liveRoom.isTeacherOrAssistant
                && !liveRoom.isGroupTeacherOrAssistant
                && !liveRoom.isClassStarted
                && shapeChangeData.pptEditMode != LPConstants.PPTEditMode.Normal) {
            showToast(R.string.live_cant_draw_class_not_start)
        } else {
            changeDrawingStatus(shapeChangeData)
        }
    }

    /**
     * The single place where a toolbar choice is both stored locally and sent to the router.
     */
    fun changeDrawingStatus(shapeChangeData: ShapeChangeData) {
        pptEditMode = shapeChangeData.pptEditMode
        routerViewModel.actionNavigateToPPTDrawing.value = shapeChangeData
    }

    fun changeVideo() {
        // Audio-only rooms refuse the camera no matter what the current state is.
        if (liveRoom.roomMediaType == LPConstants.LPMediaType.Audio) {
            showToast(R.string.live_audio_room_error)
        } else if (liveRoom.recorder.isVideoAttached) {
            routerViewModel.actionAttachLocalVideo.value = false
            if (!liveRoom.recorder.isAudioAttached) {
                liveRoom.recorder.stopPublishing()
            }
        } else {
            // Starts publishing before asking for the camera, so the attach has an active stream.
            liveRoom.recorder.publish()
            routerViewModel.actionAttachLocalVideo.value = true
        }
    }

    fun isEnableDrawing(): Boolean = routerViewModel.isEnableDrawing()

    fun isTeacherOrAssistant() = routerViewModel.liveRoom.isTeacherOrAssistant
            || routerViewModel.liveRoom.isGroupTeacherOrAssistant

    /**
     * Disposes every subscription added in subscribe.
     */
    override fun onCleared() {
        super.onCleared()
        RxUtils.dispose(compositeDisposable)
    }

    /**
     * The reply is always sent to the server, but only confirm == 1 changes local state; any other
     * value just declines.
     */
    fun onSpeakInvite(confirm: Int) {
        liveRoom.speakQueueVM.sendSpeakInvite(confirm)
        if (confirm == 1) {//同意
            routerViewModel.speakApplyStatus.value = 2
            //自动开启音视频
            if (liveRoom.autoOpenCameraStatus) {
                val isAttachVideo = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                val isAttachAudio = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                if (isAttachVideo && isAttachAudio) {
                    routerViewModel.actionAttachLocalAVideo.value = true
                } else if (isAttachVideo) {
                    routerViewModel.actionAttachLocalVideo.value = true
                } else if (isAttachAudio) {
                    routerViewModel.actionAttachLocalAudio.value = true
                }
            } else {
                if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                    routerViewModel.actionAttachLocalAudio.value = true
                }
            }
            showForceSpeak.value = isEnableDrawing()
            enableSpeakerMode.value = true
        }
    }


    /**
     * Acts as the stage button: status 0 requests a place (unless hand raising is forbidden) and
     * moves to 1; status 1 cancels back to 0; status 2 leaves the stage. A null or other value
     * does nothing.
     */
    fun speakApply() {
        when (routerViewModel.speakApplyStatus.value) {
            0 -> {//申请上讲台
                if (liveRoom.forbidRaiseHandStatus) {
                    showToast(R.string.live_forbid_raise_hand)
                } else {
                    liveRoom.speakQueueVM.requestSpeakApply(object : OnSpeakApplyCountDownListener {
                        override fun onTimeCountDown(counter: Int, timeOut: Int) {
                            // Sends the remaining time to the view, for example counter 5 of
                            // timeOut 20 gives (15, 20).
                            showSpeakApplyCountDown.value = timeOut - counter to timeOut
                        }

                        // When the timeout fires, it rolls status back to 0 and withdraws the
                        // request on the server so both sides agree.
                        override fun onTimeOut() {
                            routerViewModel.speakApplyStatus.value = 0
                            liveRoom.speakQueueVM.cancelSpeakApply()
                            showSpeakApplyCanceled.value = Unit
                            showToast(R.string.live_media_speak_apply_timeout)
                        }
                    })
                    // Set only after the request is registered, so the countdown listener exists
                    // before the status shows as pending.
                    routerViewModel.speakApplyStatus.value = 1
                    showToast(R.string.live_waiting_speak_apply_agree)
                }
            }
            1 -> {//取消排队，下麦
                routerViewModel.speakApplyStatus.value = 0
                liveRoom.speakQueueVM.cancelSpeakApply()
                showSpeakApplyCanceled.value = Unit
            }
            2 -> {//正常状态点击下麦
                resetSpeakState()
            }
        }
    }

    fun startClass() {
        liveRoom.requestClassStart()
    }


    /**
     * Each call adds a new set of subscriptions, so calling it twice doubles every handler.
     */
    override fun subscribe() {
        liveRoom.speakQueueVM.apply {
            // New applications and denials both reload the hand-up list from speakQueueVM.
            compositeDisposable.add(
                observableOfSpeakApply.mergeWith(observableOfSpeakApplyDeny)
                    .subscribe {
                        refreshHandsUp()
                    }
            )
            compositeDisposable.add(
                observableOfSpeakResponse
                    .subscribe {
                        refreshHandsUp()
                    }
            )
        }
        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {//学生
            showStudentMenu.value = Unit
        } else {
            // The teacher menu flag is false when the room has group authority in the parent room.
            showTeacherMenu.value = !liveRoom.isGroupAuthInParentRoom()
        }

        compositeDisposable.add(
            liveRoom.observableOfH5PPTAuth
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showH5PPTAuth.value = it
                }
        )
        // A broadcast start with status true pulls the user out of the queue (status 1) or off the
        // stage (status 2).
        compositeDisposable.add(
            liveRoom.observableOfBroadcastBegin
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.status) {
                        when (routerViewModel.speakApplyStatus.value) {
                            1 -> {//取消排队，下麦
                                routerViewModel.speakApplyStatus.value = 0
                                liveRoom.speakQueueVM.cancelSpeakApply()
                                showSpeakApplyCanceled.value = Unit
                            }
                            2 -> {//正常状态下麦
                                resetSpeakState()
                            }
                        }
                    }
                })

        // At class end, a pending application is withdrawn, and an on-stage user loses media and
        // drawing through navigateToDrawing with a manual reset to Normal. An assistant in any
        // other status stops publishing. Drawing authority is cleared for everyone.
        compositeDisposable.add(
            liveRoom.observableOfClassEnd
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (routerViewModel.speakApplyStatus.value) {
                        1 -> {//申请状态下课，取消所有申请
                            routerViewModel.speakApplyStatus.value = 0
                            liveRoom.speakQueueVM.cancelSpeakApply()
                            showSpeakApplyCanceled.value = Unit
                        }
                        2 -> {//上麦状态下课，取消本地流发布，下麦
                            routerViewModel.speakApplyStatus.value = 0
                            resetLocalMedia()
                            showSpeakApplyCanceled.value = Unit
                            if (isShapeEditing()) {
                                navigateToDrawing(false)
                                pptEditMode = LPConstants.PPTEditMode.Normal
                            }
                        }
                        else -> {
                            if (liveRoom.currentUser != null && liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
                                stopLocalPublishing()
                            }
                        }
                    }
                    routerViewModel.setGetDrawingAuth(false)
                }
        )

        //非Multi房间的学生默认处于上麦状态
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
            // Non-Multi students start on stage, and the view receives whether drawing is enabled
            // to decide what to show.
            showAutoSpeak.value = isEnableDrawing()
            routerViewModel.speakApplyStatus.value = 2
        }

        // Invites are dropped when isLiveEE is set, and only invites addressed to the current user
        // open the dialog with their invite value.
        compositeDisposable.add(
            liveRoom.speakQueueVM.observableOfSpeakInvite
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    !routerViewModel.isLiveEE
                }
                .subscribe {
                    if (liveRoom.currentUser.userId == it.to) {
                        showSpeakInviteDlg.value = it.invite
                    }
                }
        )
        if (liveRoom.isAudition) {
            setAudition.value = Unit
        }
        // Losing painter rights first forces drawing back to Normal, then the assistant menu is
        // refreshed with the new rights.
        compositeDisposable.add(
            liveRoom.observableOfAdminAuth
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!it.painter) {
                        navigateToDrawing(false)
                    }
                    showAssistantMenu.value = it
                }
        )

        // Camera and microphone state from the recorder are relayed to the view so the status
        // icons follow the actual devices.
        compositeDisposable.add(
            liveRoom.recorder.observableOfCameraOn
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showVideoStatus.value = it
                }
        )
        compositeDisposable.add(
            liveRoom.recorder.observableOfMicOn
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showAudioStatus.value = it
                }
        )
        //初始化speakmode
        if (!liveRoom.isTeacherOrAssistant) {
            // Group teachers also get false here; if the class has already started,
            // refreshSpeakerMode below turns it back on.
            enableSpeakerMode.value = false
        }
        // Speaker mode is recomputed now if the class is already running, and again on each
        // class-start event below.
        if (liveRoom.isClassStarted) {
            refreshSpeakerMode()
        }

        compositeDisposable.add(
            liveRoom.observableOfClassStart
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    refreshSpeakerMode()
                }
        )

        // Has no observeOn, so the microphone is detached on the emitting thread whenever all
        // audio is forbidden and this user is not a teacher or assistant.
        compositeDisposable.add(
            liveRoom.observableOfForbidAllAudioStatus
                .subscribe {
                    if (it&& !liveRoom.isTeacherOrAssistant && liveRoom.recorder.isAudioAttached) {
                        liveRoom.recorder.detachAudio()
                    }
                })

        // Every subscription below is registered only for users who are not teachers.
        if (liveRoom.currentUser.type != LPConstants.LPUserType.Teacher) {
            compositeDisposable.add(
                liveRoom.speakQueueVM.observableOfMediaDeny
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // A server refusal of forced speaking resets the stage state; in non-Multi
                        // rooms the auto-speak view is shown again.
                        showForceSpeakDenyByServer.value = Unit
                        resetSpeakState()
                        if (liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
                            showAutoSpeak.value = isEnableDrawing()
                        }
                    }
            )
            compositeDisposable.add(
                liveRoom.speakQueueVM.observableOfSpeakApplyDeny
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Rolls the pending request back to 0 and cancels it on the server when
                        // the application is denied.
                        routerViewModel.speakApplyStatus.value = 0
                        liveRoom.speakQueueVM.cancelSpeakApply()
                        showSpeakClosedByServer.value = Unit
                    }
            )
            compositeDisposable.add(
                liveRoom.speakQueueVM.observableOfMediaControl.filter {
                    !routerViewModel.isLiveEE
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Assistants only get device sync, while everyone else also goes through
                        // the speak-status changes in handleMediaControl.
                        if (liveRoom.currentUser.type === LPConstants.LPUserType.Assistant) {
                            handleAssistantMediaControl(it)
                        } else {
                            handleMediaControl(it)
                        }
                    }
            )

            // When the current user is added as an active user, they go on stage with the camera
            // attached, and the router records the activation.
            compositeDisposable.add(
                liveRoom.onlineUserVM.publishSubjectOfActiveUserAdd
                    .filter { it.user.userId == routerViewModel.liveRoom.currentUser.userId }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        routerViewModel.setActiveUserAdd(true)
                        routerViewModel.speakApplyStatus.value = 2
                        enableSpeakerMode.value = true
                        showForceSpeak.value = isEnableDrawing()
                        routerViewModel.actionAttachLocalVideo.value = true
                    }
            )
            // Removal of the current user from the active list takes them fully off stage.
            compositeDisposable.add(
                liveRoom.onlineUserVM.publishSubjectOfActiveUserRemove
                    .filter { it.user.userId == routerViewModel.liveRoom.currentUser.userId }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        resetSpeakState()
                    }
            )
            compositeDisposable.add(
                liveRoom.onlineUserVM.publishSubjectOfActiveUserAddDeny
                    .filter { it.user.userId == routerViewModel.liveRoom.currentUser.userId }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showToast(R.string.bjy_base_seat_full_tip)
                    }
            )
            // The filter runs after the switch to the main thread, so only responses about the
            // current user reach the handler.
            compositeDisposable.add(
                liveRoom.speakQueueVM.observableOfSpeakResponse
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { it.user.userId == liveRoom.currentUser.userId }
                    .subscribe {
                        // Acceptance leaves full screen, moves to status 2 and attaches devices
                        // the same way onSpeakInvite does.
                        if (it.isApplyAgreed) {
                            routerViewModel.exitFullScreen()
                            //自己被上讲台
                            routerViewModel.speakApplyStatus.value = 2
                            enableSpeakerMode.value = true
                            showSpeakApplyAgreed.value = isEnableDrawing()
                            if (liveRoom.autoOpenCameraStatus) {
                                val attachVideo = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                                val attachAudio = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                                if (attachVideo && attachAudio) {
                                    routerViewModel.actionAttachLocalAVideo.value = true
                                } else if (attachVideo) {
                                    routerViewModel.actionAttachLocalVideo.value = true
                                } else if (attachAudio) {
                                    routerViewModel.actionAttachLocalAudio.value = true
                                }
                            } else {//自动打开麦克风
                                if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                                    routerViewModel.actionAttachLocalAudio.value = true
                                }
                            }
                        } else {
                            routerViewModel.speakApplyStatus.value = 0
                            // A refusal always resets status to 0, but the notice appears only
                            // when someone else sent it.
                            if (it.senderUserId != liveRoom.currentUser.userId) {
                                showSpeakApplyDisagreed.value = Unit
                            }
                        }
                    }
            )

            // Events are delayed 200 ms before reaching the main thread. Repeats of the current
            // authority state are ignored through isGetDrawingAuth. Each real change hides or
            // shows the draw button and forces the mode back to Normal.
            compositeDisposable.add(
                liveRoom.speakQueueVM.publishSubjectOfStudentDrawingAuth
                    .delay(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it) {
                            if (routerViewModel.isGetDrawingAuth) return@subscribe
                            routerViewModel.setGetDrawingAuth(true)
                            showPPTDrawBtn.value = true
                        } else {
                            if (!routerViewModel.isGetDrawingAuth) return@subscribe
                            routerViewModel.setGetDrawingAuth(false)
                            showPPTDrawBtn.value = false
                        }
                        navigateToDrawing(false)
                        pptEditMode = LPConstants.PPTEditMode.Normal
                    }
            )

            compositeDisposable.add(
                liveRoom.speakQueueVM.observableOfMicApply
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // true means the microphone request was approved, so the microphone is
                        // attached; false only shows the refusal.
                        if (it) {
                            showToast(R.string.bjy_base_request_open_mic_agree)
                            routerViewModel.actionAttachLocalAudio.value = true
                        } else {
                            showToast(R.string.bjy_base_request_open_mic_deny)
                        }
                    }
            )
        }

    }
}
