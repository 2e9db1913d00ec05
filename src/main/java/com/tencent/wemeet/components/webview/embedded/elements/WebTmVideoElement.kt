/*
 * Video element that attaches the player to a Surface once the surface exists and loading has
 * finished. The surface is stored when it is created and passed to the player only if loaded.
 * onLoaded and player resets apply it again, and destroy detaches it.
 */
package com.tencent.wemeet.components.webview.embedded.elements

import android.view.Surface
import androidx.annotation.Keep
import com.tencent.thumbplayer.api.ITPPlayer
import com.tencent.wemeet.components.webview.embedded.ElementAttributes
import kotlin.jvm.Volatile

@Keep
internal class WebTmVideoElement @JvmOverloads constructor(attributes: ElementAttributes? = null) :
    TmPlayerElement(attributes) {

    companion object {
        const val NAME = "tm-video-internal"
    }

    /**
     * Volatile, so main-thread writes are seen by onLoaded and initPlayerOnReset.
     */
    @Volatile
    private var surface: Surface? = null

    override fun initPlayerOnReset(player: ITPPlayer) {
        super.initPlayerOnReset(player)
        if (loaded) {
            surface?.let { player.setSurface(it) }
        }
    }

    override fun onLoaded() {
        super.onLoaded()
        surface?.let { player.setSurface(it) } ?: return
    }

    override suspend fun onMainThreadDestroy() {
        super.onMainThreadDestroy()
        // Clearing the field first stops a later reset or load from attaching the surface again.
        surface = null
        player.setSurface(null)
    }

    override suspend fun onMainThreadSurfaceCreated(surface: Surface) {
        super.onMainThreadSurfaceCreated(surface)
        this.surface = surface
        if (loaded) {
            player.setSurface(surface)
        }
    }

    override fun toString(): String {
        return "TMVideo@${Integer.toHexString(hashCode())}(id=$id, src=$src)"
    }
}
