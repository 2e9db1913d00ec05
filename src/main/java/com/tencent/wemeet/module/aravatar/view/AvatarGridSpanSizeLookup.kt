/*
 * Span rule for the avatar grid: view type 1 fills all spanCount columns, and any other type or a
 * missing adapter takes one column.
 */
package com.tencent.wemeet.module.aravatar.view

import androidx.recyclerview.widget.GridLayoutManager

class AvatarGridSpanSizeLookup(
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
