/*
 * List of pending permission requests. submitList replaces all rows. Each row binds the nickname,
 * role, description, avatar and button titles from a map. Its accept and reject buttons report the
 * row's permission id to the handler set through setPermissionHandler.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.PermissionRequestBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import kotlin.jvm.JvmOverloads

class WebinarPermissionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The adapter builds PermissionViewHolder rows from the item layout and starts with an empty
     * list.
     */
    private val mAdapter: ListAdapter<Variant> = ListAdapter(
        { PermissionViewHolder(it) },
        R.layout.wm_webinar_permission_item_view,
        Variant.newList()
    )

    /**
     * Must be set before any button tap; a tap while it is unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPermissionHandler: PermissionHandler

    init {
        layoutManager = LinearLayoutManager(context)
        // No item animator, so the full rebinds after submitList are not animated.
        itemAnimator = null
        adapter = mAdapter
    }

    fun submitList(list: Variant.List) {
        // Replaces the adapter's items with the list's contents as a mutable list, then reports a
        // full data set change, so every visible row rebinds without item-level diffing.
        mAdapter.items = list.toMutableList()
        mAdapter.notifyDataSetChanged()
    }

    fun setPermissionHandler(handler: PermissionHandler) {
        mPermissionHandler = handler
    }

    interface PermissionHandler {
        fun onPermissionResult(permissionId: String, approve: Boolean)
    }

    /**
     * Inner, so rows can reach the enclosing view's mPermissionHandler.
     */
    inner class PermissionViewHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        private val binding = PermissionRequestBinding.bind(itemView)

        override fun onBind(position: Int, item: Variant) {
            item.asMap().let { data ->
                binding.tvNick.text = data.getString("ApplyPermissionListListUIFields_kStringApplyPermissionInfoNickName")
                binding.tvRole.text = data.getString("ApplyPermissionListListUIFields_kStringApplyPermissionInfoRole")
                binding.btnReject.text = data.getString("ApplyPermissionListListUIFields_kStringApplyPermissionInfoRejectButtonTitle")
                binding.btnAccept.text = data.getString("ApplyPermissionListListUIFields_kStringApplyPermissionInfoConfirmButtonTitle")
                binding.permissionDesc.text = data.getString("ApplyPermissionListListUIFields_kStringApplyPermissionInfoPermissionDesc")
                binding.ivAvatar.setAvatar(data)

                // Listeners are set again on every bind, so a recycled row reports the id of the
                // item it now shows: true for accept, false for reject.
                val permissionId = data.getString("ApplyPermissionListListUIFields_kStringApplyPermissionInfoPermissionId")
                binding.btnAccept.setOnClickListener { mPermissionHandler.onPermissionResult(permissionId, true) }
                binding.btnReject.setOnClickListener { mPermissionHandler.onPermissionResult(permissionId, false) }
            }
        }
    }
}
