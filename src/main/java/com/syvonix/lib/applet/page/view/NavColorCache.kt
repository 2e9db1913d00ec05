package com.syvonix.lib.applet.page.view

/** The navigation bar's colours as the applet last set them (setNavigationBarColor). */
class NavColorCache(val textColor: Int, val backgroundColor: Int)
