package com.tencent.wemeet.sdk.appcommon.define

/**
 * Route string for the kick-out page, nested under "inmeeting/".
 */
object SafetySchemeDefine {
	   /*
	被踢原因跳转
	*/	
	const val SCHEME_INMEETING_KICKOUT = "wemeet://page/inmeeting/kickout"
}
