/*
 * Supplies a fresh Matrix for the extra scaling action that PathGroupFactory adds.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Matrix

internal object NewMatrix : Function0<Matrix> {
    override fun invoke(): Matrix {
        return Matrix()
    }
}
