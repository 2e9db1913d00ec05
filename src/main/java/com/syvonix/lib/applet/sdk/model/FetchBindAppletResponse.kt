/*
 * One page of bound applet entries together with a total count.
 */
package com.syvonix.lib.applet.sdk.model

data class FetchBindAppletResponse(
        val items: List<FetchBindAppletInfo>,
        val total: Int
)
