package com.syvonix.lib.applet.graphics.canvas.path

/** The 2d context's path, under the name the draw steps import it by. */
typealias BundleCallback = com.syvonix.lib.applet.rendering.path.core.BundleCallback
