/*
 * One page URI, kept as a compile-time constant.
 */
package com.tencent.wemeet.sdk.appcommon.define

object DocsSchemeDefine {
    const val SCHEME_DOCS = "wemeet://page/docs" // 腾讯文档
}
