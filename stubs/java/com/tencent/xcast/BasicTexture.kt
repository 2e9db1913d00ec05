package com.tencent.xcast

import java.util.Collections
import java.util.WeakHashMap

/**
 * Stand-in for the media engine's texture base (its renderer can't be had here): a texture's
 * load state, the canvas it is bound to, and its sizes; every live texture is tracked so that a
 * lost GL context can invalidate or yield them all.
 */
abstract class BasicTexture {
    companion object {
        const val STATE_UNLOADED = 0
        const val STATE_LOADED = 1
        const val STATE_ERROR = -1

        private val allTextures: MutableSet<BasicTexture> =
            Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<BasicTexture, Boolean>()))

        /** Marks every texture bound to [canvas] (or to any canvas when null) as unloaded. */
        @JvmStatic
        fun invalidateAllTextures(canvas: GLCanvas?) {
            snapshot().forEach {
                if (canvas == null || it.getAssociatedCanvas() == canvas) {
                    it.set_state(STATE_UNLOADED)
                    it.setAssociatedCanvas(null)
                }
            }
        }

        /** Lets every texture bound to [canvas] (or to any canvas when null) give up its memory. */
        @JvmStatic
        fun yieldAllTextures(canvas: GLCanvas?) {
            snapshot().forEach {
                if (canvas == null || it.getAssociatedCanvas() == canvas) {
                    it.yield()
                }
            }
        }

        private fun snapshot(): List<BasicTexture> = synchronized(allTextures) { allTextures.toList() }
    }

    /** Handle of the engine's native texture, 0 when there is none. */
    @JvmField
    protected var native: Long = 0L

    private var state = STATE_UNLOADED
    private var canvas: GLCanvas? = null
    private var width = -1
    private var height = -1
    private var textureWidth = 0
    private var textureHeight = 0
    private var paddingX = 0
    private var paddingY = 0

    init {
        allTextures.add(this)
    }

    val isLoaded: Boolean
        get() = state == STATE_LOADED

    fun set_state(state: Int) {
        this.state = state
    }

    open fun getAssociatedCanvas(): GLCanvas? = canvas

    open fun setAssociatedCanvas(canvas: GLCanvas?) {
        this.canvas = canvas
    }

    /** Content size and the (power-of-two or padded) texture size around it. */
    open fun setSize(width: Int, height: Int, textureWidth: Int, textureHeight: Int) {
        this.width = width
        this.height = height
        this.textureWidth = textureWidth
        this.textureHeight = textureHeight
    }

    open fun setPadding(x: Int, y: Int) {
        paddingX = x
        paddingY = y
    }

    open fun getWidth(): Int = width

    open fun getHeight(): Int = height

    open fun getTextureWidth(): Int = textureWidth

    open fun getTextureHeight(): Int = textureHeight

    open fun getPaddingX(): Int = paddingX

    open fun getPaddingY(): Int = paddingY

    open fun getNeedDrawWithoutPadding(): Boolean = false

    open fun getRotateDegree(): Int = 0

    open fun getBlendMode(): Int = 0

    open fun getFormat(): Int = 0

    open fun getTexCount(): Int = 1

    open fun getTexIdByIndex(index: Int): Int = 0

    abstract fun getTarget(): Int

    open fun isOpaque(): Boolean = true

    /** Makes the texture ready to draw on [canvas]; true when it is loaded. */
    abstract fun onBind(canvas: GLCanvas): Boolean

    open fun onUnbind() {
    }

    /** Gives up the texture's memory; it is loaded again on the next bind. */
    open fun yield() {
        set_state(STATE_UNLOADED)
    }

    open fun recycle() {
        val bound = canvas
        if (bound is GLES20Canvas) {
            bound.recycleTexture(this)
        }
        set_state(STATE_UNLOADED)
    }

    open fun release() {
        set_state(STATE_UNLOADED)
        setAssociatedCanvas(null)
        allTextures.remove(this)
    }
}
