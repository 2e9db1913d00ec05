/*
 * Provides default MVVM plumbing for user invite rows. Property updates from the view model arrive
 * through onUserInfoChanged and onUserActionChanged, which forward them to the implementer's
 * bindUserInfo and setActionItems. setUserInfoMap and setUserIndexValue send values back to the
 * view model under the same event id.
 */
package com.tencent.wemeet.module.member.view.itemview

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

interface UserInviteItemContract : MVVMView<StatefulViewModel> {

    /**
     * 用户信息内容
     * */
    var userInfo: Variant.Map?

    @VMProperty(name = 524405160)
    fun onUserInfoChanged(item: Variant.Map) {
        // A copy is kept in userInfo, while the item passed in is the one that gets bound.
        userInfo = item.copy()
        bindUserInfo(item)
    }

    @VMProperty(name = 1048536060)
    fun onUserActionChanged(items: Variant.List) {
        setActionItems(items)
    }

    fun setUserInfoMap(map: Variant.Map) {
        // Without an attached view model the call is only logged and dropped instead of being
        // sent.
        if (!isViewModelAttached()) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid viewModel", null, "unknown_file", "unknown_method", 0)
            return
        }
        viewModel.run {
            handle(1028610554, map)
        }
    }

    /**
     * 设置头像数据
     * */
    fun bindUserInfo(map: Variant.Map)

    /**
     * 设置个性化按钮
     * */
    fun setActionItems(list: Variant.List)

    /**
     * Uses the same event id as setUserInfoMap, but carries a primitive payload instead of a map.
     */
    fun setUserIndexValue(value: Variant.Primitive) {
        if (!isViewModelAttached()) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid viewModel", null, "unknown_file", "unknown_method", 0)
            return
        }
        viewModel.run {
            handle(1028610554, value)
        }
    }
}
