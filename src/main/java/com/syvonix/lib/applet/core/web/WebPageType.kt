package com.syvonix.lib.applet.core.web

import androidx.annotation.StringRes
import com.syvonix.lib.applet.R

/** The runtime's own pages a page's web layout shows (HtmlWebLayout.load), each with the notice it shows. */
enum class WebPageType(@StringRes val textRes: Int) {
    /** A page that does not exist or was taken down (PageErrorState). */
    LEGAL(R.string.fin_applet_page_not_found_notice)
}
