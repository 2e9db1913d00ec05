package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.widget.CompoundButton
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingMicFragment : BaseSettingFragment() {
    private var micOnDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.bjy_base_layout_setting_mic

    override fun init(savedInstanceState: Bundle?) {
        initMicContainer()
    }

    private fun attachLocalAudio() {
        routerViewModel.actionAttachLocalAudio.value = true
    }

    private fun showVisitorNotAllowed() {
        showToastMessage(getString(R.string.bjy_base_media_visitor_fail))
    }

    /**
     * 初始化麦克风设置项的开关状态与监听
     */
    private fun initMicContainer() {
        `$`.clearRefCache()
        if (isClassStart() && !routerViewModel.liveRoom.isBroadcasting) {
            //上课后且不处于 broadcasting 状态下可以开启
            setMicOpenSwitchEnabled(true)
            //后台是否 可以切换
            setBackgroundAudioEnabled(true)
        } else {
            setMicOpenSwitchEnabled(false)
            setBackgroundAudioEnabled(false)
        }
        setMicOpenChecked(isAudioAttached())
        setBackgroundAudioChecked(LiveSDK.isAudioBackOpen)

        if (!isTeacherOrAssistant()) {
            //学生在上麦状态下才可以开启；处于 broadcasting 状态下不可以
            setMicEnabledForStudent(isStudentSpeakApply() && !routerViewModel.liveRoom.isBroadcasting)
        }

        (`$`.id(R.id.bjy_base_setting_mic_open_switch).view() as SettingSwitch)
            .setOnCheckedChangeListener(object : MultiSwitchCompat.OnCheckedChangeListener {
                override fun onCheckedChanged(view: CompoundButton?, checkedPosition: Int) {
                    toggleMic()
                }
            })
        (`$`.id(R.id.bjy_base_setting_background_audio_switch).view() as SettingSwitch)
            .setOnCheckedChangeListener(object : MultiSwitchCompat.OnCheckedChangeListener {
                override fun onCheckedChanged(view: CompoundButton?, checkedPosition: Int) {
                    LiveSDK.isAudioBackOpen = !LiveSDK.isAudioBackOpen
                    setBackgroundAudioChecked(LiveSDK.isAudioBackOpen)
                }
            })
        micOnDisposable = routerViewModel.liveRoom.recorder.observableOfMicOn
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setMicOpenChecked(it) }
    }

    private fun setBackgroundAudioEnabled(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_background_audio_switch).enable(isEnable)
    }

    private fun setMicOpenSwitchEnabled(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_mic_open_switch).enable(isEnable)
    }

    private fun setMicEnabledForStudent(isEnable: Boolean) {
        setMicOpenSwitchEnabled(isEnable)
    }

    private fun setBackgroundAudioChecked(isAudioBackOpen: Boolean) {
        (`$`.id(R.id.bjy_base_setting_background_audio_switch).view() as SettingSwitch).setCheckedStatus(isAudioBackOpen)
    }

    private fun setMicOpenChecked(audioAttached: Boolean) {
        (`$`.id(R.id.bjy_base_setting_mic_open_switch).view() as SettingSwitch).setCheckedStatus(audioAttached)
    }

    /**
     * 标记音频流的打开与关闭
     */
    private fun toggleMic() {
        routerViewModel.liveRoom.let { liveRoom ->
            val recorder = liveRoom.recorder
            when (liveRoom.currentUser.type) {
                LPConstants.LPUserType.Teacher, LPConstants.LPUserType.Assistant -> {
                    recorder.publish()
                    if (recorder.isAudioAttached) {
                        recorder.detachAudio()
                    } else {
                        attachLocalAudio()
                    }
                }
                LPConstants.LPUserType.Student -> {
                    if (isStudentSpeakApply() || liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
                        if (recorder.isAudioAttached) {
                            recorder.detachAudio()
                        } else {
                            attachLocalAudio()
                        }
                    }
                }
                LPConstants.LPUserType.Visitor -> showVisitorNotAllowed()
                else -> {}
            }
        }
    }

    override fun dispose() {
        RxUtils.dispose(micOnDisposable)
    }
}
