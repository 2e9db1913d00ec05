/*
 * Shows a tip bar that is driven entirely by a view model of type 196 through MVVMView. The view
 * model pushes visibility and four text fields through the VMProperty methods. A tap on the check
 * button is forwarded as a bare action id. When the view model triggers onOpenList, the bar starts
 * the in-meeting activity with a page extra instead of opening a sheet itself.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.binding.WebinarPermissionTipsBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.view.setVisible

/**
 * 研讨会权限申请提示条
 *
 */
class WebinarPermissionTips @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    override val viewModelType: Int = 196
    /**
     * Inflating with this as the parent attaches the child views during construction, so the
     * binding fields are ready before onFinishInflate runs.
     */
    private val binding = WebinarPermissionTipsBinding.inflate(LayoutInflater.from(context), this)

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.run {
            webinarPermissionBtn.setOnClickListener(this@WebinarPermissionTips::onCheckButtonClick)
        }
    }

    /**
     * The clicked view is ignored; only the action id 371074 goes to the view model, with no
     * payload.
     */
    private fun onCheckButtonClick(v: View) = viewModel.handle(371074)

    @VMProperty(name = 282914)
    fun onTipsVisible(isVisible: Boolean) = setVisible(isVisible)

    @VMProperty(name = 505729)
    fun onUIUpdate(info: Variant.Map) {
        binding.webinarPermissionDesc.text =
            info.getString("ApplyPermissionTipsTipsUIFields_kStringDesc")
        binding.webinarPermissionContent.text =
            info.getString("ApplyPermissionTipsTipsUIFields_kStringApplyPermissionContent")
        binding.webinarPermissionObject.text =
            info.getString("ApplyPermissionTipsTipsUIFields_kStringApplyPermissionObject")
        binding.webinarPermissionBtn.text =
            info.getString("ApplyPermissionTipsTipsUIFields_kStringTipsCheckButtonTitle")
    }

    @VMProperty(name = 605337)
    fun onOpenList() {
        // The target is whatever activity class BaseModuleConfig.inMeetingActivityClass holds. The
        // view's own context is used to start it, and no extra flags are set.
        val intent = Intent(context, BaseModuleConfig.inMeetingActivityClass).apply {
            putExtra("child_view_page", "permissions")
        }
        ContextCompat.startActivity(context, intent, null)
    }

}
