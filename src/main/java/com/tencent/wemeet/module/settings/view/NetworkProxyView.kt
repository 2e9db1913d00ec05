/*
 * Shows the network proxy entry in settings, filled from a map the view model pushes, and forwards
 * taps back to it. The whole view is its own click listener, so any tap on it sends one event to
 * the view model.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.getColorCompat
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.NetworkProxyBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "settings")
class NetworkProxyView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * Inflated with this view as parent, so the children exist from construction.
     */
    val binding: NetworkProxyBinding = NetworkProxyBinding.inflate(LayoutInflater.from(context), this)

    @VMProperty(name = 102300)
    fun onBindUIData(item: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, item.toString(), null, "unknown_file", "unknown_method", 0)
        // "visible" controls the whole view; the description is written only while visible, so a
        // hidden entry keeps its previous description.
        visible = item.getBoolean("visible")
        binding.tvSettingNetworkProxyText.text = item.getString("name")
        binding.tvSettingNetworkProxyItem.setTextColor(context.getColorCompat(R.color.wm_k9))
        if(visible) {
            binding.tvSettingNetworkProxyItem.text = item.getString("desc")
        }
    }

    override fun onClick(v: View?) {
        // The tap sends only the event, with no data attached.
        getViewModel().handle(1129124218)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(this)
    }

    override val viewModelType: Int
        get() = 709625559
}
