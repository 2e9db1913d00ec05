/*
 * Hand-raise tips banner for the members list. View-model properties push the button text and
 * color, the tip text and the visibility into the inflated binding. Each visibility change asks
 * the enclosing WebinarBannerList to redo its separators.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.module.base.binding.WebinarHandsupTipsBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible
import kotlin.jvm.JvmOverloads

class WebinarMembersListHandupTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>, WebinarBanner {

    /**
     * View-model type id that this view binds to.
     */
    override val viewModelType = 201
    override var bannerList: WebinarBannerList? = null

    /**
     * Computed on each read, so it only touches binding after binding is initialized, even though
     * this property is declared first.
     */
    override val bottomSeparator: View?
        get() = binding.handupBottomSeparator

    /**
     * Inflates with this view as parent, so the layout's views are attached to it.
     */
    private val binding = WebinarHandsupTipsBinding.inflate(LayoutInflater.from(context), this)

    @Suppress("unused")
    @VMProperty(name = 348191)
    fun onBindTipsButton(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        val txt = data.getString("MembersListRaiseHandTipsCheckButtonUIFields_kStringMainText")
        // Integer passed straight to setTextColor, so it must be a color value, not a resource id.
        val color = data.getInt("MembersListRaiseHandTipsCheckButtonUIFields_kIntegerMainTextColor")
        binding.webinarListHandupTipsQuery.text = txt
        binding.webinarListHandupTipsQuery.setTextColor(color)
    }

    @Suppress("unused")
    @VMProperty(name = 936272)
    fun onBindTipsContent(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        val txt = data.getString("MembersListRaiseHandTipsTipsContentFields_kStringMainText")
        binding.webinarListHandupTipsText.text = txt
    }

    @Suppress("unused")
    @VMProperty(name = 572769)
    fun onTipsVisibleChanged(show: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show = $show", null, "unknown_file", "unknown_method", 0)
        this.visible = show
        // bannerList stays null until this view is added to a WebinarBannerList; until then no
        // separators are updated.
        bannerList?.updateSeparators()
    }
}
