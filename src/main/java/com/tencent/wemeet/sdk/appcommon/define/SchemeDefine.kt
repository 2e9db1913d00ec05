package com.tencent.wemeet.sdk.appcommon.define

object SchemeDefine {
    /**
     * App Scheme 列表
     */
    /*
        主界面
    */
    const val SCHEME_MAIN = "wemeet://page/main"

    /*
        私有化主界面
    */
    const val SCHEME_PRIVATE_MAIN = "wemeet://page/private_main"

    /*
        上面有手机号或者邮箱的登录界面
    */
    const val SCHEME_GUIDE = "wemeet://page/guide"

    /*
        登录失败后自动跳转的纯网页登录界面
    */
    const val SCHEME_EXTERNAL_AUTH = "wemeet://page/external_auth"

    /*
        纯网页登录界面
    */
    const val SCHEME_EXTERNAL_AUTH_V2 = "wemeet://page/external_auth_v2"

    /*
        sso登录界面（内嵌在网页登录中）
    */
    const val SCHEME_AUTH_SSO = "wemeet://auth/sso"

    /*
        第三方接入操作界面
    */
    const val SCHEME_ACTION_THIRD_AUTH = "wemeet://action/third_auth"

    /*
        纯页面跳转无业务界面
    */
    const val SCHEME_NONE = ""

    /*
        etssoticket授权界面
    */
    const val SCHEME_SSO_LOGIN_WEB = "wemeet://page/sso_login_web"

    //    ==Webview容器为一个string的页面==
    //    ==支持状态栏和菜单栏的（兼容之前老页面比如ICAMP等）==
    const val SCHEME_WEBVIEW = "wemeet://page/webview"

    //    ==支持状态栏和菜单栏==
    const val SCHEME_STARDAND_WEBVIEW = "wemeet://page/stardand_webview"

    //    ==支持状态栏和菜单栏和窗口化参数(**这里是否全面屏(statusBarColor不为黑色则不是)影响显示，安卓底部虚拟按钮导致无法全面屏，因此占位了底部箭头返回的位置)==
    const val SCHEME_STARDAND_SUPPORT_WINDOWED_WEBVIEW =
        "wemeet://page/stardand_support_windowed_webview"

    // 全面屏，不展示箭头和status
    const val SCHEME_PROFESSIONAL_WEBVIEW = "wemeet://page/professional/webview"

    //    ==无箭头返回==
    const val SCHEME_NOSTATEFUL_WEBVIEW = "wemeet://page/nostateful/webview"

    //    ==NXUI框架的webview==
    const val SCHEME_NXUI_WEBVIEW = "wemeet://page/nxui/webview"

    //    ==图片预览==
    const val SCHEME_PREVIEW_IMAGE = "wemeet://page/preview_image"

    //    ==cef充值页面==
    const val SCHEME_PAY_WEBVIEW = "wemeet://page/pay/webview"

    //    ==小程序人脸识别==
    const val SCHEME_MINI_PROGRAM_FACE_RECOGNITION = "wemeet://mini_program_face_recognition"

    //    ==边实时边转写scheme==
    const val SCHEME_REALTIME_CAPTION_WEBVIEW = "wemeet://page/realtime_caption_webview"

    //    ==卡包webview==
    const val SCHEME_MY_CARD_LIST_WEBVIEW = "wemeet://page/my_card_list_webview"
    //    ==end webview==

    /*
        浏览器
    */
    const val SCHEME_BROWSER = "wemeet://browser"

    /*
        webcore浏览器
    */
    const val SCHEME_WEBCORE_BROWSER = "wemeet://page/webcore/browser"

    /*
        容量卡包列表
    */
    const val SCHEME_CAPACITY_CARD_LIST = "wemeet://page/capacity_card_list"

    /*
        开发者工具
    */
    const val SCHEME_DEBUGSETTINGS = "wemeet://page/debugsettings"

    /*
        Faceu美颜贴纸
    */
    const val SCHEME_FACEBEAUTY = "wemeet://page/facebeauty"

    /*
        首页
    */
    const val SCHEME_HOME = "wemeet://page/home"

    /*
        文件路径
    */
    const val SCHEME_FILEPATH = "wemeet://filepath"

    /*
        启动页
    */
    const val SCHEME_STARTUP = "wemeet://page/startup"

    const val SCHEME_SELECT = "wemeet://page/select"

