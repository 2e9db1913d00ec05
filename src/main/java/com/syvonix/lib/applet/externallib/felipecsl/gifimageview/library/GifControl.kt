package com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library

/** What a view that plays a GIF offers: the data to play, start/stop, and the GIF's size. */
interface GifControl {
    fun setGif(data: ByteArray)

    fun startAnimation()

    fun stopAnimation()

    fun getGifWidth(): Int

    fun getGifHeight(): Int
}
