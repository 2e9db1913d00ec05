/*
 * Binds the player to a texture view through a Surface it creates and owns, and produces
 * transformed copies of the view's current frame. When the view leaves its window, the frame is
 * saved as a snapshot. That snapshot is painted once onto the next Surface created, before the
 * player starts drawing to it. The snapshot field is shared by every texture view attached through
 * this helper.
 */
package net.torlevo.android.player.core.ijk.render

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.Surface
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerTextureRenderCallback
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerTextureRenderViewAttachListener
import net.torlevo.android.player.core.api.render.PLVMediaPlayerTextureRenderView

/**
 * TextureRender辅助类
 *
 */
internal class TextureRenderHelper(private val renderHelper: PLVMediaPlayerIjkRenderHelper) {

    /**
     * Holds at most one pending frame. It is cleared once it has been painted onto a surface.
     */
    private var snapshot: Bitmap? = null

    fun createTransformedBitmap(renderView: PLVMediaPlayerTextureRenderView): Bitmap? {
        val bitmap = renderView.bitmap
        bitmap ?: return null
        val tempBm = bitmap
        val matrix = Matrix().apply {
            postScale(renderView.scaleX, renderView.scaleY)
            postRotate(renderView.rotation)
        }
        // Scale is applied before rotation. For example, a 100x50 frame with scale 2,2 and
        // rotation 90 becomes 200x100, then 100x200. With scale 1,1 and rotation 0, Android may
        // return the source bitmap itself. That is why it is recycled only when a different bitmap
        // came back.
        val newBitmap = Bitmap.createBitmap(tempBm, 0, 0, tempBm.width, tempBm.height, matrix, false)
        //回收bitmap资源，当bitmap和newBitmap不是同一个时
        if (bitmap != newBitmap && !bitmap.isRecycled) {
            bitmap.recycle()
        }

        return newBitmap
    }

    fun attachTextureView(renderView: PLVMediaPlayerTextureRenderView) {
        val callback = object : IPLVMediaPlayerTextureRenderCallback {

            private var surface: Surface? = null

            override fun onSurfaceCreated(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                // Any earlier Surface is released first, so a repeated create never leaks one.
                releaseSurface()
                val suf = Surface(surfaceTexture)
                // The snapshot is painted before the player gets the surface, so the saved frame
                // shows until new frames arrive.
                drawBitmapToSurface(suf)
                surface = suf
                renderHelper.mediaPlayer.setSurface(suf)
            }

            override fun onSurfaceChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceDestroyed(surfaceTexture: SurfaceTexture) {
                releaseSurface()
            }

            private fun drawBitmapToSurface(surface: Surface) {
                snapshot?.let {
                    // The saved frame is stretched to the view's full width and height, whatever
                    // its own size.
                    val dstRect = Rect(0, 0, renderView.width, renderView.height)
                    val canvas = surface.lockCanvas(dstRect)
                    if (canvas != null) {
                        snapshot?.let {
                            canvas.drawBitmap(it, null, dstRect, null)
                        }
                        // Cleared only when a canvas was obtained. If locking fails, the snapshot
                        // stays for the next surface.
                        snapshot = null
                        surface.unlockCanvasAndPost(canvas)
                    }
                }
            }

            fun releaseSurface() {
                // The player is detached before the Surface is released, so it never draws to a
                // released Surface.
                renderHelper.mediaPlayer.setSurface(null)
                surface?.release()
                surface = null
            }

        }
        val attachListener = object : IPLVMediaPlayerTextureRenderViewAttachListener {
            override fun onAttachedToWindow() {
            }

            override fun onDetachedFromWindow() {
                // Captured here, while the view can still provide its frame, so the image can be
                // shown again when a new surface is created.
                snapshot = createTransformedBitmap(renderView)
            }

        }
        renderView.addRenderCallback(callback)
        renderView.addRenderViewAttachListener(attachListener)

        // Runs when the current render view next changes. It frees the Surface and unhooks both
        // listeners so this view no longer drives the player.
        renderHelper.currentRenderView.onMutateOnce {
            callback.releaseSurface()
            renderView.removeRenderCallback(callback)
            renderView.removeRenderViewAttachListener(attachListener)
        }
    }
}
