/*
 * Builds a WeChat media message around the given webpage object, copying title, summary and bitmap
 * from the sharing base's sharingInfo.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

internal fun makeWebpageMessage(mediaObject: WXWebpageObject, wechatSharingBase:WechatPrivateMeetingSharingBase): WXMediaMessage {
    val mediaMsg = WXMediaMessage(mediaObject)
    // A null sharingInfo leaves both title and description null.
    mediaMsg.title = wechatSharingBase.sharingInfo?.title
    mediaMsg.description = wechatSharingBase.sharingInfo?.summary
    mediaMsg.setThumbImage(wechatSharingBase.sharingInfo?.bitmap)
    return mediaMsg
}
