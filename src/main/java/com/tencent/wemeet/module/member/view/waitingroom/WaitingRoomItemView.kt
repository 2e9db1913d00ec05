/*
 * Renders one waiting-room member row from view-model maps: name, remark, org or company text, a
 * suffix and the operation state, plus an optional company tip popup. updateItem renders maps that
 * carry is_attendee directly and hands the rest to the view model, which pushes data back through
 * onUserInfoChanged. onUserInfoTipsUpdate registers a TipsLayoutListener, so showTips runs only
 * after the next layout pass. tipsPopup holds the open popup; it blocks a second one and is
 * cleared when that popup is dismissed.
 */
package com.tencent.wemeet.module.member.view.waitingroom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.module.member.binding.WaitingRoomItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.popup.WMPopovers

@WemeetModule(name = "member")
class WaitingRoomItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    companion object

    val binding: WaitingRoomItemBinding = WaitingRoomItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Non-null from showTips until the popup's dismiss listener runs; while set, showTips does
     * nothing.
     */
    private var tipsPopup: WMPopovers? = null

    override val viewModelType: Int
        get() = 123865526

    /**
     * The presence of is_attendee alone decides the path; its value is never read.
     */
    fun updateItem(item: Variant.Map) {
        if (item.has("is_attendee")) {
            onUserInfoChanged(item)
        } else {
            viewModel.handle(650870802, item)
        }
    }

    @VMProperty(name = 324701745)
    fun onUserInfoChanged(item: Variant.Map) {
        val operationState = item.getInt("operation_state")

        updateOperationIcons(operationState)

        // State 1 is the one that shows the loading text, and the row ignores clicks while in it;
        // every other state leaves it clickable.
        isClickable = operationState != 1

        val showOrgInfo = item.has("show_org_info") && item.getBoolean("show_org_info")
        val hasCompany = item.has("company_name") && item.getString("company_name").isNotEmpty()

        val name = if (item.has("nickname")) item.getString("nickname") else ""
        val remark = if (item.has("remark")) item.getString("remark") else ""
        val corpSuffixName = if (item.has("corp_suffix_name")) item.getString("corp_suffix_name") else ""
        // Org info and a non-empty company name both use the two-line org views with nickname and
        // remark joined; otherwise a remark alone picks the two-line layout, and with no remark
        // the single-line name view shows. E.g. nickname "A", remark "(b)" and neither org nor
        // company give "A" over "(b)".
        when {
            showOrgInfo -> {
                binding.roomItemName.visibility = View.GONE
                binding.orgRoomItemName.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(remark)) {
                    // The remark is appended with no separator: "A" and "(b)" give "A(b)".
                    binding.orgRoomItemName.text = name + remark
                } else {
                    binding.orgRoomItemName.text = name
                }
                binding.orgRoomItemRemark.visibility = View.VISIBLE
                binding.orgRoomItemRemark.text = item.getString("org_info_txt")
                // Only the org-row suffix view shows here; the company case hides both suffix
                // views.
                binding.orgCorpSuffixName.visibility = View.VISIBLE
                binding.corpSuffixName.visibility = View.GONE
                binding.orgCorpSuffixName.text = corpSuffixName
            }
            hasCompany -> {
                binding.roomItemName.visibility = View.GONE
                binding.orgRoomItemName.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(remark)) {
                    binding.orgRoomItemName.text = name + remark
                } else {
                    binding.orgRoomItemName.text = name
                }
                binding.orgRoomItemRemark.visibility = View.VISIBLE
                binding.orgRoomItemRemark.text = item.getString("company_name")
                binding.orgCorpSuffixName.visibility = View.GONE
                binding.corpSuffixName.visibility = View.GONE
            }
            else -> {
                // Here the remark moves to the second line instead of being joined to the name.
                if (!TextUtils.isEmpty(remark)) {
                    binding.roomItemName.visibility = View.GONE
                    binding.orgRoomItemName.visibility = View.VISIBLE
                    binding.orgRoomItemName.text = name
                    binding.orgRoomItemRemark.visibility = View.VISIBLE
                    binding.orgRoomItemRemark.text = remark
                    binding.orgCorpSuffixName.visibility = View.VISIBLE
                    binding.corpSuffixName.visibility = View.GONE
                    binding.orgCorpSuffixName.text = corpSuffixName
                } else {
                    binding.roomItemName.visibility = View.VISIBLE
                    binding.roomItemName.text = name
                    binding.orgRoomItemName.visibility = View.GONE
                    binding.orgRoomItemRemark.visibility = View.GONE
                    binding.orgCorpSuffixName.visibility = View.GONE
                    binding.corpSuffixName.visibility = View.VISIBLE
                    binding.corpSuffixName.text = corpSuffixName
                }
            }
        }
    }

    @VMProperty(name = 477547503)
    fun onUserInfoTipsUpdate(item: Variant.Map) {
        // A missing or false show_company_tips does nothing; the text defaults to empty and the
        // duration to 2000, which is passed on to setDismissDelay.
        if (item.has("show_company_tips") && item.getBoolean("show_company_tips")) {
            val tipsText = if (item.has("company_tips_text")) item.getString("company_tips_text") else ""
            val autoDismissTime =
                if (item.has("company_tips_display_duration")) item.getInteger("company_tips_display_duration") else 2000L

            // The view model is notified, with no payload, each time a tip is scheduled.
            viewModel.handle(445082981)
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "[show_company_tips]: tipsText = $tipsText, autoDismissTime = $autoDismissTime",
                null, "unknown_file", "unknown_method", 0
            )
            // Every call adds a new listener; if several fire, only the first opens a popup
            // because showTips checks tipsPopup.
            viewTreeObserver.addOnGlobalLayoutListener(
                TipsLayoutListener(
                    this,
                    tipsText,
                    autoDismissTime
                )
            )
        }
    }

    /**
     * State 0 shows the idle layout and 1 shows the loading text; any other value, null included,
     * hides both.
     */
    private fun updateOperationIcons(operationState: Int?) {
        // set visibility
        binding.stateNoneLayout.visibility = if (operationState != 0) View.GONE else View.VISIBLE
        binding.stateLoadingText.visibility = if (operationState == 1) View.VISIBLE else View.GONE
    }

    /**
     * Run from the popup's dismiss listener, so a later showTips can open a new popup.
     */
    private fun dismissTips(view: WaitingRoomItemView) {
        view.tipsPopup = null
    }

    /**
     * By default the popup sits below the anchor with a centered arrow; TipsLayoutListener passes
     * START gravity and a 10dp arrow margin.
     */
    fun showTips(
        context: Context,
        view: View,
        tipsText: String,
        autoDismissTime: Long,
        direction: Int = Gravity.BOTTOM,
        gravity: Int = Gravity.CENTER_HORIZONTAL,
        offset: Int = 0,
    ) {
        if (tipsPopup != null) return
        val popup = WMPopovers(
            context,
            direction,
            arrowGravity = gravity,
            arrowMarginPx = offset
        )
        popup.setPopupText(tipsText)
        popup.setDismissDelay(autoDismissTime)
        popup.setDismissListener { dismissTips(this) }
        // Set before showAt, so the popup counts as open from the moment it is shown.
        tipsPopup = popup
        popup.showAt(view)
    }
}
