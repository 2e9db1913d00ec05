/*
 * Holds the quick meeting page routes as string constants; the init value nests one level deeper,
 * under quick_meeting/.
 */
package com.tencent.wemeet.sdk.appcommon.define

object QuickMeetingSchemeDefine {
    /*
        快速会议配置
    */	
	const val SCHEME_QUICK_MEETING_SETTING = "wemeet://page/quick_meeting_setting"
	
    /*
        快速会议初始化
    */	
    const val SCHEME_QUICK_MEETING_INIT = "wemeet://page/quick_meeting/init"
}
