package com.tencent.wemeet.module.settings.modules

import com.tencent.wemeet.module.settings.activity.CalendarActivity
import com.tencent.wemeet.module.settings.activity.CalendarSettingGuideActivity
import com.tencent.wemeet.module.settings.activity.LanguageSelectListActivity
import com.tencent.wemeet.module.settings.activity.PersonalMeetingSettingActivity
import com.tencent.wemeet.module.settings.activity.SettingActivity
import com.tencent.wemeet.module.settings.activity.SettingAlertActivity
import com.tencent.wemeet.module.settings.activity.SettingInMeetingActivity
import com.tencent.wemeet.module.settings.activity.SettingNetworkDetectorActivity
import com.tencent.wemeet.module.settings.activity.VocalEnhancementPermissionActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

/**
 * Singleton table, so every config lookup sees the same map built once at object initialisation.
 */
object SettingsRouterMapping : RouterMapping() {
  override val SCHEME_MAP: Map<String, RouterTarget> =
      mapOf(
          "wemeet://page/inmeeting/setting_for_mobile" to
              RouterActivityTarget(SettingInMeetingActivity::class.java),
          "wemeet://page/setting" to
              RouterActivityTarget(SettingActivity::class.java),
          "wemeet://page/personal_meeting_setting" to
              RouterActivityTarget(PersonalMeetingSettingActivity::class.java),
          "wemeet://page/language_select" to
              RouterActivityTarget(LanguageSelectListActivity::class.java),
          "wemeet://page/network_detect" to
              RouterActivityTarget(SettingNetworkDetectorActivity::class.java),
          "wemeet://page/setting_sync_calendar" to
              RouterActivityTarget(CalendarActivity::class.java),
          "wemeet://page/calendar_setting_guide" to
              RouterActivityTarget(CalendarSettingGuideActivity::class.java),

          "wemeet://page/vocal_enhancement_permission" to
              RouterActivityTarget(VocalEnhancementPermissionActivity::class.java),
          "wemeet://page/setting_activity_alert" to
              RouterActivityTarget(SettingAlertActivity::class.java),
      )
}
