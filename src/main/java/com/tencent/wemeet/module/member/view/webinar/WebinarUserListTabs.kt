/*
 * Shows the tab strip above the webinar member lists and relays tab changes between the indicator,
 * the view model and registered listeners. The view model pushes the tab descriptors, which are
 * copied into tabInfos, and the indicator is rebuilt from their titles. tabInfos is the only
 * mapping between an indicator index and a tab type. A click sends the tab's type to the view
 * model, and the highlight moves only when the view model answers through onTabSelected, which
 * also notifies listeners. At most one trail-tips bubble is referenced at a time, and it is
 * anchored to the second tab.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.binding.WebinarTabsBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.UserListTabIndicator
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.ArrowTipsBubbleToolbar
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class WebinarUserListTabs @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>, UserListTabIndicator.OnTabClickListener {
    interface TabSelectionListener {
        fun onListTabSelected()
        fun onPanelTabSelected()
    }

    val binding = WebinarTabsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Index order matches the indicator's tab order, because both come from the same list in
     * onTabInfosChanged.
     */
    private var tabInfos = Variant.newList()

    /**
     * Listeners are never removed here, and a listener added twice is called twice.
     */
    private val tabListeners = mutableListOf<TabSelectionListener>()

    /// Store the tab trail tips.
    private var bubbleTips: ArrowTipsBubbleToolbar? = null

    fun addTabListener(listener: TabSelectionListener) {
        tabListeners.add(listener)
    }

    /**
     * The click does not select locally; it only reports the type. idx must be inside tabInfos.
     */
    override fun onTabClick(idx: Int) {
        val type = tabInfos[idx].asMap().getInt("WebinarMembersTabTabInfosFields_kIntegerTabInfoType")
        getViewModel().handle(1013456, Variant.ofInt(type))
    }

    @VMProperty(name = 863756)
    fun onTabInfosChanged(tabs: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "tabs:$tabs", null, "unknown_file", "unknown_method", 0)
        // A copy is kept so the later title edits in onTabTitleChanged touch only this view's
        // list.
        tabInfos = tabs.copy()
        val titles = tabInfos.map { tab -> tab.getString("WebinarMembersTabTabInfosFields_kStringTabInfoTitle") }
        val visible = tabInfos.map { tab -> tab.getBoolean("WebinarMembersTabTabInfosFields_kBooleanTabInfoControlVisiable") }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "kBooleanTabInfoControlVisiable:$visible", null, "unknown_file", "unknown_method", 0)

        // Each push rebuilds the indicator's tabs from the new titles.
        binding.tabIndicator.initTabs(titles, 0, this)
    }

    @VMProperty(name = 859892)
    fun onTabButtonVisibleChanged(isVisisble: Boolean) {
        // GONE also frees the layout space, unlike INVISIBLE.
        visibility = if (isVisisble) View.VISIBLE else View.GONE
    }
    /**
     * Linear search that returns the first match, so duplicate types resolve to the lowest index.
     * It returns -1 when the type is absent.
     */
    private fun indexOfTabType(type: Int): Int {
        for ((index, value) in tabInfos.withIndex()) {
            if (value.asMap().getInt("WebinarMembersTabTabInfosFields_kIntegerTabInfoType") == type) {
                return index
            }
        }
        return -1
    }


    @VMProperty(name = 179593)
    fun onTabTitleChanged(tabInfo: Variant.Map) {
        // This map uses TabButtonFields keys, not the TabInfosFields keys stored in tabInfos.
        val type = tabInfo.getInt("WebinarMembersTabTabButtonFields_kIntegerType")
        val title = tabInfo.getString("WebinarMembersTabTabButtonFields_kStringTitle")
        val index = indexOfTabType(type)
        if (index < 0) {
            return
        }
        // Keeps the stored title in step with the indicator.
        tabInfos[index].asMap()["WebinarMembersTabTabInfosFields_kStringTabInfoTitle"] = title
        binding.tabIndicator.setTabTitle(index, title)
    }

    @VMProperty(name = 543217)
    fun onTabSelected(type: Int) {
        val index = indexOfTabType(type)
        // An unknown type changes neither the highlight nor the listeners.
        if (index < 0) return
        binding.tabIndicator.setSelectedTab(index)
        // Example: type 1 stored at index 0 highlights index 0 and then calls onPanelTabSelected.
        // Other types are highlighted but only logged.
        when (type) {
            0 -> {
                tabListeners.forEach { it.onListTabSelected() }
            }
            1 -> {
                tabListeners.forEach { it.onPanelTabSelected() }
            }

            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "Unkown type: $type", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    override val viewModelType: Int = 357587281

    /**
     * Show webinar trail tips
     */
    @VMProperty(name = 579381)
    fun onShowWebinarTrailTips(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)
        showTrailTips(data)
    }

    private fun showTrailTips(data: Variant.Map): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)
        // Dismissing first leaves at most one bubble referenced.
        dismissTrailTips()

        val text = data.getString("WebinarMembersTabWebinarTrailTipsFields_kStringTips")
        val duration = data.getInt("WebinarMembersTabWebinarTrailTipsFields_kIntegerDisplayDuration")

        val bubble = ArrowTipsBubbleToolbar(
            context,
            48,
            R.layout.wm_layout_shadow_arrow_tips_bubble_toolbar,
            true
        )
        bubble.run {
            this.text = text
            // The duration is treated as milliseconds.
            autoDismissMillis = duration.toLong()
            // Clears the reference whenever the bubble closes, whether by timeout or by click.
            onDismissListener = PopupWindow.OnDismissListener { clearBubbleRef() }
            onClickListener = View.OnClickListener { dismissBubbleOnClick() }
        }
        bubbleTips = bubble
        // Needs the indicator to have at least two children; otherwise getChildAt returns null and
        // this call throws.
        binding.tabIndicator.getChildAt(1).run {
            // post defers showing until the current call returns. A bubble dismissed before then
            // is not shown.
            post { showBubbleAt() }
        }
        return true
    }

    private fun dismissTrailTips() {
        bubbleTips?.dismiss()
        bubbleTips = null
    }

    private fun View.showBubbleAt() {
        bubbleTips?.showAt(this)
    }

    private fun clearBubbleRef() {
        bubbleTips = null
    }

    /**
     * Leaves clearing bubbleTips to the dismiss listener set in showTrailTips.
     */
    private fun dismissBubbleOnClick() {
        bubbleTips?.dismiss()
    }
}
