/*
 * Binds extension layout IDs to this module's layout resources, and SettingsModuleConfig supplies
 * the object as the module's viewMapping.
 */
package com.tencent.wemeet.module.settings.modules

import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object SettingsViewMapping : ViewMapping() {
  /**
   * The four schedule-setting entries use a two-part LayoutId pairing each extension with
   * contributes:app.schedule_meeting, while the last two give only an extension name. Each
   * LayoutId should appear once, because mapOf keeps only the last of any duplicate keys.
   */
  override val viewMapping: Map<LayoutId, Int> =
      mapOf(
          LayoutId.of("extension:settings.meeting_setting_schedule_setting", "contributes:app.schedule_meeting") to
              R.layout.wm_meeting_setting_schedule_setting,
          LayoutId.of("extension:settings.waiting_room_schedule_setting", "contributes:app.schedule_meeting") to
              R.layout.wm_waiting_room_schedule_setting,
          LayoutId.of("extension:settings.questionnaire_schedule_setting", "contributes:app.schedule_meeting") to
              R.layout.wm_questionnire_scheudle_setting,
          LayoutId.of("extension:settings.anonymous_meeting_schedule_setting", "contributes:app.schedule_meeting") to
              R.layout.wm_anonymous_meeting_schedule_setting,
          LayoutId.of("extension:settings") to R.layout.wm_settings_toolbar_settings_view,
          LayoutId.of("extension:setting.inmeeting_global_watermark") to
              R.layout.wm_shared_inmeeting_global_water_mark_view,
      )
}
