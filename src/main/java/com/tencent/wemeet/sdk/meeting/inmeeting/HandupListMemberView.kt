/*
 * Renders a raise-hand member list backed by view model type 180. Properties pushed by the view
 * model fill the list, title, empty state, hands-down button and load-more row. List callbacks and
 * button clicks go back to the view model as numbered handle actions. The binding is created in
 * onFinishInflate and must exist before onViewTreeInflated or any property callback runs.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.databinding.HandupListMemberBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class HandupListMemberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>, HandupListView {

    /**
     * Used only to forward dismiss requests from onHandupListHidePage; stays null until
     * setCallback, so a hide request before then is dropped.
     */
    private var callback: HandupListCallback? = null

    fun setCallback(callback: HandupListCallback) {
        this.callback = callback
    }

    private val TAG = "HandupListMemberView"

    /**
     * Load-more state values; onHandupListLoadMoreState stores whatever int the view model sends,
     * not only these two.
     */
    val stateEnd = 0
    val stateLoading = 1

    var mMoreDataState = stateEnd
    var mHasMoreData = false

    override val viewModelType: Int get() = 180

    @VMProperty(name = 854161)
    fun onBindList(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        binding.inMeetingTab.setData(data)
    }

    @VMProperty(name = 109277)
    fun onBindTitle(title: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "title = $title", null, "unknown_file", "unknown_method", 0)
        binding.titleDescription.text = title.asString()
    }

    @VMProperty(name = 412059)
    fun onMeetingListVisibleChange(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        // With show true, the empty-state layout replaces the list and shows the tip text; with
        // false, the list returns and the tip text is left as it was but hidden.
        val show = data.getBoolean("RaiseHandMemberListShowEmptyViewFields_kBooleanShow")
        val text = data.getString("RaiseHandMemberListShowEmptyViewFields_kStringTipsText")
        if (show) {
            binding.noHandupLayout.visibility = View.VISIBLE
            binding.inMeetingTab.visibility = View.GONE
            binding.noHandupText.text = text
        } else {
            binding.noHandupLayout.visibility = View.GONE
            binding.inMeetingTab.visibility = View.VISIBLE
        }
    }

    @VMProperty(name = 486657)
    fun onBindHanddownBtn(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        binding.handsDownButton.text = data.getString("RaiseHandMemberListPutHandsDownBtnUIDataFields_kStringText")
        binding.handsDownButton.setTextColor(data.getInt("RaiseHandMemberListPutHandsDownBtnUIDataFields_kIntegerTextColor"))
        // The int size is passed as a float, so setTextSize reads it as scaled pixels; for
        // example, 14 becomes 14sp.
        binding.handsDownButton.textSize = data.getInt("RaiseHandMemberListPutHandsDownBtnUIDataFields_kIntegerTextFontSize").toFloat()
        binding.handsDownButton.isEnabled = data.getBoolean("RaiseHandMemberListPutHandsDownBtnUIDataFields_kBooleanClickable")

        // Requires the button background to be a GradientDrawable, or the cast throws; recoloring
        // it keeps the shape and changes only the fill.
        val drawable = binding.handsDownButton.background as GradientDrawable
        drawable.setColor(data.getInt("RaiseHandMemberListPutHandsDownBtnUIDataFields_kIntegerBackgroudColor"))
        binding.handsDownButton.background = drawable

        // Each bind replaces the listener, so only one handler exists; a click sends action 271182
        // with no extra data.
        binding.handsDownButton.setOnClickListener {
            getViewModel().handle(271182)
        }
    }

    @VMProperty(name = 210559)
    fun onLoadMoreUI(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        val visible = data.getBoolean("RaiseHandMemberListLoadMoreUIFields_kBooleanVisible")
        val text = data.getString("RaiseHandMemberListLoadMoreUIFields_kStringMainText")
        // The list itself shows or hides its load-more row and sets its text.
        binding.inMeetingTab.updateMoreDataItem(visible, text)
    }

    @VMProperty(name = 385754)
    fun onHandupListHidePage(data: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        // False is ignored; only true asks the callback to dismiss the page.
        if (data) callback?.onDismissRequested()
    }

    @VMProperty(name = 369466)
    fun onHandupListLoadMoreState(data: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        // Kept on this view and forwarded unchanged to the list.
        mMoreDataState = data
        binding.inMeetingTab.setMoreDataState(mMoreDataState)
    }

    /**
     * Sends action 612406 with no extra data.
     */
    override fun onReset() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "loadMoreData", null, "unknown_file", "unknown_method", 0)
        getViewModel().handle(612406)
    }

    /**
     * Requests rows from startIndex onward; for example, 20 is stored under the range-start key
     * and sent with action 305060.
     */
    override fun onCountChanged(startIndex: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateData index = $startIndex", null, "unknown_file", "unknown_method", 0)
        val extraData = Variant.newMap()
        extraData["RaiseHandMemberListHandleQueryRaiseHandListWithRangeFields_kIntegerStart"] = startIndex
        getViewModel().handle(305060, extraData)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must be created here, before onViewTreeInflated and any property callback read
        // it; reading the lateinit field earlier throws.
        binding = HandupListMemberBinding.bind(this)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
        // The menu dialog is handed to the list first, then this view, as a HandupListView, is
        // registered as the list's callback.
        binding.inMeetingTab.setMemberMenuDialogView(binding.memberMenuDialog)
        binding.inMeetingTab.setCallback(this)
    }

    /**
     * Readable from outside, but assigned only inside this class, in onFinishInflate.
     */
    lateinit var binding: HandupListMemberBinding
        private set
}
