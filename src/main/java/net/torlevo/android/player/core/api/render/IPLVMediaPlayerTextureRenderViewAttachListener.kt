/*
 * Receives window attach and detach events relayed by the texture view.
 */
package net.torlevo.android.player.core.api.render

interface IPLVMediaPlayerTextureRenderViewAttachListener {

  fun onAttachedToWindow()

  fun onDetachedFromWindow()
}
