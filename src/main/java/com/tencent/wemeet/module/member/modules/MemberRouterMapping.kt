/*
 * Maps wemeet page URIs of the member module to their destinations, looked up by the exact URI
 * string. Some URIs start an activity directly. Others place a fragment inside the in-meeting
 * activity.
 */
package com.tencent.wemeet.module.member.modules

import android.app.Activity

import com.tencent.wemeet.module.member.activity.HostKeyInputActivity
import com.tencent.wemeet.module.member.activity.SelectMembersActivity
import com.tencent.wemeet.module.member.activity.SelectedMembersActivity
import com.tencent.wemeet.module.member.view.UserListMeetingDialog
import com.tencent.wemeet.module.member.view.SpecifiedHostFragment
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object MemberRouterMapping : RouterMapping() {

    /**
     * The in-meeting activity class is looked up by name with Class.forName while this map is
     * built. If that class cannot be found, initializing this object fails on its first use,
     * before any route is opened. The cast to Class<out Activity> is not checked at run time.
     */
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
        "wemeet://page/inmeeting/member_list" to RouterFragmentTarget(
            Class.forName("com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity") as Class<out Activity>,
            UserListMeetingDialog::class.java
        ),
        "wemeet://page/inmeeting/invite_list" to RouterFragmentTarget(
            Class.forName("com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity") as Class<out Activity>,
            UserListMeetingDialog::class.java
        ),
        "wemeet://page/inmeeting/member/select_members" to RouterActivityTarget(SelectMembersActivity::class.java),
        "wemeet://page/inmeeting/member/expand_selected_members" to RouterActivityTarget(SelectedMembersActivity::class.java),
        "wemeet://page/inmeeting/member/host_key" to RouterActivityTarget(HostKeyInputActivity::class.java),
        "wemeet://page/inmeeting/member/specified_host_list" to RouterFragmentTarget(
            Class.forName("com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity") as Class<out Activity>,
            SpecifiedHostFragment::class.java
        )
    )

}
