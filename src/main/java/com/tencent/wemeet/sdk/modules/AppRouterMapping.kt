/*
 * Maps app route strings to the activities that open them, for the app module's router. The object
 * builds a fixed table once, when it loads. Each call to getRouterTarget may first add a debug
 * route to that same table, then reads the table by exact key. Registration writes through
 * SCHEME_MAP, which returns the backing map itself, so added entries stay for later lookups.
 */
package com.tencent.wemeet.sdk.modules

import com.tencent.wemeet.components.professional.activity.ProfessionalWebViewActivity
import com.tencent.wemeet.components.webcore.activity.CommonBrowserActivity
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.components.webview.activity.PayWebViewActivity
import com.tencent.wemeet.ktextensions.classForNameOrNull
import com.tencent.wemeet.sdk.account.external_auth.ExternalAuthActivity
import com.tencent.wemeet.sdk.activity.SingleSelectActivity
import com.tencent.wemeet.sdk.activityguide.ExternalLinkWebViewActivity
import com.tencent.wemeet.sdk.activityguide.TransparentWebViewActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget
import com.tencent.wemeet.sdk.avatarpreview.AvatarPreviewActivity
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingAwardActivity
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingFeedbackMeetingExperienceActivity
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingPictureActivity
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingSummaryActivity
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingThreeItemActivity
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingWebinarSummaryActivity
import com.tencent.wemeet.sdk.meeting.aftermeeting.FinishGuideActivity
import com.tencent.wemeet.sdk.meeting.call.SendInvitationActivity
import com.tencent.wemeet.sdk.meeting.historymeeting.LiveRecordActivity
import com.tencent.wemeet.sdk.meeting.historymeeting.PlayRecordWebViewActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.TogetherModelSettingActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.view.photoview.ImagePreviewActivity
import com.tencent.wemeet.sdk.meeting.premeeting.home.AnnouncementActivity
import com.tencent.wemeet.sdk.meeting.premeeting.home.GuestGuideActivity
import com.tencent.wemeet.sdk.meeting.premeeting.home.HomeActivity
import com.tencent.wemeet.sdk.meeting.premeeting.profile.push.PushMsgDialogActivity
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.MeetingSubjectDetailActivity
import com.tencent.wemeet.sdk.meeting.qrcode.MeetingQRCodeActivity
import com.tencent.wemeet.sdk.push.PushRemindActivity

/**
 * Every entry in the table, including any added at run time, is an activity target; no other
 * RouterTarget kind is stored.
 */
object AppRouterMapping : RouterMapping() {

    private val schemeMap: MutableMap<String, RouterTarget> = mutableMapOf(
        "wemeet://page/upgrade" to RouterActivityTarget(AnnouncementActivity::class.java),
        "wemeet://page/inmeeting" to RouterActivityTarget(InMeetingActivity::class.java),
        "wemeet://page/home" to RouterActivityTarget(HomeActivity::class.java),
        "wemeet://page/pay/webview" to RouterActivityTarget(PayWebViewActivity::class.java),
        "wemeet://page/webview" to RouterActivityTarget(GestureUIWebViewActivity::class.java),
        "wemeet://page/webcore/browser" to RouterActivityTarget(CommonBrowserActivity::class.java),
        "wemeet://page/professional/webview" to RouterActivityTarget(ProfessionalWebViewActivity::class.java),
        "wemeet://page/premeeting/join_from_notification" to RouterActivityTarget(PushRemindActivity::class.java),
        "wemeet://page/live_record_list" to RouterActivityTarget((LiveRecordActivity::class.java)),
        "wemeet://page/live_record_play" to RouterActivityTarget((PlayRecordWebViewActivity::class.java)),
        "wemeet://page/activity_guide" to RouterActivityTarget((TransparentWebViewActivity::class.java)),
        "wemeet://page/native_activity_guide" to RouterActivityTarget((FinishGuideActivity::class.java)),
        "wemeet://page/after_meeting_award" to RouterActivityTarget(
            (AfterMeetingAwardActivity::class.java)
        ),
        "wemeet://page/feedback_meeting_experience" to RouterActivityTarget(
            (AfterMeetingFeedbackMeetingExperienceActivity::class.java)
        ),
        "wemeet://page/external_link" to RouterActivityTarget(
            ExternalLinkWebViewActivity::class.java
        ),

        "wemeet://page/inmeeting/share_qrcode" to RouterActivityTarget(MeetingQRCodeActivity::class.java),
        "wemeet://page/select" to RouterActivityTarget(SingleSelectActivity::class.java),
        "wemeet://page/after_meeting_summary" to RouterActivityTarget(AfterMeetingSummaryActivity::class.java),
        "wemeet://page/post_meeting_summary" to RouterActivityTarget(AfterMeetingWebinarSummaryActivity::class.java),
        "wemeet://mini_program_face_recognition" to RouterActivityTarget(PushMsgDialogActivity::class.java),
        "wemeet://page/after_meeting_picture" to RouterActivityTarget(AfterMeetingPictureActivity::class.java),
        "wemeet://page/after_meeting_three_item" to RouterActivityTarget(AfterMeetingThreeItemActivity::class.java),
        "wemeet://page/external_auth_v2" to RouterActivityTarget(ExternalAuthActivity::class.java),
        "wemeet://page/calling" to RouterActivityTarget(SendInvitationActivity::class.java),
        "wemeet://auth/sso" to RouterActivityTarget(GuestGuideActivity::class.java),
        "wemeet://page/guide" to RouterActivityTarget(GuestGuideActivity::class.java),
        "wemeet://page/meeting_subject_detail" to RouterActivityTarget(MeetingSubjectDetailActivity::class.java),
        "wemeet://page/preview_image" to RouterActivityTarget(ImagePreviewActivity::class.java),
        "wemeet://page/avatar/preview" to RouterActivityTarget(AvatarPreviewActivity::class.java),
        "wemeet://page/together_mode_setting" to RouterActivityTarget(TogetherModelSettingActivity::class.java),
    )

    // Registers the scheme only when the named class is present in this build
    private fun registerClassForScheme(
        scheme: String,
        className: String
    ) {
        // When no class comes back for the name, the table is left unchanged, so the scheme stays
        // unmapped and a lookup for it returns null.
        val clazz = classForNameOrNull(className) ?: return
        // Writes through the SCHEME_MAP getter into schemeMap. A repeated call for the same scheme
        // replaces the earlier entry for that key instead of adding a second one.
        SCHEME_MAP[scheme] = RouterActivityTarget(clazz)
    }

    /**
     * Returns the same mutable map object, not a copy, so writes through this property change
     * schemeMap.
     */
    override val SCHEME_MAP: MutableMap<String, RouterTarget> get() = schemeMap

    override fun getRouterTarget(path: String): RouterTarget? {
        if (BuildVariant.isReportEnabled()) {
            registerClassForScheme(
                "wemeet://page/debug",
                "com.tencent.wemeet.module.debugassistant.activity.DebugActivity"
            )
        }
        // A plain map read: the key must match exactly, including case and any trailing slash or
        // query part.
        return SCHEME_MAP[path]
    }
}
