/*
 * A camera backend takes complete config snapshots; the companion creates one shared PLVCamera2
 * lazily, on first access.
 */
package net.torlevo.media.source.video.camera.impl

import net.torlevo.media.source.video.camera.vo.CameraConfig

interface IPLVCamera {

    fun onCameraConfigChanged(newCameraConfig: CameraConfig)

    fun destroy()

    companion object {

        private val lazyInstance: Lazy<IPLVCamera> = lazy {
            PLVCamera2()
        }

        val instance by lazyInstance

    }
}
