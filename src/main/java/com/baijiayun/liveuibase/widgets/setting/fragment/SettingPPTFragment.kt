package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SettingPPTFragment : BaseSettingFragment() {
    private var forbidSwitchDisposable: Disposable? = null
    private var remarksEnabled = false
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_ppt
    }

    override fun dispose() {
        RxUtils.dispose(forbidSwitchDisposable)
    }

    override fun init(savedInstanceState: Bundle?) {
        initPPTContainer()
    }

    /**
     * 初始化课件设置界面
     */
    private fun initPPTContainer() {
        `$`.clearRefCache()
        if (isClassStart) {
            setRemarkEnabled(true)
            setShowWayEnabled(true)
            setViewTypeEnabled(true)
            setChangePPTEnable(true)
        }
        if (routerViewModel.liveRoom.isBroadcasting || !isClassStart) {
            setRemarkEnabled(false)
            setShowWayEnabled(false)
            setViewTypeEnabled(false)
            setChangePPTEnable(false)
        }
        if (!isTeacherOrAssistant) {
            //如果本地用户既不是老师也不是助教，隐藏备注和课件类型切换选项
            hideTeacherOnlyControls()
        }
        if (!isTeacherOrAssistant || templateType == LPConstants.TemplateType.VIDEO) {
            //如果是学生或者视频模板，不显示切换课件预览
            hideStudentPreview()
        }

        val ppt: PPTView = routerViewModel.ppt
        if (ppt.isHavePPT) {
            if (ppt.didRoomContainsAnimPPT()) {
                if (ppt.didRoomContainsH5PPT()) {
                    setViewTypeChecked(true)
                    setViewTypeEnabled(false)
                } else {
                    setViewTypeChecked(ppt.targetPPTViewType == LPConstants.PPTViewType.ANIM)
                }
            } else {
                setViewTypeChecked(false)
                setViewTypeEnabled(false)
            }
        } else {
            setViewTypeChecked(false)
            setViewTypeEnabled(false)
        }

        remarksEnabled = ppt.isRemarksEnable
        (`$`.id(R.id.bjy_base_setting_ppt_remark_switch).view() as SettingSwitch).setCheckedStatus(remarksEnabled)

        (`$`.id(R.id.bjy_base_setting_ppt_show_way_switch).view() as SettingSwitch).setCheckedStatus(ppt.pptShowWay == LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN)

        setStudentPreviewChecked(!studentSwitchPPTState)

        if (partnerConfig.PPTAnimationDisable == 1) {
            //不允许ppt动画
            (`$`.id(R.id.bjy_base_setting_ppt_view_type_switch).view() as SettingSwitch).setCheckedStatus(false)
            setViewTypeEnabled(false)
        }

        (`$`.id(R.id.bjy_base_setting_ppt_remark_switch).view() as SettingSwitch).setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { _, _ ->
            setRemarksEnable(!remarksEnabled)
            remarksEnabled = !remarksEnabled
            (`$`.id(R.id.bjy_base_setting_ppt_remark_switch).view() as SettingSwitch).setCheckedStatus(remarksEnabled)
        })
        (`$`.id(R.id.bjy_base_setting_ppt_view_type_switch).view() as SettingSwitch).setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { _, checkedId ->
            if (checkClickable(getString(R.string.bjy_base_frequent_error_switch_ppt))) {
                if (checkedId == 0) {
                    //切换到动画模式
                    if (!routerViewModel.ppt.setAnimPPTEnable(true)) {
                        showTeacherOnlyTip()
                    }
                } else {
                    //切换到普通模式
                    if (!routerViewModel.ppt.setAnimPPTEnable(false)) {
                        showTeacherOnlyTip()
                    }
                }
            }
        })
        (`$`.id(R.id.bjy_base_setting_student_preview_switch).view() as SettingSwitch).setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { v, checkedId -> switchChangePPTEnable(checkedId) })
        (`$`.id(R.id.bjy_base_setting_ppt_show_way_switch).view() as SettingSwitch).setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { v, checkedId ->
            routerViewModel.ppt.setPPTShowWay(if (checkedId == 0) LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN else LPConstants.LPPPTShowWay.SHOW_COVERED)
        })

        forbidSwitchDisposable = routerViewModel.liveRoom.observableOfForbidStudentSwitchPPT.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { aBoolean ->
                    setStudentPreviewChecked(!aBoolean)
                })

    }

    private fun hideStudentPreview() {
        `$`.id(R.id.bjy_base_setting_student_preview_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_student_preview_switch).visibility(View.GONE)
    }

    private fun hideTeacherOnlyControls() {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_remark_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).visibility(View.GONE)
    }

    private fun setViewTypeChecked(isAnim: Boolean) {
        (`$`.id(R.id.bjy_base_setting_ppt_view_type_switch).view() as SettingSwitch).setCheckedStatus(isAnim)
    }

    private fun setStudentPreviewChecked(studentSwitchPPTState: Boolean) {
        (`$`.id(R.id.bjy_base_setting_student_preview_switch).view() as SettingSwitch).setCheckedStatus(studentSwitchPPTState)
    }

    private fun setShowWayEnabled(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_show_way_switch).enable(isEnable)
    }

    fun setChangePPTEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_student_preview_switch).enable(isEnable)
    }

    private fun setViewTypeEnabled(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).enable(isEnable)
    }

    private fun setRemarkEnabled(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).enable(isEnable)
    }

    private fun showTeacherOnlyTip() {
        showToastMessage(getString(R.string.bjy_base_ppt_from_teacher_tip))
    }

}
