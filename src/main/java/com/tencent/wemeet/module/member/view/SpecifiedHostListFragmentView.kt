/*
 * Panel for picking a specified host from a list. The view model pushes a params map that fills
 * the title, guest count, button text and list. Tapping the button sends the selected entry's
 * index back. After each fill the panel reports a wanted height to a TabIndexListener. It closes
 * through the back button when the map marks it not visible.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.member.binding.SpecifiedHostFragmentBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.DensityUtil
import kotlin.math.max

@WemeetModule(name = "member")
class SpecifiedHostListFragmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(277)

    /**
     * Optional: until it is set, heights are still computed but reported to no one.
     */
    private var changeHeightListener: TabIndexListener? = null

    val binding = SpecifiedHostFragmentBinding.inflate(LayoutInflater.from(context), this)

    @VMProperty(name = 241000)
    fun onShowSpecifiedHost(params: Variant.Map) {
        // Copied so that later changes to the view model's map cannot reach this view.
        applyHostInfo(params.copy())
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        vm.handle(1)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
        // Throttled so that rapid taps do not submit the same selection repeatedly.
        binding.specifiedText.setOnThrottleClickListener {
            submitSelectedHost()
        }
        binding.userListView.setOnItemClickCallback(SelectUserListener(this))
    }

    fun setChangeHeightListener(listener: TabIndexListener) {
        changeHeightListener = listener
    }

    private fun applyHostInfo(params: Variant.Map) {
        // When visiable is false, a simulated back-button tap does the closing, and the texts and
        // list keep their earlier contents.
        if (!params.get("visiable").asBoolean()) {
            binding.backButton.performClick()
            return
        }
        binding.specifiedGroup.visibility = View.VISIBLE
        binding.titleDescription.text = params.get("title").asString()
        binding.guestNumbersText.text = params.get("count").asString()
        binding.specifiedText.text = params.get("btn_title").asString()
        val list = ArrayList<Variant.Map>()
        val userList = params.get("user_list").asList()
        val size = userList.size
        if (size > 0) {
            for (i in 0 until size) {
                val item = userList[i]
                // an entry given as a bare integer becomes a map holding only that index
                if (item.type() == 3) {
                    list.add(Variant.ofMap("index" to item.asInteger().toLong()))
                }else{
                    // Copied so that the adapter holds its own map rather than one shared with
                    // params.
                    list.add(item.asMap().copy())
                }
            }
        }
        // The selection is handed over with the items so the first bind marks the right row, and
        // the height is measured only after the new items are set.
        binding.userListView.setItemsWithSelection(list, params.getInt("select_index"))
        notifyHeightChanged()
    }

    private fun submitSelectedHost() {
        val selectedUser = binding.userListView.getSelectItem()
        // With no selection, for example an empty list, no command is sent.
        if (selectedUser == null){
            return
        }
        // Sends the entry's own index field, which need not match its row position.
        val v = Variant.ofInteger(selectedUser.getInteger("index"))
        viewModel.handle(2, v)
    }

    fun notifyHeightChanged() {
        val height: Int
        val realItemCount = binding.userListView.adapter?.itemCount ?: 0
        // Example: 12 rows give -1, and 3 rows give 210dp plus three times 52dp in pixels. 0 or 1
        // rows count as 2, giving 210dp plus 104dp.
        if (realItemCount >= 10) {
            // long lists take the full height
            height = -1
        } else {
            val itemCount = max(2, realItemCount)
            height = DensityUtil.dp2px(210F) + DensityUtil.dp2px(52F) * itemCount
        }
        changeHeightListener?.onIndexChanged(height)
    }
}