    /*
        加载页
    */
    const val SCHEME_LOADING = "wemeet://page/loading"

    /*
        关于页面
    */
    const val SCHEME_ABOUTS = "wemeet://page/abouts"

    /*
        邀请函分享界面
    */
    const val SCHEME_INVITE_WECHAT = "wemeet2://page/invite/wechat"

    /*
        历史会议报告
    */
    const val SCHEME_HISTORY_MEETING_REPORT = "wemeet://page/history/meeting_report"

    /*
        系统托盘详情
    */
    const val SCHEME_TRAY = "wemeet://page/tray"

    /*
        系统托盘菜单
    */
    const val SCHEME_TRAY_MENU = "wemeet://page/tray_menu"

    /*
        应用程序
    */
    const val SCHEME_APPLICATION = "wemeet://page/application"

    /*
        会中页面成员菜单
    */
    const val SCHEME_INMEETING_MEMBERS_MENU = "wemeet://page/inmeeting/members_menu"

    /*
        会中页面离会菜单
    */
    const val SCHEME_INMEETING_LEAVE_MENU = "wemeet://page/inmeeting/leave_menu"

    /*
        会中音频选择
    */
    const val SCHEME_INMEETING_AUDIO_SELECT = "wemeet://page/inmeeting/audio_select"

    /*
        网络异常界面
    */
    const val SCHEME_HOME_NETWORKBREAKUPTIPS = "wemeet://page/home/networkbreakuptips"

    /*
        (直播录制列表)云录制列表
    */
    const val SCHEME_LIVE_RECORD_LIST = "wemeet://page/live_record_list"

    /*
        页面路由前缀
    */
    const val SCHEME_PAGE = "wemeet://page/"

    /*
        状态码页面
    */
    const val SCHEME_STATECODE = "wemeet://page/statecode"

    /*
        安卓日志回捞
    */
    const val SCHEME_LOGSHARE = "wemeet://page/logshare"

    /*
        数据库操作
    */
    const val SCHEME_DATABASE_OPERAION = "wemeet://page/databaseOperaion"

    const val SCHEME_SCHEME = "wemeet://page/scheme"

    /*
    	历史会议的录制视频路由
    */
    const val SCHEME_LIVE_RECORD_PLAY = "wemeet://page/live_record_play"

    /*
    	QT RTC渲染视图
    */
    const val SCHEME_QT_COMMON_QT_WRAPPER = "wemeet://page/qt_common/qt_wrapper"

    /*
        会前页面共享到MRA
    */
    const val SCHEME_SHARE_TO_MRA = "wemeet://page/share_to_mra"

    /*
    站内信 消息详情
    */
    const val SCHEME_PROFILE_MESSAGE_DETAIL = "wemeet://page/profile/message_detail"

    /*
    站内信 消息列表
    */
    const val SCHEME_PROFILE_MESSAGE_CENTER = "wemeet://page/profile/message_center"

    /*
    云录制单独文件夹
    */
    const val SCHEME_RECORD_STORAGE = "wemeet://page/record_storage"

    /*
        开启app全屏背景的scheme
    */
    const val SCHEME_APP_LOADING = "wemeet://page/app_loading"

    /*
        原生活动弹窗
    */
    const val SCHEME_NATIVE_ACTIVITY_GUIDE = "wemeet://page/native_activity_guide"

    /*
        网页活动弹窗
    */
    const val SCHEME_ACTIVITY_GUIDE = "wemeet://page/activity_guide"

    /*
        会议中举手列表
    */
    const val SCHEME_HANDSUP_LIST = "wemeet://page/handsup_list"

    /*
    	打开应用内浏览器
	*/
    const val SCHEME_EXTERNAL_LINK = "wemeet://page/external_link"

    /*
        电话联系人
    */
    const val SCHEME_PSTN_CONTACT = "wemeet://page/pstn_contact"

    /*
    	应用升级
	*/
    const val SCHEME_UPGRADE_APP = "wemeet://page/upgrade_app"

    /*
        验证码页面
    */
    const val SCHEME_CAPTCHA = "wemeet://page/captcha"

    /*
    微信绑定
    */
    const val SCHEME_PROFILE_BIND_WECHAT = "wemeet://page/profile/bind_wechat"

