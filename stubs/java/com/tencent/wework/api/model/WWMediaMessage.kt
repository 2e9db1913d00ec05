// Stand-in for the WeWork (企业微信) open SDK, which is not published on Maven Central: the media
// messages (link, image) a third-party app sends to the WeWork app.
package com.tencent.wework.api.model

import android.graphics.Bitmap

open class WWMediaMessage : BaseMessage() {
    var title: String = ""
    var description: String = ""
    var thumbData: ByteArray? = null
    var thumbUrl: String = ""
    var appPkg: String = ""
    var appName: String = ""
    var appId: String = ""
}

class WWMediaLink : WWMediaMessage() {
    var webpageUrl: String = ""
}

class WWMediaImage() : WWMediaMessage() {
    var filePath: String = ""
    var bitmap: Bitmap? = null

    constructor(bitmap: Bitmap?) : this() {
        this.bitmap = bitmap
    }
}
