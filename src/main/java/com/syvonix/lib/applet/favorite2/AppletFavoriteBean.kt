/*
 * Immutable value pairing a userId and an appId with a boolean state, with equality over all three
 * fields.
 */
package com.syvonix.lib.applet.favorite2

data class AppletFavoriteBean(val userId: String, val appId: String, val state: Boolean)
