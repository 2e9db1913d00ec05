/*
 * Reuses the web page sharing flow but targets the WeChat timeline scene instead of a chat
 * session.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.wemeet.sdk.sharing.SharingParams

class WechatTimelineWebpageSharing(sharing:SharingParams) : WechatWebpageSharing(sharing) {

    override val scene:Int get() = SendMessageToWX.Req.WXSceneTimeline

}
