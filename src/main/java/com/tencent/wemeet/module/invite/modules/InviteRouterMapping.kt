package com.tencent.wemeet.module.invite.modules

import android.app.Activity
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.invite.activity.AfterScheduleShareActivity
import com.tencent.wemeet.module.invite.activity.CloudRecordShareSheetActivity
import com.tencent.wemeet.module.invite.activity.InmeetingWeworkInviteActivity
import com.tencent.wemeet.module.invite.activity.InviteListMeetingInfoActivity
import com.tencent.wemeet.module.invite.activity.MeetingSharingActivity
import com.tencent.wemeet.module.invite.activity.PSTNDialInviteActivity
import com.tencent.wemeet.module.invite.activity.PSTNInviteWebViewActivity
import com.tencent.wemeet.module.invite.activity.PSTNSelectOutNumberActivity
import com.tencent.wemeet.module.invite.dialog.MeetingInfoDialog
import com.tencent.wemeet.module.invite.dialog.PstnListDialog
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

internal object InviteRouterMapping : RouterMapping() {

    /**
     * The suppression covers the cast of the class looked up by name to Class<out Activity>.
     * Class.forName throws if that name cannot be found, and it runs while this object is being
     * initialised.
     */
    @Suppress("UNCHECKED_CAST")
    private val schemeMap = mapOf(

        "wemeet://page/pstninvite" to RouterActivityTarget(PSTNDialInviteActivity::class.java),
        "wemeet://page/share/meeting" to RouterActivityTarget(MeetingSharingActivity::class.java),
        "wemeet://page/pstn_invite_webview" to RouterActivityTarget(PSTNInviteWebViewActivity::class.java),
        "wemeet://page/inmeeting/meetinginfo" to RouterFragmentTarget(
            BaseModuleConfig.inMeetingActivityClass,
            MeetingInfoDialog::class.java
        ),
        "wemeet://page/share/after_schedule" to RouterActivityTarget(AfterScheduleShareActivity::class.java),
        "wemeet://page/meeting_info/invite_list" to RouterActivityTarget(InviteListMeetingInfoActivity::class.java),
        "wemeet://page/pstn_select_out_number" to RouterActivityTarget(PSTNSelectOutNumberActivity::class.java),
        "wemeet://page/pstn_country_tele_list" to RouterFragmentTarget(
            Class.forName("com.tencent.wemeet.module.schedulemeeting.activity.MeetingDetailInfoActivity") as Class<out Activity>,
            PstnListDialog::class.java
        ),
        "wemeet://page/cloud_record_share_sheet" to RouterActivityTarget(CloudRecordShareSheetActivity::class.java),
        "wemeet://page/inmeeting/invite_wework_list" to RouterActivityTarget(InmeetingWeworkInviteActivity::class.java)
    )

    /**
     * Returns the one map built at initialisation instead of building a new map on each access.
     */
    override val SCHEME_MAP: Map<String, RouterTarget> get() {
        return schemeMap
    }
}
