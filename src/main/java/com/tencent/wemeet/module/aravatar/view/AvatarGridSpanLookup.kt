/*
 * Gives a full row to items whose adapter view type is 1 and one span to the rest, including when
 * the adapter is null.
 */
package com.tencent.wemeet.module.aravatar.view

import androidx.recyclerview.widget.GridLayoutManager

class AvatarGridSpanLookup(
    private val avatarView: ArAvatarView,
    private val spanCount: Int
) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (ArAvatarView.getAdapter(avatarView)?.getItemViewType(position) == 1) {
            spanCount
        } else {
            1
        }
    }

}
