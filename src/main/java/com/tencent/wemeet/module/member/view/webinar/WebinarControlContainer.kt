/*
 * A FrameLayout that inflates its binding into itself. As the tab listener, it switches
 * hostControlContainer's control target to 0 for the panel tab and to 1 for the list tab.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.wemeet.module.member.binding.WebinarControlContainerBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "member")
class WebinarControlContainer @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), WebinarUserListTabs.TabSelectionListener {
    /**
     * The binding is inflated with this view as parent during construction, so its child views
     * exist before any tab callback.
     */
    val binding = WebinarControlContainerBinding.inflate(LayoutInflater.from(context), this)

    override fun onPanelTabSelected() {
        binding.hostControlContainer.setControlTarget(0)
    }

    override fun onListTabSelected() {
        binding.hostControlContainer.setControlTarget(1)
    }
}
