package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants.LPForbidChatType
import com.baijiayun.livebase.context.LPConstants.LPRoomType
import com.baijiayun.livecore.models.LPMirrorModeModel
import com.baijiayun.livecore.models.LPRoomForbidChatResult
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingRoomControlFragment : BaseSettingFragment() {
    private var forbidAllAudioSubscription: Disposable? = null
    private var raiseHandSubscription: Disposable? = null
    private var forbidAllChatSubscription: Disposable? = null
    private var mirrorModeSubscription: Disposable? = null
    private var lastMirrorMode: LPMirrorModeModel = LPMirrorModeModel()

    private val mmkvLazy = lazy {
        MMKV.mmkvWithID("pip")
    }
    private val mmkv
        get() = mmkvLazy.value

    override fun getLayoutId(): Int = R.layout.bjy_base_layout_setting_room_control

    override fun init(savedInstanceState: Bundle?) {
        setupRoomControls()
    }

    private fun setupRoomControls() {
        `$`.clearRefCache()
        if (isTeacherOrAssistant&&roomType!= LPRoomType.Multi) {
            if (roomType == LPRoomType.SmallGroup ||roomType == LPRoomType.NewSmallGroup ||roomType == LPRoomType.DoubleTeachers) {
                rootView.findViewById<View>(R.id.bjy_base_setting_forbid_all_audio_text).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.bjy_base_setting_forbid_all_audio_switch).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.bjy_base_setting_forbid_raise_hands_text).visibility = View.GONE
                rootView.findViewById<View>(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility = View.GONE
                if (roomType == LPRoomType.NewSmallGroup){
                    rootView.findViewById<View>(R.id.bjy_base_setting_auto_pip_text).visibility = View.GONE
                    rootView.findViewById<View>(R.id.bjy_base_setting_auto_pip_switch).visibility = View.GONE
                } else {
                    rootView.findViewById<View>(R.id.bjy_base_setting_auto_pip_text).visibility = View.VISIBLE
                    rootView.findViewById<View>(R.id.bjy_base_setting_auto_pip_switch).visibility = View.VISIBLE
                }
            } else if (roomType == LPRoomType.Single || roomType == LPRoomType.OneOnOne) {
                rootView.findViewById<View>(R.id.bjy_base_setting_forbid_raise_hands_text).visibility = View.GONE
                rootView.findViewById<View>(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility = View.GONE
            }
        }

        if (isClassStart()) {
            setForbidAllAudioEnabled(true)
            setForbidRaiseHandEnabled(true)
        }
        else {
            setForbidAllAudioEnabled(false)
            setForbidForbidAllEnabled(false)
            setForbidRaiseHandEnabled(false)
        }
        if (webrtcType == 0 || !routerViewModel.liveRoom.partnerConfig.enableSwitchMirrorMode) {
            hideAllMirrorModeViews()
        }
        if (!isTeacherOrAssistant){
            hideControlsForStudent()
        }
        setForbidRaiseHandChecked(forbidRaiseHandStatus)
        setForbidForbidAllChecked(forbidStatus)
        setForbidForbidAllEnabled(!forbidStatus)
        updateMirrorModeButtons(
            null,
            horizontalMirrorModeSet,
            verticalMirrorModeSet
        )
        setForbidAllAudioChecked(forbidAllAudioStatus)
        rootView.findViewById<SettingSwitch>(R.id.bjy_base_setting_forbid_raise_hands_switch).setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { _, _ ->
            switchForbidRaiseHand()
        })
        rootView.findViewById<SettingSwitch>(R.id.bjy_base_setting_forbid_all_switch).setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { _, _ ->
            if (!switchForbidStatus())
                setForbidForbidAllChecked(false)
        })

        rootView.findViewById<SettingSwitch>(R.id.bjy_base_setting_forbid_all_audio_switch)
            .setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { switchCompat, i ->
                switchForbidAllAudio(i == 0)
            })

        rootView.findViewById<SettingSwitch>(R.id.bjy_base_setting_auto_pip_switch)
            .setCheckedStatus(mmkv.decodeBool("pip", true))
        rootView.findViewById<SettingSwitch>(R.id.bjy_base_setting_auto_pip_switch)
            .setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { switchCompat, i ->
                mmkv.encode("pip", i == 0)
            })

        rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_open).setOnClickListener {
            switchAllHorizonMirrorMode(true)
        }
        rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_close).setOnClickListener {
            switchAllHorizonMirrorMode(false)
        }
        rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_open).setOnClickListener {
            switchAllVerticalMirrorMode(true)
        }
        rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_close).setOnClickListener {
            switchAllVerticalMirrorMode(false)
        }

        forbidAllChatSubscription = routerViewModel.liveRoom.getChatVM().observableOfForbidAllChatStatus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: LPRoomForbidChatResult ->
                if (result.type == LPForbidChatType.TYPE_ALL && routerViewModel.liveRoom.currentUser.group != 0) {
                    setForbidForbidAllEnabled(!result.isForbid)
                }
                setForbidForbidAllChecked(result.isForbid)
            }
        raiseHandSubscription = routerViewModel.liveRoom.observableOfForbidRaiseHand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isForbid: Boolean ->
                setForbidRaiseHandChecked(isForbid) }

        forbidAllAudioSubscription = routerViewModel.liveRoom.observableOfForbidAllAudioStatus.subscribe {
            if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                setForbidAllAudioChecked(it)
            } else {
                // students stop their own microphone when all audio is forbidden
                if (it && routerViewModel.liveRoom.recorder.isAudioAttached) {
                    routerViewModel.liveRoom.recorder.detachAudio()
                }
            }
        }

        mirrorModeSubscription = routerViewModel.liveRoom.speakQueueVM.observableOfMirrorMode
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateMirrorModeButtons(
                    it,
                    routerViewModel.liveRoom.speakQueueVM.horizontalMirrorModeSet,
                    routerViewModel.liveRoom.speakQueueVM.verticalMirrorModeSet
                )
            }
    }

    private fun hideControlsForStudent() {
        rootView.findViewById<View>(R.id.bjy_base_setting_forbid_raise_hands_text).visibility = View.GONE
        rootView.findViewById<View>(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility = View.GONE
        rootView.findViewById<View>(R.id.bjy_base_setting_forbid_all_text).visibility = View.GONE
        rootView.findViewById<View>(R.id.bjy_base_setting_forbid_all_switch).visibility = View.GONE
        rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility = View.GONE
        rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility = View.GONE
        rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility = View.GONE
        rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_text).visibility = View.GONE
        rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_open).visibility = View.GONE
        rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_close).visibility = View.GONE
    }

    private fun hideAllMirrorModeViews() {
        rootView.findViewById<View>( R.id.bjy_base_setting_all_horizontal_mirror_text).visibility = View.GONE
        rootView.findViewById<View>( R.id.bjy_base_setting_all_horizontal_mirror_open).visibility = View.GONE
        rootView.findViewById<View>( R.id.bjy_base_setting_all_horizontal_mirror_close).visibility = View.GONE
        rootView.findViewById<View>( R.id.bjy_base_setting_all_vertical_mirror_text).visibility = View.GONE
        rootView.findViewById<View>( R.id.bjy_base_setting_all_vertical_mirror_open).visibility = View.GONE
        rootView.findViewById<View>( R.id.bjy_base_setting_all_vertical_mirror_close).visibility = View.GONE
    }

    private fun updateMirrorModeButtons(
        mirrorModeModel: LPMirrorModeModel?,
        horizontalMirrorModeSet: MutableSet<String>,
        verticalMirrorModeSet: MutableSet<String>
    ) {
        if (mirrorModeModel != null && mirrorModeModel.isToAll) {
            if (mirrorModeModel.horizonMirrorMode == 1) {
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_open).isEnabled = false
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_open).isSelected = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_close).isEnabled = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_close).isSelected = false
            } else {
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_close).isEnabled = false
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_close).isSelected = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_open).isEnabled = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_open).isSelected = false
            }
            if (mirrorModeModel.verticalMirrorMode == 1) {
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_open).isEnabled = false
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_open).isSelected = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_close).isEnabled = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_close).isSelected = false
            } else {
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_close).isEnabled = false
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_close).isSelected = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_open).isEnabled = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_open).isSelected = false
            }
        } else {
            if (mirrorModeModel == null) {
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_open).isEnabled = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_open).isSelected = false
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_open).isEnabled = true
                rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_open).isSelected = false
            } else {
                if (mirrorModeModel.horizonMirrorMode == lastMirrorMode.horizonMirrorMode) {
                    rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_open).isEnabled = true
                }
                if (mirrorModeModel.verticalMirrorMode == lastMirrorMode.verticalMirrorMode) {
                    rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_open).isEnabled = true
                }
            }
            rootView.findViewById<View>(R.id.bjy_base_setting_all_horizontal_mirror_close)
                .isEnabled = horizontalMirrorModeSet.isNotEmpty()
            rootView.findViewById<View>(R.id.bjy_base_setting_all_vertical_mirror_close)
                .isEnabled = verticalMirrorModeSet.isNotEmpty()
        }
        if (mirrorModeModel != null) {
            lastMirrorMode = mirrorModeModel
        }
    }

    private fun setForbidForbidAllEnabled(isEnable: Boolean) {
        rootView.findViewById<View>(R.id.bjy_base_setting_forbid_all_switch).isEnabled = isEnable
    }

    private fun setForbidAllAudioEnabled(isEnable: Boolean) {
        rootView.findViewById<View>(R.id.bjy_base_setting_forbid_all_audio_switch).isEnabled = isEnable
    }

    private fun setForbidRaiseHandEnabled(isEnable: Boolean) {
        rootView.findViewById<View>(R.id.bjy_base_setting_forbid_raise_hands_switch).isEnabled = isEnable
    }

    private fun setForbidAllAudioChecked(forbidAllAudioStatus: Boolean) {
        rootView.findViewById<SettingSwitch>(R.id.bjy_base_setting_forbid_all_audio_switch)
            .setCheckedStatus(forbidAllAudioStatus)
    }

    private fun setForbidRaiseHandChecked(forbidRaiseHandStatus: Boolean) {
        rootView.findViewById<SettingSwitch>(R.id.bjy_base_setting_forbid_raise_hands_switch)
            .setCheckedStatus(forbidRaiseHandStatus)
    }

    private fun setForbidForbidAllChecked(isForbid: Boolean) {
        rootView.findViewById<SettingSwitch>(R.id.bjy_base_setting_forbid_all_switch).setCheckedStatus(isForbid)
    }

    override fun dispose() {
        RxUtils.dispose(forbidAllChatSubscription)
        RxUtils.dispose(raiseHandSubscription)
        RxUtils.dispose(forbidAllAudioSubscription)
        RxUtils.dispose(mirrorModeSubscription)
    }

}
