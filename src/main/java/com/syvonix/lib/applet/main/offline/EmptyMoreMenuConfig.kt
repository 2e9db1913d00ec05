/*
 * An empty more-menu listener: blank page path and title, page type zero.
 */
package com.syvonix.lib.applet.main.offline

import com.syvonix.lib.applet.page.view.moremenu.MoreMenuView

internal class EmptyMoreMenuConfig : MoreMenuView.MoreMenuListener {
    override fun pagePath(): String = ""
    override fun pageType(): Int = 0
    override fun pageTitle(): String = ""
}
