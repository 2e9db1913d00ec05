/*
 * A network detector row that shows the name and optional item text from the first entry of the
 * view model's ui data list. Receiving that data also makes the row visible. Tapping anywhere on
 * the row sends a fixed request to the view model.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.settings.binding.SettingNetworkDetectorBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

@WemeetModule(name = "settings")
class SettingNetworkDetectorView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener, MVVMView<StatefulViewModel> {

    override val viewModelType: Int get() = 799761918

    val binding: SettingNetworkDetectorBinding = SettingNetworkDetectorBinding.inflate(LayoutInflater.from(context), this)

    @VMProperty(name = 100000)
    fun onBindUIData(data: Variant.List) {
        // Only the first entry of the list is read; any later entries are ignored.
        val infoMap = data[0].asMap()

        // The row is made visible each time data arrives, so a row that was hidden is shown once
        // it has content.
        setVisibility(VISIBLE)
        binding.networkDetectorTextView.setText(infoMap.getString("name"))
        // A missing item_text key clears the text instead of leaving an earlier value on screen.
        binding.networkDetectorItemText.setText(if (infoMap.has("item_text")) infoMap.getString("item_text") else "")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The whole row, not just its text, acts as the click target.
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        getViewModel().handle(125567336)
    }
}
