/*
 * Draws frames that arrive on a SurfaceTexture to the renderer's surface, and passes each one on
 * to listeners. onStart creates a drawer, an external texture and a SurfaceTexture bound to it,
 * all on the render thread. Every frame-available callback schedules drawFrame on that thread.
 * drawFrame latches the image, draws it through the centre-crop drawer, swaps buffers, and then
 * gives the texture id, matrix and timestamp to the listeners. onStop detaches the callback and
 * the listeners, and release frees the texture, the SurfaceTexture and the drawer.
 */
package com.syvonix.lib.applet.render

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.view.Surface
import com.syvonix.lib.applet.opengl.core.TextureSource
import com.syvonix.lib.applet.utils.Size2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Render as a drawer for SurfaceTexture.
 *
 */
class SurfaceTextureRenderer(surface: Surface) : BaseRenderer(surface) {

    private var drawer: CenterCropDrawer? = null

    /**
     * This stays -1 until the render thread has run onStart's task.
     */
    private var textureId: Int = -1
    /**
     * This stays null until onStart's render-thread task has run.
     */
    var surfaceTexture: SurfaceTexture? = null
        private set

    /**
     * The same array is reused for every frame and handed to listeners, so its contents change
     * when the next frame is drawn.
     */
    private val transformMatrix = FloatArray(16)


    /**
     * Copy-on-write lets listeners be added or removed from other threads while drawFrame iterates
     * over a snapshot.
     */
    private val frameListeners = CopyOnWriteArrayList<FrameListener>()


    override fun onStart() {
        super.onStart()
        runOnRenderThread { renderer ->
            drawer = CenterCropDrawer(
                name = "preview",
                source = TextureSource(TextureSource.TextureSourceType.TEXTURE_EXT)
            )
            textureId = drawer!!.createTexture()
            surfaceTexture = SurfaceTexture(textureId)
            surfaceTexture?.setOnFrameAvailableListener {
                // Frames that arrive after the renderer has detached are dropped.
                if (renderer.isAttached()) {
                    // updateTexImage must run on the thread that owns the texture's GL context,
                    // which is why drawing is posted here.
                    renderer.runOnRenderThread {
                        drawFrame()
                    }
                }
            }
        }
    }

    override fun onStop() {
        surfaceTexture?.setOnFrameAvailableListener(null)
        frameListeners.clear()
        super.onStop()
    }

    val inputSize: Size2
        get() = drawer?.inputSize?.toSize() ?: Size2(0, 0)

    val outputSize: Size2
        get() = drawer?.outputSize?.toSize() ?: Size2(0, 0)

    private fun drawFrame() {
        if (isAttached()) {
            surfaceTexture?.updateTexImage()
            surfaceTexture?.getTransformMatrix(transformMatrix)
            drawer?.draw(textureId, transformMatrix)
            swapBuffers()

            // Listeners are called on the render thread after the swap, so a slow listener delays
            // the next frame.
            if (frameListeners.isNotEmpty()) {
                frameListeners.forEach {
                    it.onFrame(textureId, transformMatrix, surfaceTexture!!.timestamp)
                }
            }
        }
    }

    fun setInputSize(width: Int, height: Int) {
        // Calls made before onStart's task has created the drawer have no effect.
        drawer?.setInputSize(width, height)
    }

    fun setOutputSize(width: Int, height: Int) {
        drawer?.setOutputSize(width, height)
    }

    override fun release() {
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        surfaceTexture?.release()
        surfaceTexture = null

        drawer?.release(releaseSurfaces = true)
        drawer = null
    }

    fun addFrameListener(listener: FrameListener) {
        // Adding a listener that is already registered is ignored, so it is never called twice per
        // frame.
        if (frameListeners.contains(listener)) {
            return
        }
        frameListeners.add(listener)
    }


    fun removeFrameListener(listener: FrameListener) {
        frameListeners.remove(listener)
    }

    interface FrameListener {

        fun onFrame(textureId: Int, transformMatrix: FloatArray, timestamp: Long)
    }

    companion object

}
