package com.tencent.wemeet.sdk.appcommon.define

/**
 * Route string for the ringing page, nested under "ring/".
 */
object RingSchemeDefine {
        /*
        响铃页面
    */	
    const val SCHEME_RING_RINGING = "wemeet://page/ring/ringing"
}
