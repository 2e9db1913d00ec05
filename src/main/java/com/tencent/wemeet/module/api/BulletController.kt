/*
 * Contract for a controller of scrolling bullet messages covering sending state, pausing,
 * visibility, and placement by speed, top, lane and offset; endSendBullet defaults force to false.
 */
package com.tencent.wemeet.module.api

interface BulletController {
    fun setSendEnabled(enabled: Boolean)
    fun setBulletPaused(paused: Boolean)
    fun endSendBullet(force: Boolean = false)
    fun setBulletSpeed(dpPerSecond: Int)
    fun setBulletTop(dp: Int)
    fun setBulletLane(lane: Int)
    fun setBulletOffset(horizontalOffset: Float, verticalOffset: Float)
    fun getBulletMaxTop(): Int
    fun isSending(): Boolean
    fun startSendBullet()
    fun pauseBullets()
    fun showBullets()
    fun hideBullets()
    fun isBulletVisible(): Boolean
}
