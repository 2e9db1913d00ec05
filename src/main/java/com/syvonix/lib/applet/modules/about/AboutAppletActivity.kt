package com.syvonix.lib.applet.modules.about

import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * The applet's about screen (openAboutAppletActivity; the applet id comes as EXTRA_APP_ID).
 */
class AboutAppletActivity : BaseActivity()
