/*
 * Banner for permission applications. View-model properties set its visibility, its red dot and
 * four text fields. A tap sends an action back to the view model, and an open-list property is
 * forwarded to the controller found among the ancestor views.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.binding.WebinarPermissionBannerBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarBanner
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarBannerList
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberControllerOwner
import com.tencent.wemeet.sdk.view.visible
import kotlin.jvm.JvmOverloads

class WebinarPermissionBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>, WebinarBanner, WebinarMemberControllerOwner {

    override val viewModelType = 196
    override var bannerList: WebinarBannerList? = null

    private val binding = WebinarPermissionBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // A tap anywhere on the banner reports action 585916 to the bound view model, with no data
        // attached.
        setOnClickListener { getViewModel().handle(585916) }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @VMProperty(name = 676709)
    fun onBannerVisible(isVisible: Boolean) {
        this.visible = isVisible
        // Separators are recomputed after the visibility flips, so the last visible banner in the
        // list hides its own separator.
        bannerList?.updateSeparators()
    }

    @Suppress("unused")
    @VMProperty(name = 605337)
    fun onOpenList(newValue: Variant) {
        // The property value is ignored. The controller lookup starts at the parent, so the
        // controller comes from an ancestor owner, not from this view, and is then cached in a
        // view tag.
        controller.openList()
    }

    @Suppress("unused")
    @VMProperty(name = 510589)
    fun onRedShow(shouldShow: Boolean) {
        binding.webinarPermissionRed.visible = shouldShow
    }

    @Suppress("unused")
    @VMProperty(name = 505729)
    fun onUIUpdate(info: Variant.Map) {
        // Each text comes from its own key in the map pushed by the view model.
        binding.webinarPermissionDesc.text = info.getString("ApplyPermissionTipsTipsUIFields_kStringDesc")
        binding.webinarPermissionContent.text = info.getString("ApplyPermissionTipsTipsUIFields_kStringApplyPermissionContent")
        binding.webinarPermissionObject.text = info.getString("ApplyPermissionTipsTipsUIFields_kStringApplyPermissionObject")
        binding.webinarPermissionBtn.text = info.getString("ApplyPermissionTipsTipsUIFields_kStringBannerCheckButtonTitle")
    }
}
