/*
 * Snapshot of a camera's config, identity and chosen resolution; needUpdateCamera defaults to
 * false.
 */
package net.torlevo.media.source.video.camera.vo

data class CameraState(
    val cameraConfig: CameraConfig,
    val cameraId: String,
    val cameraIndex: Int,
    val cameraWidth: Int,
    val cameraHeight: Int,
    val cameraOpening: Boolean,
    val needUpdateCamera: Boolean = false
)
