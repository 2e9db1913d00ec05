/*
 * Declares what the VOD player controller needs from its host: it takes effects, player and
 * network events and loading changes, and it supplies the activity, render rotation and video
 * view.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import android.app.Activity
import android.os.Bundle
import com.tencent.rtmp.ui.TXCloudVideoView

interface VodPlayerCallback {
    fun handleEffect(effect: PlayerEffect)
    fun onPlayEvent(event: Int, param: Bundle?)
    fun onNetStatus(param: Bundle?)
    fun showLoading()
    fun hideLoading()
    fun getActivity(): Activity
    fun getRenderRotation(): Int
    fun getTXCloudVideoView(): TXCloudVideoView?
}
