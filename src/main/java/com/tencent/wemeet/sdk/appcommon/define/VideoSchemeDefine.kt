/*
 * Holds one in-meeting page URI for the picture in picture page.
 */
package com.tencent.wemeet.sdk.appcommon.define

object VideoSchemeDefine {

    const val SCHEME_INMEETING_PICTURE_IN_PICTURE = "wemeet://page/inmeeting/picture_in_picture"

}
