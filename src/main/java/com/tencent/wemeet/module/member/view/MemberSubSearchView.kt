/*
 * Search view that sends each query change to its view model as a map under search_text. It feeds
 * the view model's search results, user list and waiting-user list back into the inherited
 * SubSearchView handlers. The view model is chosen by viewModelType and opened with the string
 * param from_search. The search is reset when a view model attaches, and the view's own cleanup
 * runs after the interface's detach.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SubSearchView

@WemeetModule(name = "member")
class MemberSubSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SubSearchView(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    private val TAG = "MemberSubSearchView"

    override fun onQueryChanged(key: String?) {
        var params = Variant.newMap()
        // A null query is sent as an empty string, so search_text is always present in the map.
        params.set("search_text", key ?: "")
        viewModel.handle(570045517, params)
    }
    override val viewModelType: Int get() {
        return 1152926688
    }

    override val viewParams: Variant get() {
        return Variant.ofString("from_search").variant
    }

    @VMProperty(name = 78497216)
    fun onSearchResult(data: Variant.Map) {
        handleSearch(data)
    }

    @VMProperty(name = 498166454)
    fun onUpdateUserList(map: Variant.List) {
        onUpdateUserList2(map)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        // The interface's attach logic runs first, and only then is the search reset.
        super<MVVMView>.onViewModelAttached(vm)
        resetSearch()
    }

    override fun onViewModelDetached() {
        // The interface's detach runs first, then the view's own onDetached cleanup.
        super<MVVMView>.onViewModelDetached()
        onDetached()
    }

    @VMProperty(name = 185894599)
    fun onWaitingUserListChanged(data: Variant.List) {
        handleWaitingUserList(data)
    }

}
