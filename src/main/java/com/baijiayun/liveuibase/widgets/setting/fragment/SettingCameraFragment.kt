package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon.VideoMirrorMode
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.enableVideoPreviewBeforeClass
import com.baijiayun.liveuibase.utils.getResolutionList
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

class SettingCameraFragment : BaseSettingFragment() {

    private var cameraOnDisposable: Disposable? = null
    private var mirrorModeDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.bjy_base_layout_setting_camera

    override fun init(savedInstanceState: Bundle?) {
        initCameraContainer()
    }

    private fun attachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.value = true
    }

    private fun detachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.value = false
    }

    /**
     * 初始化摄像头设置项的开关状态与监听
     */
    private fun initCameraContainer() {
        `$`.clearRefCache()
        routerViewModel?.let { routerViewModel ->
            if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) {
                `$`.id(R.id.bjy_base_setting_camera_mirror_text).visibility(View.VISIBLE)
                `$`.id(R.id.bjy_base_setting_camera_mirror_switch).visibility(View.VISIBLE)
            } else {
                `$`.id(R.id.bjy_base_setting_camera_mirror_text).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_camera_mirror_switch).visibility(View.GONE)
            }
            if (this.routerViewModel.enableVideoPreviewBeforeClass()) {
                setOpenSwitchEnabled(true)
                setOpenSwitchChecked(this.routerViewModel.shouldAttachVideoValue)
                setOrientationSwitchChecked(isCameraOrientationFront())
                updateOrientationSwitch(this.routerViewModel.shouldAttachVideoValue)
                setQualitySwitchEnabled(this.routerViewModel.shouldAttachVideoValue)
                this.routerViewModel.shouldAttachVideo.observe(this, { isAttachVideo: Boolean ->
                    setQualitySwitchEnabled(isAttachVideo)
                    setOrientationSwitchEnabled(isAttachVideo)
                    setMirrorSwitchEnabled(isAttachVideo)
                })
            } else { //未开启课前预览时，仅在上课后且不处于 broadcasting 状态下才可操作
                if (isClassStart() && !routerViewModel.liveRoom.isBroadcasting) {
                    setOpenSwitchEnabled(true)
                    setQualitySwitchEnabled(true)
                    setOrientationSwitchEnabled(true)
                    setMirrorSwitchEnabled(true)
                } else {
                    setOpenSwitchEnabled(false)
                    setQualitySwitchEnabled(false)
                    setOrientationSwitchEnabled(false)
                    setMirrorSwitchEnabled(false)
                }
                if (!isTeacherOrAssistant()) {
                    //学生允许上台 并且 不处于 broadcasting 状态下，才可以开启
                    setSpeakApplyEnabled(isStudentSpeakApply() && !routerViewModel.liveRoom.isBroadcasting)
                    `$`.id(R.id.bjy_base_setting_camera_quality_switch)
                        .enable(isVideoAttached() && isStudentSpeakApply() && !routerViewModel.liveRoom.isBroadcasting)
                    `$`.id(R.id.bjy_base_setting_camera_orientation_switch)
                        .enable(isVideoAttached() && isStudentSpeakApply() && !routerViewModel.liveRoom.isBroadcasting)
                }
                setOpenSwitchChecked(isVideoAttached())
                setOrientationSwitchChecked(isCameraOrientationFront())

                updateOrientationSwitch(isVideoAttached())
                setQualitySwitchEnabled(isVideoAttached()
                        && !routerViewModel.liveRoom.speakQueueVM.isReplacedUser)
                cameraOnDisposable = routerViewModel.liveRoom.recorder.observableOfCameraOn
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { isCameraOn: Boolean ->
                        setQualitySwitchEnabled(isCameraOn && !routerViewModel.liveRoom.speakQueueVM.isReplacedUser)
                        setOrientationSwitchEnabled(isCameraOn && !routerViewModel.liveRoom.speakQueueVM.isReplacedUser)
                        setOpenSwitchChecked(isCameraOn)
                    }
            }
            (`$`.id(R.id.bjy_base_setting_camera_open_switch).view() as SettingSwitch)
                    .setOnCheckedChangeListener(object : MultiSwitchCompat.OnCheckedChangeListener {
                        override fun onCheckedChanged(view: CompoundButton?, checkedPosition: Int) {
                            if (routerViewModel.enableVideoPreviewBeforeClass()) {
                                routerViewModel.shouldAttachVideo.value = (checkedPosition == 0)
                            } else {
                                toggleCamera()
                            }
                            view?.apply {
                                //避免频繁切换
                                isEnabled = false
                                postDelayed({
                                    isEnabled = true
                                }, 2000)
                            }
                        }
                    })
            //分辨率
            (`$`.id(R.id.bjy_base_setting_camera_quality_switch).view() as SettingSwitch).apply {
                val resolutionList = getResolutionList(routerViewModel.liveRoom)
                subOptionList = getResolutionList(this@SettingCameraFragment.context!!, routerViewModel.liveRoom)
                checkedPosition = resolutionList.indexOf(videoDefinition)
                setOnCheckedChangeListener(object : MultiSwitchCompat.OnCheckedChangeListener {
                    override fun onCheckedChanged(view: CompoundButton?, checkedPosition: Int) {
                        setCaptureVideoDefinition(resolutionList[checkedPosition])?.let {
                            showToastMessage(it.message)
                        }
                    }
                })
            }

            //摄像头方向
            (`$`.id(R.id.bjy_base_setting_camera_orientation_switch).view() as SettingSwitch)
                    .setOnCheckedChangeListener(object : MultiSwitchCompat.OnCheckedChangeListener {
                        override fun onCheckedChanged(view: CompoundButton?, checkedPosition: Int) {
                            switchCameraIfNeeded(checkedPosition == 0)
                            //镜像同步更新
                            setMirrorSwitchChecked(isHorizontalMirror(routerViewModel.liveRoom.recorder.localVideoMirrorMode))
                        }
                    })
            //视频镜像
            (`$`.id(R.id.bjy_base_setting_camera_mirror_switch).view() as SettingSwitch)
                .setOnCheckedChangeListener(object : MultiSwitchCompat.OnCheckedChangeListener {
                    override fun onCheckedChanged(view: CompoundButton?, checkedPosition: Int) {
                        routerViewModel.liveRoom.recorder.localVideoMirrorMode =
                            toggleMirrorMode(checkedPosition == 0, routerViewModel.liveRoom.recorder.localVideoMirrorMode)
                    }
                })

            setMirrorSwitchChecked(isHorizontalMirror(routerViewModel.liveRoom.recorder.localVideoMirrorMode))
            mirrorModeDisposable = routerViewModel.liveRoom.recorder.observableOfLocalVideoMirrorMode
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setMirrorSwitchChecked(isHorizontalMirror(routerViewModel.liveRoom.recorder.localVideoMirrorMode))
                }
        }

    }

    private fun setOpenSwitchEnabled(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_open_switch).enable(isEnable)
    }

    private fun setMirrorSwitchEnabled(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_mirror_switch).enable(isEnable)
    }

    private fun setQualitySwitchEnabled(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_quality_switch).enable(isEnable)
    }

    private fun setOpenSwitchChecked(videoAttached: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_open_switch).view() as SettingSwitch).setCheckedStatus(videoAttached)
    }

    private fun setMirrorSwitchChecked(isHorizontalMirror: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_mirror_switch).view() as SettingSwitch).setCheckedStatus(isHorizontalMirror)
    }

    private fun setOrientationSwitchChecked(cameraOrientation: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_orientation_switch).view() as SettingSwitch).setCheckedStatus(cameraOrientation)
    }

    private fun setOrientationSwitchEnabled(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_orientation_switch).enable(isEnable)
    }

    private fun setSpeakApplyEnabled(isEnable: Boolean) {
        setOpenSwitchEnabled(isEnable)
    }

    private fun switchCameraIfNeeded(asFront: Boolean) {
        routerViewModel.liveRoom.recorder?.let {
            if (asFront != it.cameraOrientation) {
                it.switchCamera()
                setOrientationSwitchChecked(it.cameraOrientation)
            }
        }
    }

    override fun dispose() {
        RxUtils.dispose(cameraOnDisposable)
        RxUtils.dispose(mirrorModeDisposable)
    }

    /**
     * 标记视频流的打开与关闭
     */
    private fun toggleCamera() {
        routerViewModel.liveRoom.let { liveRoom ->
            if (liveRoom.roomMediaType != LPConstants.LPMediaType.Audio) {
                val recorder = liveRoom.recorder
                when (liveRoom.currentUser.type) {
                    LPConstants.LPUserType.Teacher, LPConstants.LPUserType.Assistant -> {
                        recorder.publish()
                        if (recorder.isVideoAttached) {
                            updateOrientationSwitch(!recorder.isVideoAttached)
                            detachLocalVideo()
                        } else {
                            updateOrientationSwitch(!recorder.isVideoAttached)
                            attachLocalVideo()
                        }
                    }
                    LPConstants.LPUserType.Student -> {
                        if (recorder.isVideoAttached) {
                            detachLocalVideo()
                        } else {
                            attachLocalVideo()
                        }
                        updateOrientationSwitch(recorder.isVideoAttached)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun isCameraOrientationFront(): Boolean {
        return routerViewModel.liveRoom.recorder.cameraOrientation
    }

    private fun toggleMirrorMode(isHorizonMirror: Boolean, videoMirrorMode: VideoMirrorMode?): VideoMirrorMode {
        return videoMirrorMode?.let {
            if (isHorizonMirror) {
                if (it == VideoMirrorMode.AUTO_MIRROR) {
                    VideoMirrorMode.HORIZONTAL_MIRROR
                } else if (it == VideoMirrorMode.VERTICAL_MIRROR) {
                    VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
                } else {
                    it
                }
            } else {
                if (it == VideoMirrorMode.HORIZONTAL_MIRROR) {
                    VideoMirrorMode.AUTO_MIRROR
                } else if (it == VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR) {
                    VideoMirrorMode.VERTICAL_MIRROR
                } else {
                    it
                }
            }
        } ?: VideoMirrorMode.AUTO_MIRROR
    }

    private fun isHorizontalMirror(videoMirrorMode: VideoMirrorMode?): Boolean {
        return videoMirrorMode == VideoMirrorMode.HORIZONTAL_MIRROR
                || videoMirrorMode == VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
    }

    private fun updateOrientationSwitch(whetherShow: Boolean) {
        updateOrientationSwitchEnabled(whetherShow)
    }

    private fun updateOrientationSwitchEnabled(isEnable: Boolean) {
        setOrientationSwitchEnabled(isEnable && !isReplaceCamera())
    }
}
