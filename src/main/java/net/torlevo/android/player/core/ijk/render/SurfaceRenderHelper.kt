/*
 * Ties the player's display to the life of a surface view's holder. It sets the holder when the
 * surface is created and clears it when the surface is destroyed. It then removes itself when the
 * render helper's current view next changes.
 */
package net.torlevo.android.player.core.ijk.render

import android.view.SurfaceHolder
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerSurfaceRenderCallback
import net.torlevo.android.player.core.api.render.PLVMediaPlayerSurfaceRenderView

/**
 * SurfaceRender辅助类
 *
 */
internal class SurfaceRenderHelper(private val renderHelper: PLVMediaPlayerIjkRenderHelper) {

    fun attachSurfaceView(renderView: PLVMediaPlayerSurfaceRenderView) {
        val callback = object : IPLVMediaPlayerSurfaceRenderCallback {
            override fun onSurfaceCreated(holder: SurfaceHolder) {
                renderHelper.mediaPlayer.setDisplay(holder)
            }

            // Size changes need no rebinding here, since the player keeps drawing to the same
            // holder.
            override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun onSurfaceDestroyed(holder: SurfaceHolder) {
                renderHelper.mediaPlayer.setDisplay(null)
            }

        }
        renderView.addRenderCallback(callback)

        // Clears the display before dropping the callback, so the player never keeps a holder from
        // a view that is no longer current.
        renderHelper.currentRenderView.onMutateOnce {
            renderHelper.mediaPlayer.setDisplay(null)
            renderView.removeRenderCallback(callback)
        }
    }
}
