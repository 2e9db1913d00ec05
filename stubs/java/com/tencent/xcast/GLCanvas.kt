package com.tencent.xcast

/**
 * Stand-in for the media engine's GL drawing canvas (its renderer can't be had here): the calls
 * the engine's views and drawers make on a canvas, implemented by [GLES20Canvas].
 */
interface GLCanvas {
    fun setSize(width: Int, height: Int)

    fun save()

    fun save(flags: Int)

    fun restore()

    fun translate(x: Float, y: Float)

    fun rotate(angle: Float, x: Float, y: Float, z: Float)

    fun fillRect(x: Float, y: Float, width: Float, height: Float, color: Int)

    fun drawTexture(texture: BasicTexture, x: Int, y: Int, width: Int, height: Int)

    fun clearBuffer()

    fun deleteRecycledResources()

    fun dumpStatisticsAndClear()

    fun release()
}
