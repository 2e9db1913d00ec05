/*
 * Shows a titled list of record options that arrives from the view model as a list of maps. Each
 * map becomes an option carrying its wording, its source variant, a checked flag and an Int tab
 * id. Choosing an item, going back and closing report to the view model with action codes 0, 2 and
 * 1, and checkUpdate later moves the selection to a given id.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.settings.BaseSettingView

/**
 * 设置简单列表
 *
 */
@WemeetModule(name = "record")
class RecordSettingView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, style: Int = 0
) : BaseSettingView<Int>(ctx, attrs, style), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(683201867)

    override fun onOptionSelected(variant: Variant) {
        // The chosen item's variant is sent as is, so the view model receives the variant that
        // parseItem stored in the option.
        viewModel.handle(0, variant)
    }

    init {
        titleTextView.text = context.getString(R.string.wm_record_setting_title)
        leftBackButton.setOnClickListener { viewModel.handle(2) }
    }

    override fun parseItem(info: Variant.Map) = info.toSettingItem()

    override fun onFinishInflate() {
        super.onFinishInflate()

        rightCloseButton.apply {
            // Orientation is read once, at inflation. The close button appears only in portrait,
            // and nothing here updates it after a rotation.
            visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
            setOnClickListener { this@RecordSettingView.viewModel.handle(1) }
        }
    }

    /**
     * 将 Variant Map 转换为设置项
     */
    private fun Variant.Map.toSettingItem(): BaseSettingView.ItemOption<Int> =
        BaseSettingView.ItemOption(getString("wording"), variant, getBoolean("checked"), getInt("selected_tab_id"))

    @VMProperty(name = 310001)
    fun userListMenu(value: Variant.List) {
        setItems(value)
    }

    @VMProperty(name = 310003)
    fun checkUpdate(updateId: Int) {
        updateSelection(updateId)
    }
}
