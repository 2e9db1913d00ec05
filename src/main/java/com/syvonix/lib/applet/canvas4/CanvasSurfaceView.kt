/*
 * Abstract SurfaceRenderer that must also report a canvas id through CanvasIdProvider.
 */
package com.syvonix.lib.applet.canvas4

import android.content.Context
import com.syvonix.lib.applet.canvas.surface2.SurfaceRenderer

internal abstract class CanvasSurfaceView(context: Context?) : SurfaceRenderer(context), CanvasIdProvider
