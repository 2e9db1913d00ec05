package com.syvonix.lib.applet.page.components.canvas

import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.rendering.context.ContextAttributes

/**
 * A canvas drawing context as the applet's script sees it.
 */
interface ICanvasContext {

    enum class Type {
        TWO_D,
        WEBGL
    }

    val iCanvas: ICanvas

    fun getCanvasType(): Type

    /** Hands the context the script runtime it is exposed to. */
    fun initV8Runtime(v8: V8)

    fun isV8RuntimeInitialized(): Boolean = false

    fun isContextLost(): Boolean

    fun getContextAttributes(): ContextAttributes
}
