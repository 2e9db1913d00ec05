/*
 * Carries a paint color, default 0, and a line width, default 1.0.
 */
package com.tencent.xcast

internal class GLPaint {
    var color = 0
    var lineWidth = 1.0f
}
