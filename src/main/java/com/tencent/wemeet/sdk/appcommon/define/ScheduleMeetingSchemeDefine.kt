package com.tencent.wemeet.sdk.appcommon.define

/**
 * Every member is a const val, so each value is inlined into callers at compile time; a changed
 * string reaches them only when they are rebuilt.
 */
object ScheduleMeetingSchemeDefine {
	/*
        周期性会议重复周期设置
    */	
	const val SCHEME_PERIOD_MEETING_RECURRING_SETTING = "wemeet://page/period_meeting_recurring_setting"

		/*
        周期性会议结束重复设置
    */	
	const val SCHEME_PERIOD_MEETING_UNTIL_SETTING = "wemeet://page/period_meeting_until_setting"

		/*
        周期性会议列表
    */	
	const val SCHEME_PERIOD_MEETING_LIST = "wemeet://page/period_meeting_list"

			/*
        周期性会议自定义重复设置
    */	
	const val SCHEME_PERIOD_MEETING_CUSTOM_REPEAT_SETTING = "wemeet://page/period_meeting_custom_repeat_setting"

	  /*
  预约会议页面
  */
	const val SCHEME_PREMEETING_SCHEDULE = "wemeet://page/premeeting/schedule"

    /*
预约界面视频播放
 */
	const val SCHEME_PREMEETING_SCHEDULE_VIDEO_PLAYER = "wemeet://page/premeeting/schedule/video_player"

    /*
    预约会议静音入会
     */
    const val SCHEME_PREMEETING_SCHEDULE_MUTE_ON_JOIN = "wemeet://page/premeeting/schedule/mute_on_join"

    /*
    预约网络研讨会
     */
    const val SCHEME_PREMEETING_SCHEDULE_WEBINAR = "wemeet://page/premeeting/schedule_webinar"

    	  /*
  预约会议插件检查失败
  */
	const val SCHEME_PREMEETING_SCHEDULE_PLUGIN_DOWNLOAD = "wemeet://page/premeeting/schedule_plugin_download"

	  /*
  预约会议后引导
  */
	const val SCHEME_AFTER_SCHEDULE_GUIDE = "wemeet://page/after_schedule_guide"


	  /*
 预约会议后引导通知设置
 */
	const val SCHEME_AFTER_SCHEDULE_GUIDE_NOTIFICATION_SETTING = "wemeet://page/after_schedule_guide_notification_setting"


    /*
    邀请成员页面
    */
    const val SCHEME_PREMEETING_SCHEDULE_INVITE = "wemeet://page/premeeting/schedule_invite"

    /*
    * 会议创建和更新完成信息弹窗
    * */
    const val SCHEME_PREMEETING_MEETINGINFO = "wemeet://page/premeeting/meetinginfo"

	    /**
	     * Differs from SCHEME_PREMEETING_MEETINGINFO only in its last segment, and neither value
	     * is a prefix of the other, so the two never overlap under a prefix check.
	     */
	    const val SCHEME_PREMEETING_PRIVATE_MEETINGINFO = "wemeet://page/premeeting/private_meetinginfo"

	  /*
	会前页面选择
	*/	
	const val SCHEME_SHEDULE_SELECT = "wemeet://page/shedule_select"


	  /*
	会前页面预约选择
	*/	
	const val SCHEME_PREMEETING_SCHEDULE_SELECT = "wemeet://page/premeeting/schedule_select"
}
