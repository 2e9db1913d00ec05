/*
 * Holds page URIs for authorising and selecting a web document to share, and for the web share
 * meeting page.
 */
package com.tencent.wemeet.sdk.appcommon.define

object WebShareSchemeDefine {
    const val SCHEME_SHARE_WEB_DOC_AUTHORIZE = "wemeet://page/share_web_doc_authorize"
    const val SCHEME_SHARE_WEB_DOC_SELECT = "wemeet://page/share_web_doc_select"
    const val SCHEME_WEB_SHARE_MEETING = "wemeet://page/web_share_meeting"
}
