package com.syvonix.lib.applet.modules.mediaviewer

import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * Shows an applet's images and videos full screen (openMediaViewerActivity; mediaData, index extras).
 */
class MediaViewerActivity : BaseActivity()
