/*
 * Title and page path of a referrer; both default empty.
 */
package com.syvonix.lib.applet.page

data class PageReferrerInfo(
    var title: String = "",
    var pagePath: String = ""
)