    /**
     * Sits directly under SCHEME_PAGE rather than under inmeeting/, unlike the permission route
     * after it, so a prefix test against SCHEME_INMEETING accepts
     * SCHEME_INMEETING_AUTHORITYPERMISSION but not this value. The two wemeet2 values,
     * SCHEME_INVITE_WECHAT and SCHEME_SHARE_COUPON, likewise fail any test against SCHEME_PAGE,
     * since their scheme text differs before the host.
     */
    const val SCHEME_APPLY_PERMISSION_LIST = "wemeet://page/apply_permission_list"

    /**
     * Begins with SCHEME_INMEETING's value, as do the other inmeeting/ routes such as
     * members_menu, handsup and waitingroom. A startsWith check against SCHEME_INMEETING matches
     * all of them, so only an equality check picks out the bare in-meeting page. The same holds
     * for SCHEME_HOME, which is a prefix of SCHEME_HOME_NETWORKBREAKUPTIPS. It also holds for
     * SCHEME_PREMEETING_SCHEDULE in ScheduleMeetingSchemeDefine, which prefixes the add_invitee
     * and remove_invitee routes defined here.
     */
    const val SCHEME_INMEETING_AUTHORITYPERMISSION = "wemeet://page/inmeeting/authoritypermission"

    /*
        会议主题信息
    */
    const val SCHEME_MEETING_SUBJECT_DETAIL = "wemeet://page/meeting_subject_detail"

    /*
	启动
	*/
    const val SCHEME_LAUNCH = "wemeet://launch"

    /*
    导航
    */
    const val SCHEME_NAVIGATION = "wemeet://navigation"

    /*
	NXUI宿主页面
	*/
    const val SCHEME_NXUI_HOST = "wemeet://page/nxui/host"
    /**
     * 已是最新版本提示
     */
    const val SCHEME_NXUI_UPGRADE_NOTIFY_ALREADY_NEW =
        "wemeet://page/nxui/upgrade_notify_already_new"


    /*
    内测包即将过期提示
    */
    const val SCHEME_TEST_FLIGHT = "wemeet://page/test_flight"

    /*
    软件更新
    */
    const val SCHEME_UPGRADE = "wemeet://page/upgrade"

    /*
        安装包下载
    */
    const val SCHEME_PACKAGE_DOWNLOAD = "wemeet://page/package_download"

    /*
    会后摘要
    */
    const val SCHEME_AFTER_MEETING_SUMMARY = "wemeet://page/after_meeting_summary"

    /*
        会后纪要
    */
    const val SCHEME_POST_MEETING_SUMMARY = "wemeet://page/post_meeting_summary"

    /*
        会后摘要图片
    */
    const val SCHEME_AFTER_MEETING_PICTURE = "wemeet://page/after_meeting_picture"

    /*
        会后摘要三个点跳转
    */
    const val SCHEME_AFTER_MEETING_THREE_ITEM = "wemeet://page/after_meeting_three_item"

    /*
        群公告
    */
    const val SCHEME_CHAT_GROUP_NOTICE = "wemeet://page/chat_group_notice"

    /*
	举报页面
	*/
    const val SCHEME_REPORT_VIOLATION = "wemeet://page/report_violation"

    /*
	分享优惠券
	*/
    const val SCHEME_SHARE_COUPON = "wemeet2://page/share/coupon"

    /*
		会后奖励
		*/
    const val SCHEME_AFTER_MEETING_AWARD = "wemeet://page/after_meeting_award"

    /*
		个性化布局在一起位置调整界面
		*/
    const val SCHEME_CUSTOM_LAYOUT_TOGETHER_SWITCH_SEATS = "wemeet://page/custom_layout_together_switch_seats"

    /*
            会中页面
        */
    const val SCHEME_INMEETING = "wemeet://page/inmeeting"

    /*
        会中偏好设置
    */
    const val SCHEME_INMEETING_PREFERENCESETTING = "wemeet://page/inmeeting/preferencesetting"

    /*
        会中设置-语音激励设置
    */
    const val SCHEME_INMEETING_VOICE_ACTIVATED_MAIN = "wemeet://page/inmeeting/voice_activated/main"

    /*
        会中设置-语音激励设置展开优先级
    */
    const val SCHEME_INMEETING_VOICE_ACTIVATED_UNFOLD =
        "wemeet://page/inmeeting/voice_activated/unfold"

    /*
        分享二维码界面
    */
    const val SCHEME_INMEETING_SHARE_QRCODE = "wemeet://page/inmeeting/share_qrcode"

