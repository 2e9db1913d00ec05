/*
 * SurfaceCallback under this package's name, adding no members.
 */
package com.syvonix.lib.applet.canvas4

import com.syvonix.lib.applet.canvas.surface2.SurfaceCallback

internal interface SurfaceCanvas : SurfaceCallback
