package com.tencent.wemeet.sdk.appcommon.define

/**
 * Route strings for recording pages. They mix flat "page/" paths with nested "history/" and
 * "premeeting/" paths.
 */
object RecordSchemeDefine {
	    /*
        转码进度
    */	
    const val SCHEME_TRANSCODE_PROGRESS = "wemeet://page/transcode_progress"

	  /*
        云录制历史列表
    */
    const val SCHEME_HISTORY_CLOUD_RECORD_LIST = "wemeet://page/history/cloud_record_list"

	    /*
        云录制分享设置
    */	
    const val SCHEME_CLOUD_RECORD_SHARE_SETTING = "wemeet://page/cloud_record_share_setting"

	    /*
        云录制设置
    */	
	const val SCHEME_CLOUD_RECORD_SETTING = "wemeet://page/cloud_record_setting"

    /*
        会前页面自动录制设置
    */	
    const val SCHEME_PREMEETING_AUTO_RECORD = "wemeet://page/premeeting/auto_record"

    /*
    本地录制设置界面
     */
    const val SCHEME_RECORD_LOCAL_SETTING = "wemeet://page/record_local_setting"
}
