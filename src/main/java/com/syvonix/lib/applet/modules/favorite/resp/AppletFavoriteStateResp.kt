/*
 * Response telling whether an applet is a favorite.
 */
package com.syvonix.lib.applet.modules.favorite.resp

data class AppletFavoriteStateResp(val isFavorite: Boolean)
