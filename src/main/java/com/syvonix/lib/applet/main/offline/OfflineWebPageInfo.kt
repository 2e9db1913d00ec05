package com.syvonix.lib.applet.main.offline

/** The page an offline web applet last reported (reportInternalEvent): its path, its id, and when it was shown. */
class OfflineWebPageInfo {
    var path = ""
        private set
    var id = ""
        private set
    var showTime = 0L
        private set

    fun setPagePath(pagePath: String) {
        path = pagePath
    }

    fun setPageId(pageId: String) {
        id = pageId
    }

    fun setPageShowTime(time: Long) {
        showTime = time
    }
}