    /*
        会中sdk设备管理
    */
    const val SCHEME_INMEETING_DEVICE = "wemeet://page/inmeeting/device"

    /*
        会中AI设置
    */
    const val SCHEME_INMEETING_SETTING_AI = "wemeet://page/inmeeting/setting/ai"

    /*
        升级会员
    */
    const val SCHEME_PROFILE_UPGRADE_VIP = "wemeet://page/profile/upgrade_vip"

    /*
        会中页面访问抬手列表
    */
    const val SCHEME_INMEETING_HANDSUP = "wemeet://page/inmeeting/handsup"

    /*
        搜索成员
    */
    const val SCHEME_SEARCHPERSON = "wemeet://page/searchperson"

    /*
        会议外等待入会
    */
    const val SCHEME_INMEETING_WAITINGROOM = "wemeet://page/inmeeting/waitingroom"

    /*
        练习中心
    */
    const val SCHEME_PROFILE_PRACTICE_CENTER = "wemeet://page/profile/practice_center"

    /*
        个人信息前面头像预览
    */
    const val SCHEME_AVATAR_PREVIEW = "wemeet://page/avatar/preview"

    /*
        个人设置
    */
    const val SCHEME_PROFILE_SETTING = "wemeet://page/profile/setting"

    /*
        呼叫页面
    */
    const val SCHEME_CALLING = "wemeet://page/calling"

    /*
	会中问题反馈	SCHEME_FEEDBACK_MEETING_EXPERIENCE
	*/
    const val SCHEME_FEEDBACK_MEETING_EXPERIENCE = "wemeet://page/feedback_meeting_experience"

    /*
	一起模式设置界面	SCHEME_TOGETHER_MODE_SETTING
	*/
    const val SCHEME_TOGETHER_MODE_SETTING = "wemeet://page/together_mode_setting"

	  /*
  预约会议页面添加被邀请人
  */
	const val SCHEME_PREMEETING_SCHEDULE_ADD_INVITEE = "wemeet://page/premeeting/schedule/add_invitee"

     /*
     预约会议页面移除被邀请人
     */
    const val SCHEME_PREMEETING_SCHEDULE_REMOVE_INVITEE = "wemeet://page/premeeting/schedule/remove_invitee"

	  /*
  预约会议页面添加企业微信被邀请人
  */
	const val SCHEME_PREMEETING_SCHEDULE_ADD_WE_WORK_INVITEE = "wemeet://page/premeeting/scheduleAddWeWorkInvitee"
	
		  /*
  预约会议页面搜索邀请用户
  */
	const val SCHEME_PREMEETING_SCHEDULE_SEARCH_INVITE_USER = "wemeet://page/premeeting/schedule_search_invite_user"

	/*
  会前页面更多菜单
*/
    const val SCHEME_PREMEETING_MORE_MENU = "wemeet://page/premeeting/more_menu"

    /*
    会前页面，在会议ID后添加语音通话拨号信息
    */
    const val SCHEME_PREMEETING_SHOW_PSTN_NUMBER = "wemeet://page/premeeting/show_pstn_number"

	    /*
    会前页面回显被别人添加企业微信的联系人
    */
    const val SCHEME_PREMEETING_SHOW_INVITE_WEWORK_USER = "wemeet://page/premeeting/showInviteWeworkUser"

	/*
    会前页面编辑企业微信邀请联系人
    */
	const val SCHEME_PREMEETING_EDIT_INVITE_WEWORK_USER = "wemeet://page/premeeting/editInviteWeworkUser"

	/*
    会前页面桌面提示
    */
	const val SCHEME_PREMEETING_DESKTOP_TIPS = "wemeet://page/premeeting/desktop_tips"

		/*
    会前页面时区选择
    */
	const val SCHEME_PREMEETING_TIMEZONE = "wemeet://page/premeeting/timezone"

			/*
    从通知入会
    */
	const val SCHEME_PREMEETING_JOIN_FROM_NOTIFICATION = "wemeet://page/premeeting/join_from_notification"

				/*
    开始立即会议的loading页，复用当前会前页的显示和逻辑
    */
	const val SCHEME_PREMEETING_LOADING = "wemeet://page/premeeting/loading"

    /*
    入会身份校验，入会前校验登录态
    */
    const val SCHEME_PREMEETING_IDENTITY_VERIFICATION = "wemeet://page/premeeting/identity_verification"
}
