/*
 * Exposes native implementations of the WebGL vertex array object and instanced drawing extensions
 * to Kotlin code. The init block comes before the property initializers in source order, so the
 * native library is loaded before either extension object exists. Each extension is published as
 * an interface-typed property whose anonymous implementation passes every call, with its arguments
 * unchanged, to a private external function of the same name. Callers therefore reach the natives
 * only through these two objects.
 */
package com.syvonix.lib.applet.page.components.canvas.webgl

object WebGLNative {
    private const val TAG = "WebGLNative"

    interface OESVertexArrayObject {
        fun createVertexArrayOES(): Int
        fun deleteVertexArrayOES(va: Int)
        fun isVertexArrayOESv(va: Int): Boolean
        fun bindVertexArrayOES(va: Int)
    }

    interface ANGLEInstancedArrays {
        fun drawArraysInstancedANGLE(mode: Int, first: Int, count: Int, primcount: Int)
        fun drawElementsInstancedANGLE(mode: Int, count: Int, type: Int, offset: Int, primcount: Int)
        fun vertexAttribDivisorANGLE(index: Int, divisor: Int)
    }

    init {
        // If the library cannot be found, this throws UnsatisfiedLinkError and initialization of
        // the whole object fails.
        System.loadLibrary("webgl")
    }

    private external fun createVertexArrayOES(): Int

    private external fun deleteVertexArrayOES(va: Int)

    private external fun isVertexArrayOESv(va: Int): Boolean

    private external fun bindVertexArrayOES(va: Int)

    private external fun drawArraysInstancedANGLE(mode: Int, first: Int, count: Int, primcount: Int)

    private external fun drawElementsInstancedANGLE(mode: Int, count: Int, type: Int, offset: Int, primcount: Int)

    private external fun vertexAttribDivisorANGLE(index: Int, divisor: Int)

    val extOESVertexArrayObject: OESVertexArrayObject = object : OESVertexArrayObject {
        override fun createVertexArrayOES(): Int {
            // The call is qualified with WebGLNative because the overriding member has the same
            // name as the private external and would otherwise call itself.
            return WebGLNative.createVertexArrayOES()
        }

        override fun deleteVertexArrayOES(va: Int) {
            WebGLNative.deleteVertexArrayOES(va)
        }

        override fun isVertexArrayOESv(va: Int): Boolean {
            return WebGLNative.isVertexArrayOESv(va)
        }

        override fun bindVertexArrayOES(va: Int) {
            WebGLNative.bindVertexArrayOES(va)
        }
    }

    val extANGLEInstancedArrays: ANGLEInstancedArrays = object : ANGLEInstancedArrays {
        override fun drawArraysInstancedANGLE(mode: Int, first: Int, count: Int, primcount: Int) {
            WebGLNative.drawArraysInstancedANGLE(mode, first, count, primcount)
        }

        override fun drawElementsInstancedANGLE(mode: Int, count: Int, type: Int, offset: Int, primcount: Int) {
            WebGLNative.drawElementsInstancedANGLE(mode, count, type, offset, primcount)
        }

        override fun vertexAttribDivisorANGLE(index: Int, divisor: Int) {
            WebGLNative.vertexAttribDivisorANGLE(index, divisor)
        }

    }
}
