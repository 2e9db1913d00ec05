package com.tencent.wemeet.sdk.appcommon.define

object SettingsSchemeDefine {
    const val SCHEME_NETWORK_DETECT = "wemeet://page/network_detect"
    const val SCHEME_SETTING = "wemeet://page/setting"
    const val SCHEME_SETTING_SYNC_CALENDAR = "wemeet://page/setting_sync_calendar"
    const val SCHEME_SETTING_ACTIVITY_ALERT = "wemeet://page/setting_activity_alert"
    const val SCHEME_LANGUAGE_SELECT = "wemeet://page/language_select"
    const val SCHEME_PERSONAL_MEETING_SETTING = "wemeet://page/personal_meeting_setting"
    const val SCHEME_CALENDAR_SETTING_GUIDE = "wemeet://page/calendar_setting_guide"
    /**
     * The four voice-print URIs share the voice_print_ prefix within one flat path segment, unlike
     * the nested quality_monitor/ pair below.
     */
    const val SCHEME_VOICE_PRINT_PREPARE = "wemeet://page/voice_print_prepare"
    const val SCHEME_VOICE_PRINT_EARPHONE_MODEL = "wemeet://page/voice_print_earphone_model"
    const val SCHEME_VOICE_PRINT_DETECT_NOISE = "wemeet://page/voice_print_detect_noise"
    const val SCHEME_VOICE_PRINT_RECORDING = "wemeet://page/voice_print_recording"
    const val SCHEME_QUALITY_MONITOR_NETWORK_DETECTOR =
        "wemeet://page/quality_monitor/network_detector"
    const val SCHEME_QUALITY_MONITOR_CHART = "wemeet://page/quality_monitor/chart"
    const val SCHEME_INMEETING_SETTING = "wemeet://page/inmeeting/setting"
    /**
     * This mobile variant of the in-meeting settings page is a separate URI, and both settings
     * URIs live under inmeeting/.
     */
    const val SCHEME_INMEETING_SETTING_FOR_MOBILE = "wemeet://page/inmeeting/setting_for_mobile"
    const val SCHEME_VOCAL_ENHANCEMENT_PERMISSION = "wemeet://page/vocal_enhancement_permission"
    const val SCHEME_SPEAKER_ENHANCE_SETTING = "wemeet://page/speaker_enhance_setting"
}
