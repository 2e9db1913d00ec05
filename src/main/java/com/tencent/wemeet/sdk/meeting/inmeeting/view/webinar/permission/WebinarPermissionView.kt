/*
 * Shows a bottom sheet panel of permission requests that is bound to a view model of type 197. The
 * view model pushes static labels, list state and the list items through the VMProperty methods.
 * The view sends back per-item decisions from the recycler's PermissionHandler callback, plus bulk
 * approve or reject and whether the list is scrolled off the top. Attaching a view model
 * immediately sends action 997050. The close and back buttons are handed to the BottomSheetPanel
 * host.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.base.binding.WebinarPermissionBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetPanel
import com.tencent.wemeet.sdk.view.setVisible

class WebinarPermissionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>, BottomSheetPanel,
    WebinarPermissionRecyclerView.PermissionHandler {

    override val viewModelType: Int = 197
    private val binding = WebinarPermissionBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Registers this view so that decisions made on single list items reach
        // onPermissionResult.
        binding.webinarPermissionList.setPermissionHandler(this)

        binding.acceptAll.setOnClickListener { onApproveClick(it) }
        binding.rejectAll.setOnClickListener { onRejectClick(it) }
        binding.webinarPermissionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true when there is content above, meaning the list is
                // not at the top. RecyclerView also calls onScrolled with dx = dy = 0 after a
                // layout pass, so this can run before any user scroll.
                if (recyclerView.canScrollVertically(-1)) onScrollPositionNotTop() else onScrollPositionAtTop()
            }
        })
    }

    @VMProperty(name = 1053905)
    fun onUIUpdate(data: Variant.Map) {
        binding.run {
            title.text = data.getString("ApplyPermissionListStaticUIFields_kStringListUIDataListTitle")
            acceptAll.text = data.getString("ApplyPermissionListStaticUIFields_kStringListUIDataConfirmButtonTitle")
            rejectAll.text = data.getString("ApplyPermissionListStaticUIFields_kStringListUIDataRejectButtonTitle")
        }
    }

    @VMProperty(name = 176209)
    fun onMapUpdate(data: Variant.Map) {
        // One flag drives three views: when it is false, both bulk buttons are disabled and the
        // empty-state view is shown; when it is true, the reverse.
        val buttonEnabled = data.getBoolean("ApplyPermissionListListStateFields_kBooleanButtonEnable")
        binding.acceptAll.isEnabled = buttonEnabled
        binding.rejectAll.isEnabled = buttonEnabled
        binding.webinarNoPermissionApplyView.setVisible(!buttonEnabled)
        binding.webinarNoPermissionApply.text =
            data.getString("ApplyPermissionListListStateFields_kStringEmptyDesc")
    }

    @VMProperty(name = 840169)
    fun onListUpdate(list: Variant.List) {
        binding.webinarPermissionList.submitList(list.copy())
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        // Runs after the base attach, so viewModel is usable here; the action is sent with no
        // payload each time a view model attaches.
        this.viewModel.handle(997050)
    }

    fun onScrollPositionAtTop() {
        // Guarded because the layout-time onScrolled call can come before a view model is
        // attached.
        if (isViewModelAttached()) {
            viewModel.handle(701734, Variant.ofBoolean(false))
        }
    }

    fun onScrollPositionNotTop() {
        viewModel.handle(701734, Variant.ofBoolean(true))
    }

    override fun onPermissionResult(permissionId: String, isConfirm: Boolean) {
        // Sends one request's id and its decision as a single map, so the view model can act on
        // that item alone.
        viewModel.handle(
            787475,
            Variant.ofMap(
                "ApplyPermissionListHandleOnePermissionFields_kStringPermissionId" to permissionId,
                "ApplyPermissionListHandleOnePermissionFields_kBooleanIsConfirm" to isConfirm
            )
        )
    }

    /**
     * Both bulk buttons share action 858491; the Boolean tells them apart, with true for approve
     * and false for reject.
     */
    private fun onApproveClick(v: View) = viewModel.handle(
        858491,
        Variant.ofBoolean(true)
    )

    private fun onRejectClick(v: View) = viewModel.handle(
        858491,
        Variant.ofBoolean(false)
    )

    /**
     * Exposes the close and back views so the BottomSheetPanel host can attach its own handling to
     * them.
     */
    override fun getPanelCloseButton(): View = binding.webinarClose

    override fun getPanelBackButton(): View = binding.webinarBack

}
