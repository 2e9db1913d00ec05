/*
 * Shows one candidate in a specified-host list: an avatar, a name, an optional remark line and a
 * selection mark. Child views are found in onFinishInflate. The view model pushes user data
 * through property 241100 into updateUserInfo, which decides what the name and remark lines show.
 * Index values flow the other way and reach the view model only while it is attached.
 */
package com.tencent.wemeet.module.member.view.itemview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.meeting.AvatarView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class InMeetingSpecifiedHostItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    /**
     * These stay null until onFinishInflate runs, so every use goes through safe calls and updates
     * made before inflation are skipped.
     */
    private var avatarView: AvatarView? = null
    private var nameView: TextView? = null
    private var remarkView: TextView? = null
    private var selectView: ImageView? = null

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(278)

    override fun onFinishInflate() {
        super.onFinishInflate()
        avatarView = findViewById(R.id.ivAvatar)
        nameView = findViewById(R.id.tvUserName)
        remarkView = findViewById(R.id.tvRemark)
        selectView = findViewById(R.id.ivSelect)
    }

    private fun updateUserInfo(itemInfo: Variant.Map) {
        avatarView?.apply {
            setAvatar(itemInfo)
            disableGrayScale()
        }
        //显示组织信息或公司名时，名称栏显示"nickname remark"，备注栏显示组织信息或公司名
        val nickname = if (itemInfo.has("nickname")) itemInfo.getString("nickname") else ""
        var remark = if (itemInfo.has("remark")) itemInfo.getString("remark") else ""
        val showOrgInfo: Boolean = itemInfo.has("show_org_info") && itemInfo.getBoolean("show_org_info")
        val showCompany = itemInfo.has("company_name") && itemInfo.getString("company_name").isNotEmpty()

        // Organization info wins over company. For example, nickname "Ann", remark "PM",
        // show_org_info true and org_info_txt "R&D" show the name "Ann PM" and the remark "R&D".
        // With neither flag set, the name is just "Ann" and the remark line shows "PM".
        when {
            showOrgInfo -> {
                nameView?.text = "$nickname $remark"
                remark = if (itemInfo.has("org_info_txt")) itemInfo.getString("org_info_txt") else ""
            }
            showCompany -> {
                nameView?.text = "$nickname $remark"
                remark = if (itemInfo.has("company_name")) itemInfo.getString("company_name") else ""
            }
            else -> {
                nameView?.text = nickname
            }
        }
        remarkView?.text = remark
        // An empty remark, including an empty organization or company text, hides the line
        // entirely.
        remarkView?.visibility = if (TextUtils.isEmpty(remark)) View.GONE else View.VISIBLE

    }

    fun setSelectVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // the selection changes.
        selectView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @VMProperty(name = 241100)
    fun onUserInfoChanged(item: Variant.Map) {
        updateUserInfo(item.copy())
    }

    fun setUserIndexValue(value: Variant.Primitive) {
        // Without an attached view model, the value is dropped and only a log entry is written.
        if (isViewModelAttached()) {
            getViewModel().handle(1, value)
        } else {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid viewModel", null, "unknown_file", "unknown_method", 0)
        }
    }

}
