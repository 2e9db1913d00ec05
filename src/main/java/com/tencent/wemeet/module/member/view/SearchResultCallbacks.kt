/*
 * Binds one waiting room entry in a list of search results and reports taps on the row or on its
 * allow and remove buttons through SearchResultListener. Optional button and loading labels come
 * from bindStrings and are applied on each bindData call, so bindStrings must run first for those
 * labels to show.
 */
package com.tencent.wemeet.module.member.view

import android.text.TextUtils
import android.widget.TextView
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.waitingroom.WaitingRoomItemView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.meeting.AvatarView

/**
 * ViewHolder的构造需要传入点击回调
 */
class SearchResultCallbacks (
    private val itemView: WaitingRoomItemView,
    private val listener: SearchResultListener
) : BaseViewHolder<Any>(itemView) {

    private val avatarView: AvatarView = itemView.findViewById(R.id.waitingRoomItemAvatar)
    private val nameView: TextView = itemView.findViewById(R.id.waitingRoomItemName)
    private val orgNameView: TextView = itemView.findViewById(R.id.waitingOrgRoomItemName)
    private val remarkView: TextView = itemView.findViewById(R.id.waitingOrgRoomItemRemark)
    private val removeButton: TextView = itemView.findViewById(R.id.waitingRoomItemRemove)
    private val allowButton: TextView = itemView.findViewById(R.id.waitingRoomItemAllow)
    private val loadingView: TextView = itemView.findViewById(R.id.tvWaitingRoomStateLoading)

    /**
     * These stay null until bindStrings runs. While they are null or empty, the button and loading
     * texts keep whatever the layout or an earlier bind set.
     */
    private var removeOutBtnDesc: String? = null
    private var allowInBtnDesc: String? = null
    private var loadingWording: String? = null

    init {
        // This listener is set once per holder. The item is read from data at click time, so a
        // reused holder reports its current item, and data must be a Variant.Map or the cast
        // throws.
        itemView.setOnClickListener {
            listener.onItemClicked(data as Variant.Map)
        }
    }

    override fun onBind(position: Int, item: Any) {
        bindData(position, item as Variant.Map)
    }

    fun bindStrings(appendInfo: Variant.Map) {
        removeOutBtnDesc = appendInfo.getString("remove_out_btn_desc")
        allowInBtnDesc = appendInfo.getString("allow_in_btn_desc")
        loadingWording = appendInfo.getString("loading_wording")
    }

    fun bindData(position: Int, item: Variant.Map) {
        itemView.updateItem(item)

        //有外部传入的文案时，覆盖按钮上的文案
        if (!TextUtils.isEmpty(removeOutBtnDesc)) removeButton.text = removeOutBtnDesc
        if (!TextUtils.isEmpty(allowInBtnDesc)) allowButton.text = allowInBtnDesc
        if (!TextUtils.isEmpty(loadingWording)) loadingView.text = loadingWording

        //调用AvatarView的setAvatar方法,设置头像
        avatarView.setAvatar(item)

        // Listeners are replaced on every bind, so each button reports the item bound most
        // recently.
        removeButton.setOnClickListener {
            listener.onRemoveClicked(item)
        }
        allowButton.setOnClickListener {
            listener.onAllowClicked(item)
        }
    }

    interface SearchResultListener {
        fun onAllowClicked(item: Variant.Map)
        fun onRemoveClicked(item:Variant.Map)
        fun onItemClicked(item: Variant.Map)
    }

}
