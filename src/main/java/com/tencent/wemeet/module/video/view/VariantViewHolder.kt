/*
 * Holder for a placeholder view whose bind does nothing, so any Variant item leaves the view
 * unchanged.
 */
package com.tencent.wemeet.module.video.view

import android.view.View

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

/**
 * 空视图的ViewHolder，不绑定任何数据
 *
 * @param itemView 空视图控件view
 */
class VariantViewHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {

    override fun onBind(position: Int, item: Variant) {}
}
