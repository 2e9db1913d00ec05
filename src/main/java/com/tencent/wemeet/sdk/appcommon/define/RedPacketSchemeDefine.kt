package com.tencent.wemeet.sdk.appcommon.define

/**
 * Route strings for red-packet pages. Single-chat and group-chat galleries are separate routes.
 */
object RedPacketSchemeDefine {
 /*
    发红包
*/

    const val SCHEME_RED_PACKET_SENDER = "wemeet://page/red_packet_sender"
  /*
    红包详情
*/
const val SCHEME_RED_PACKET_DETAIL = "wemeet://page/red_packet_detail"

  /*
    单聊红包动画
*/
const val SCHEME_SINGLE_RED_PACKET_GALLERY = "wemeet://page/single_red_packet_gallery"

  /*
    群聊红包动画
*/	
const val SCHEME_RED_PACKET_GALLERY = "wemeet://page/red_packet_gallery"

  /*
    红包支付页面
    */	
const val SCHEME_BONUS_PAY = "wemeet://page/bonus_pay"
}
