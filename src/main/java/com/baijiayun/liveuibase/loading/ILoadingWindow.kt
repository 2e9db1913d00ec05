/*
 * Callbacks a loading screen receives while a live room launches: step progress, a device-check
 * gate, the final result and its root view.
 */
package com.baijiayun.liveuibase.loading

import android.view.View
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.context.LiveRoom

interface ILoadingWindow {
    fun onLaunchSteps(step: Int, totalStep: Int)
    fun checkDevice(enterRoom: () -> Unit)
    fun onLaunchSuccess(liveRoom: LiveRoom?)
    fun onLaunchError(error: LPError)
    fun getView(): View
}
