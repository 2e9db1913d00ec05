/*
 * Backs every invite tab's InviteUserHost calls by delegating to the hosting InviteUserActivity.
 * Subclasses supply the tab type and loadData, which runs in onActivityCreated. Without an
 * activity, each delegate does nothing or returns null.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseFragment2

abstract class InviteUserBaseFragment : BaseFragment2(), InviteUserHost {

    override fun getUserType(): Int {
        // Throws when the fragment has no arguments; a missing user_type key gives 0.
        return arguments?.getInt("user_type")!!
    }

    private fun getInviteActivity(): InviteUserActivity? {
        // A safe cast to a nullable type still throws if the activity is some other class.
        return activity as InviteUserActivity?
    }

    override fun getSelectedUsers(): MutableList<Variant.Map>? {
        return getInviteActivity()?.invitees
    }

    override fun submitUsers(users: MutableList<Variant.Map>) {
        getInviteActivity()?.applyInvitees(users, this)
    }

    abstract fun getTabType(): Int

    override fun goBack() {
        getInviteActivity()?.onBackPressed()
    }

    override fun refresh() {
        getInviteActivity()?.startSearchPage()
    }

    open fun isBackIntercepted() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
    }

    abstract fun loadData()

    companion object {
        // Keeps only entries whose map has app_uid and adds map.copy() of each in list order. For
        // example, three entries with one lacking app_uid give two maps.
        fun copyAppUsers(list: Variant.List): ArrayList<Variant.Map> {
            val copiedList = ArrayList<Variant.Map>()
            for (value in list) {
                val map = value.asMap()
                if (map.has("app_uid")) {
                    copiedList.add(map.copy())
                }
            }
            return copiedList
        }
    }
}
