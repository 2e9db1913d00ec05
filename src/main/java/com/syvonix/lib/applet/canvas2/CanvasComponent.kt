/*
 * Declares no members of its own and only extends SurfaceCanvas for use inside this module.
 */
package com.syvonix.lib.applet.canvas2

import com.syvonix.lib.applet.canvas4.SurfaceCanvas

internal interface CanvasComponent : SurfaceCanvas {

}
