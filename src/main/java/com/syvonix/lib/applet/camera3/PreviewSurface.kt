/*
 * Describes a preview target by its size and the Surface to render into.
 */
package com.syvonix.lib.applet.camera3

import android.view.Surface
import com.syvonix.lib.applet.utils.Size2

interface PreviewSurface {

    fun getSize(): Size2

    fun getSurface(): Surface

}
