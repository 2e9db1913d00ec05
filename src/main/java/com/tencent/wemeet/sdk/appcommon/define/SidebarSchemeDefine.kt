/*
 * Defines the sidebar page URI and two independent container window URIs nested beneath its path.
 */
package com.tencent.wemeet.sdk.appcommon.define

object SidebarSchemeDefine {
    const val SCHEME_SIDEBAR = "wemeet://page/sidebar"
    const val SCHEME_SIDEBAR_INDEPENDENT_CONTAINER_WINDOW =
        "wemeet://page/sidebar/independent_container_window"
    const val SCHEME_SIDEBAR_INDEPENDENT_CONTAINER_WINDOW_FOR_IDEA =
        "wemeet://page/sidebar/independent_container_window_for_idea"
}
