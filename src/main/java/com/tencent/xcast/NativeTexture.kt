/*
 * Backs a drawable texture with a native object: every size, padding, format and texture id query
 * is answered by a native call rather than by stored Kotlin state. During drawing, onBind ties the
 * texture to a canvas, marks the native side dirty if the canvas changed, and runs
 * nativeDrawPrepare to set the loaded state; onUnbind then calls nativeDrawDone. recycle tears
 * down in the order nativeRecycle, release, superclass recycle. The nativeFree flag is fixed at
 * construction and decides whether nativeInit runs and whether release passes through to the
 * inherited native release.
 */
package com.tencent.xcast

import androidx.annotation.WorkerThread

import com.tencent.avlab.sdk.Platform
import com.tencent.avlab.sdk.XcastVariant

internal class NativeTexture : BasicTexture {
    /**
     * When true, this instance neither initializes nor releases the native object itself.
     */
    private val nativeFree: Boolean

    constructor(): super() {
        nativeFree = false
        nativeInit()

        if (LOG_TEXTURE_CREATE) {
            // Only the low 32 bits of the handle are printed, in hexadecimal.
            Log.i(TAG, "create.${hashCode()}.native." + String.format("0x%x", native.toInt()))
        }
    }

    override fun getAssociatedCanvas(): GLCanvas? {
        return super.getAssociatedCanvas()
    }

    override fun getBlendMode(): Int {
        return nativeGetBlendMode()
    }

    override fun getFormat(): Int {
        return nativeGetFormat()
    }

    override fun getHeight(): Int {
        return nativeGetSize(false)
    }

    override fun getNeedDrawWithoutPadding(): Boolean {
        return nativeNeedDrawWithoutPadding()
    }

    override fun getPaddingX(): Int {
        return nativeGetPaddingXY(true)
    }

    override fun getPaddingY(): Int {
        return nativeGetPaddingXY(false)
    }

    override fun getRotateDegree(): Int {
        return nativeGetRotateDegree()
    }

    override fun getTarget(): Int {
        return nativeGetTarget()
    }

    override fun getTexCount(): Int {
        return nativeGetTexCount()
    }

    override fun getTexIdByIndex(index: Int): Int {
        return nativeGetTexId(index)
    }

    override fun getTextureHeight(): Int {
        return nativeGetTextureSize(false)
    }

    override fun getTextureWidth(): Int {
        return nativeGetTextureSize(true)
    }

    override fun getWidth(): Int {
        return nativeGetSize(true)
    }

    override fun isOpaque(): Boolean {
        // Only format value 6 counts as opaque; every other format reports false.
        return nativeGetFormat() == 6
    }

    @WorkerThread
    override fun onBind(canvas: GLCanvas): Boolean {
        setAssociatedCanvas(canvas)

        // State is 1 when native preparation succeeds, and 0 when it fails or the native library
        // is missing.
        val state = try {
            if (nativeDrawPrepare()) 1 else 0
        } catch (e: UnsatisfiedLinkError) {
            0
        }
        set_state(state)

        return isLoaded
    }

    @WorkerThread
    override fun onUnbind() {
        try {
            nativeDrawDone()
        } catch (e: UnsatisfiedLinkError) {
            Platform.logInfo(e.toString())
        }
    }

    override fun recycle() {
        if (Platform.isDebugBuild) {
            Platform.logInfo("recycle")
        }

        // When nativeFree is true, release does nothing, so only nativeRecycle and the superclass
        // recycle take effect.
        nativeRecycle()
        release()

        super.recycle()
    }

    override fun release() {
        if (LOG_TEXTURE_CREATE) {
            Log.i(TAG, "release.${hashCode()}.native." + String.format("0x%x", native.toInt())
                    + ".nativeFree." + nativeFree)
        }

        if (!nativeFree) {
            super.release()
        }
    }

    override fun setAssociatedCanvas(canvas: GLCanvas?) {
        // The comparison uses equality, so rebinding to the same canvas leaves the native side
        // untouched.
        if (super.getAssociatedCanvas() != canvas) {
            nativeMarkDirty()
        }

        super.setAssociatedCanvas(canvas)
    }

    override fun yield() {
        if (Platform.isDebugBuild) {
            Platform.logInfo("yield")
        }
    }

    /**
     * With free set, no native object is created here, and the log line shows whatever value
     * native already holds.
     */
    private constructor(free: Boolean) : super() {
        nativeFree = free
        if (!free) {
            nativeInit()
        }

        if (LOG_TEXTURE_CREATE) {
            Log.i(TAG, "attach.${hashCode()}.native." + String.format("0x%x", native.toInt()))
        }
    }

    external fun update(data: XcastVariant): Boolean

    private external fun nativeDrawDone()
    private external fun nativeDrawPrepare(): Boolean
    private external fun nativeGetBlendMode(): Int
    private external fun nativeGetFormat(): Int
    private external fun nativeGetPaddingXY(isX: Boolean): Int
    private external fun nativeGetRotateDegree(): Int
    private external fun nativeGetSize(isWidth: Boolean): Int
    private external fun nativeGetTarget(): Int
    private external fun nativeGetTexCount(): Int
    private external fun nativeGetTexId(index: Int): Int
    private external fun nativeGetTextureSize(isWidth: Boolean): Int
    private external fun nativeInit()
    private external fun nativeMarkDirty()
    private external fun nativeNeedDrawWithoutPadding(): Boolean
    private external fun nativeRecycle()

    companion object {
        private const val TAG = "NativeTexture"
        internal var LOG_TEXTURE_CREATE = false
    }
}
