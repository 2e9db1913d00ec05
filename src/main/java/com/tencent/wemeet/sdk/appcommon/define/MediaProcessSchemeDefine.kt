/*
 * URI constants for camera processing pages such as backgrounds and face effects, spread over the
 * inmeeting/setting, media_process and top-level page paths.
 */
package com.tencent.wemeet.sdk.appcommon.define

object MediaProcessSchemeDefine {
    const val SCHEME_VIRTUALBG_PREVIEW = "wemeet://page/virtualbg_preview"
    const val SCHEME_INMEETING_SETTING_BACKGROUNDBLUR =
        "wemeet://page/inmeeting/setting/backgroundblur" // 会中背景模糊
    const val SCHEME_INMEETING_SETTING_FACEBEAUTY =
        "wemeet://page/inmeeting/setting/facebeauty" // 会中美颜
    /**
     * This path extends SCHEME_INMEETING_SETTING_FACEBEAUTY by a further segment, while the web
     * variant below uses a sibling segment instead.
     */
    const val SCHEME_INMEETING_SETTING_FACEBEAUTY_PENDANT_PAY_GUIDE =
        "wemeet://page/inmeeting/setting/facebeauty/pendant_pay_guide" // 人像挂件收费指引
    const val SCHEME_MEDIA_PROCESS_QUICK_RECORD_VBKG_VIEW =
        "wemeet://page/media_process/quick_record/vbkg_view" //录制虚拟背景
    const val SCHEME_SCHEDULE_MEETING_VIRTUAL_BKG_SETTING =
        "wemeet://page/schedule_meeting_virtual_bkg_setting" // 虚拟背景
    const val SCHEME_INMEETING_SETTING_FACEBEAUTY_WEB =
        "wemeet://page/inmeeting/setting/facebeauty_web" // 虚拟形象2D人像（web）页面
}
