/*
 * Holds a byte array that only the constructor sets and that outside code can read but not
 * replace.
 */
package com.tencent.wemeet.sdk.sharing

public class ImageBytes {
    public var imageBytes: ByteArray? = null
        private set

    constructor(imageBytes:ByteArray){
        this.imageBytes = imageBytes
    }
}
