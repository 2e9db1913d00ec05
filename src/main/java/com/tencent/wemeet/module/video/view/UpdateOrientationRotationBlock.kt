/*
 * Returns the controller's mapRotationToOrientation result for the given value.
 */
package com.tencent.wemeet.module.video.view

internal class UpdateOrientationRotationBlock(
    private val controller: InMeetingScreenOrientationController,
    private val orientation: Int
) {
    fun run(): Int {
        return controller.mapRotationToOrientation(orientation)
    }
}
