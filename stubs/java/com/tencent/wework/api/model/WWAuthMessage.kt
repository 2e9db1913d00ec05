// Stand-in for the WeWork (企业微信) open SDK, which is not published on Maven Central: the OAuth
// login request and its response.
package com.tencent.wework.api.model

class WWAuthMessage {
    class Req : BaseMessage() {
        var sch: String = ""
        var appId: Int = 0
        var state: String = ""
        var scopes: List<String> = emptyList()
    }

    class Resp : BaseMessage() {
        var code: String = ""
        var state: String = ""
    }
}
