package com.tencent.wemeet.sdk.appcommon.define

/**
 * Route strings for quick-record pages, all under the "quick_record/" path.
 */
object QuickRecordSchemeDefine {
    /*
    快速录制设置
     */
    const val SCHEME_QUICK_RECORD_SELECT_SETTING = "wemeet://page/quick_record/select_setting"

    /*
    快速录制空间不足检测
     */
    const val SCHEME_QUICK_RECORD_SPACE_RUNOUT_COUNTING =
        "wemeet://page/quick_record/space_runout_counting"

    /*
    快速录制底部栏
     */
    const val SCHEME_QUICK_RECORD_BOTTOM_BAR = "wemeet://page/quick_record/bottom_bar"
}
