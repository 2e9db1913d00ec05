/*
 * On every scroll it asks ArchListView to resync header positions, passing whether the vertical
 * delta is zero or positive.
 */
package com.tencent.wemeet.module.companycontacts.view

import androidx.recyclerview.widget.RecyclerView

internal class ArchListScrollListener(private val archListView: ArchListView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        archListView.syncHeaderPositions(dy >= 0)
    }
}
