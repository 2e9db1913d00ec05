/*
 * Paged list of favorited applets, with apiServer and a total count.
 */
package com.syvonix.lib.applet.modules.favorite.resp

data class FavoriteAppletListResp(val apiServer: String, val total: Int, val list: List<com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp.Data>) {
    class Data(val currentUserId: String, val appId: String, val name: String, val logo: String, val create_time: Long)
}
