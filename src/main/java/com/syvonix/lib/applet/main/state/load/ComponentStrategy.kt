package com.syvonix.lib.applet.main.state.load

import com.syvonix.lib.applet.main.state.AppletLoadStrategy

/** A load state of an applet run as components in the host app's pages (a page error then syncs the stored applet). */
interface ComponentStrategy : AppletLoadStrategy
