// Stand-in for the WeWork (企业微信) open SDK, which is not published on Maven Central: the contact
// picking request and its response.
package com.tencent.wework.api.model

class WWSelectPrivilegedContact {
    class Req : BaseMessage() {
        var appId: Int = 0
        var loginOpenUserid: String = ""
        var schema: String = ""
        var selectedOpenUserIds: ArrayList<String> = ArrayList()
    }

    class Resp : BaseMessage() {
        var selectedTicket: String = ""
        var openUserIdList: List<String> = emptyList()
    }
}
