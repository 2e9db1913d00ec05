/*
 * Forwards a user pick from the host list to the fragment view's view model as action 3.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

class SelectUserListener(private val listFragmentView: SpecifiedHostListFragmentView): SpecifiedHostListView.OnItemClickCallback {

    override fun onUserSelected(index: Int, data: Variant.Map?) {
        // A null map is ignored, and the `index` parameter is unused: the selected index is read
        // from the map's "index" entry.
        data?.run {
            listFragmentView.getViewModel().handle(
                3,
                Variant.ofMap().apply {
                    set("select_user_index", this@run.getInteger("index"))
                }
            )
        }
    }
}
