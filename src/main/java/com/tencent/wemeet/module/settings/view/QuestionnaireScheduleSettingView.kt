/*
 * A switch row for requiring a questionnaire when a meeting is scheduled, driven by view-model
 * properties. onUiData fills the title, switch state and info tip, and onQuestionnaireCheck shows
 * or hides the row. onQuestionnairePayLock decides whether tapping the row toggles the switch or
 * only shows a toast with the lock tips. Switch changes made by the user go back through
 * QuestionnaireSwitchListener, which is attached once inflation finishes.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.uikit.widget.WMViewState
import com.tencent.wemeet.uikit.widget.table.WMSettingItem

/**
 * 问卷调查设置
 *
 * 用于配置会议安排问卷调查设置，支持开关切换、锁定状态管理等
 */
@WemeetModule(name = "settings")
class QuestionnaireScheduleSettingView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WMSettingItem(context!!, attrs, defStyleAttr), MVVMStatefulView {
    /**
     * 是否付费锁定标志位
     * true表示付费锁定状态，false表示正常状态
     */
    private var payLocked:Boolean = false

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(468290336)

    /**
     * enrollPayLock为true时展示的提示内容
     */
    private var enrollPayLockTips:String = ""

    /**
     * 点击间隔延迟初始化
     */
    private val clickInterval : Int by lazy(QuestionnaireScheduleSettingViewClickInterval)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The listener holds this view, so switch changes can be reported back through it.
        checkedChangeListener = QuestionnaireSwitchListener(this)
    }


    /**
     * 在ViewModel中修改了状态后将ViewModel中的值赋值给真实的状态值
     */
    @VMProperty(name = 102103)
    fun onQuestionnaireChange(check:Boolean) = setChecked(check,false)

    @VMProperty(name = 102104)
    fun onQuestionnaireCheck(visible:Boolean)=setVisible(visible)


    /**
     * 根据付费锁定状态更新开关状态与点击行为
     */
    @VMProperty(name = 102105)
    fun onQuestionnairePayLock(param: Variant.Map){
        // Both the lock flag and its tip text are stored so that a later tap can show the tip
        // without another view-model call.
        this.payLocked=param.getBoolean("is_enroll_pay_lock")
        this.enrollPayLockTips=param.getString("text_enroll_pay_lock_tips")
        // Each call replaces the row's click listener, so the most recent lock state decides what
        // a tap does. For example, when the flag is true, the switch is drawn disabled and a tap
        // only shows enrollPayLockTips.
        if (this.payLocked) {
            switch.viewState = WMViewState.STATE_DISABLED
            setOnClickListener { v->
                this.onPayLockClick(v)
            }
        } else {
            switch.viewState = WMViewState.STATE_NORMAL
            setOnClickListener { v->
                this.toggleOnClick(v)
            }
        }
    }

    @VMProperty(name = 102100)
    fun onUiData(data: Variant.Map){
        val questionnaireArrangeText = data.getString("text_questionnaire_required")
        tableTitleText = questionnaireArrangeText

        val value = data.getBoolean("is_questionnaire_required")
        setChecked(value, false)
        val questionnaireArrangeTip = data.getString("text_questionnaire_required_tips")
        infoButton.infoText = questionnaireArrangeTip
    }

    /**
     * 显示不允许修改设置的提示
     */
    private fun onPayLockClick(view: View) = showTipsInActivity(enrollPayLockTips)

    /**
     * 启用时切换开关状态
     */
    private fun toggleOnClick(view: View) {
        // A disabled row ignores taps; otherwise a tap flips the current switch state.
        if(isEnabled) {
            isSwitchOn = !isSwitchOn
        }
    }

    private fun showTipsInActivity(tipsString:String, duration: Int = Toast.LENGTH_SHORT) {
        // If the host is not a BaseActivity, the tip is dropped and nothing is shown.
        val base = getActivity() as? BaseActivity ?: return
        base.showToast(tipsString, duration)
    }
}
