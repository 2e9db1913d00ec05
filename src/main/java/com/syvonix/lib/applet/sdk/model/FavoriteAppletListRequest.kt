package com.syvonix.lib.applet.sdk.model

/** Which store's favourites of the user to list, a page at a time (pages from 1). */
data class FavoriteAppletListRequest(
    var apiServer: String,
    val pageNo: Int = 1,
    val pageSize: Int = 20
)
