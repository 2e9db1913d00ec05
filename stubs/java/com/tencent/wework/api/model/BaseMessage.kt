// Stand-in for the WeWork (企业微信) open SDK, which is not published on Maven Central: the base of
// its requests and responses.
package com.tencent.wework.api.model

open class BaseMessage {
    var errCode: Int = 0
    var errMsg: String = ""
}
