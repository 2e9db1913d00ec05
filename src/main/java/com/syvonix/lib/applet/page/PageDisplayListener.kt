package com.syvonix.lib.applet.page

/**
 * Told when its page is shown or hidden; dispatchId is the page's id (PageCore.pageId).
 */
interface PageDisplayListener {
    fun onPageShow(dispatchId: String) {}

    fun onPageHide(dispatchId: String) {}
}
