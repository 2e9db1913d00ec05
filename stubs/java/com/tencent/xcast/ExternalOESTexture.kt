package com.tencent.xcast

import java.lang.ref.WeakReference

/**
 * Stand-in for the media engine's external (OES) texture (its renderer can't be had here): it
 * draws the texture a [GLTextureHolder] owns, holding the holder strongly or weakly, and keeps the
 * holder's texture locked from bind to unbind.
 */
class ExternalOESTexture : BasicTexture() {
    private var holder: GLTextureHolder? = null
    private var weakHolder: WeakReference<GLTextureHolder>? = null
    private var lockedId = 0

    fun setTextureHolder(holder: GLTextureHolder?) {
        this.holder = holder
        weakHolder = null
    }

    fun setWeakTextureHolder(holder: GLTextureHolder?) {
        this.holder = null
        weakHolder = holder?.let { WeakReference(it) }
    }

    private fun currentHolder(): GLTextureHolder? = holder ?: weakHolder?.get()

    override fun getTarget(): Int = currentHolder()?.texTarget ?: 0

    override fun getTexIdByIndex(index: Int): Int = if (index == 0) lockedId else 0

    override fun onBind(canvas: GLCanvas): Boolean {
        setAssociatedCanvas(canvas)
        val id = currentHolder()?.lockTexture() ?: 0
        lockedId = id
        set_state(if (id != 0) STATE_LOADED else STATE_UNLOADED)
        return isLoaded
    }

    override fun onUnbind() {
        if (lockedId != 0) {
            currentHolder()?.unlockTexture()
            lockedId = 0
        }
    }

    override fun release() {
        onUnbind()
        holder = null
        weakHolder = null
        super.release()
    }
}
