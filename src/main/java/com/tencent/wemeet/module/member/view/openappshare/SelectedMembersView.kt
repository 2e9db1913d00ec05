/*
 * Displays the selected members with a count label and a fold button, all driven by a view model.
 * The model pushes the count text and the member list. The list is filtered, each kept item is
 * copied, and the result goes to SelectedMembersRecyclerView. Fold taps and row delete taps go
 * back to the model as handle calls, and a delete carries the tapped member's Variant. The fold
 * button's label comes from the stateless init map.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.member.binding.SelectedMembersBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class SelectedMembersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>,
    SelectedMembersRecyclerView.OnDeleteIconClickListener {

    private val binding: SelectedMembersBinding

    override val viewModelType: Int
        get() = 525868290

    init {
        binding = SelectedMembersBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun onFoldClick(view: View) {
        getViewModel().handle(12885888)
    }

    @VMProperty(name = 323570953)
    fun handSelectedCountInfo(content: String) {
        binding.countText.text = content
    }

    @VMProperty(name = 677554534)
    fun handleListChanged(list: Variant.List) {
        // The size of the incoming list is logged before filtering, so the count includes items
        // that are later dropped.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[android]share open app search result: ${list.sizeDeprecated()}",
            null, "unknown_file", "unknown_method", 0)
        val itemList: ArrayList<Variant> = ArrayList()
        // Only items of type 7 are kept; any other item is logged as invalid
        for (item in list) {
            if (item.type() == 7) {
                itemList.add(item.copy())
            }
            else {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "[android]share open app selected : invalid item",
                    null, "unknown_file", "unknown_method", 0)
            }
        }
        // The filtered copies replace the recycler view's whole list in one call.
        binding.selectedList.setMembers(itemList)
    }

    override fun onDeleteIconClick(data: Variant?) {
        // A null Variant, as from a row whose selectItem never ran, sends nothing to the view
        // model.
        data?.let {
            getViewModel().handle(625773307, it)
        }
    }

    override fun onStatelessInit(value: Variant.Map) {
        // Without a "fold" key, the button keeps its current text.
        if (value.has("fold")) {
            binding.foldButton.text = value.getString("fold")
        }
    }

    /**
     * Both handlers call getViewModel(), so they are wired only after attachment. Until then,
     * fold and delete clicks do nothing here.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        binding.foldButton.setOnClickListener(::onFoldClick)
        binding.selectedList.setOnDeleteIconClickListenr(this)
    }
}
