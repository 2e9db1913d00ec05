/*
 * Camera permission grant handler: records scope.camera as granted, then configures an ImagePicker
 * on the handler's activity and launches it with the applet id.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.media.photo.camera.ImagePicker

internal class CameraGrantedAction(private val check: CameraPermissionCheck) : () -> Unit {
    override fun invoke() {
        check.manager.authResultCallback("scope.camera", true)
        val imagePicker = ImagePicker(check.handler.activity)
        imagePicker.setSaveDir("IMAGE")
        // True only when cameraFacing is exactly "front"; any other value passes false.
        imagePicker.setEnabled(check.cameraFacing == "front")
        imagePicker.setFolder(check.handler.tempDirProvider.dirForWrite.absolutePath)
        imagePicker.launch(check.handler.appId, 1018)
    }
}
