/*
 * Singleton factory that returns a new identity Matrix on every call, so callers never share one
 * instance.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.graphics.Matrix

internal object CloudRecordScaleMatrix : () -> Matrix {
    fun createMatrix(): Matrix {
        return Matrix()
    }

    override fun invoke(): Matrix {
        return createMatrix()
    }
}
