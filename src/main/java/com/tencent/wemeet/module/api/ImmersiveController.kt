/*
 * Contract for immersive mode: toggles bar visibility, reports whether immersive mode is on, and
 * exposes the top, bottom and side bar items.
 */
package com.tencent.wemeet.module.api

import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.ImmersiveBarsLayout

interface ImmersiveController {
    fun setBarsVisible(visible: Boolean)
    fun getTopBar(): ImmersiveBarsLayout.ImmersiveBarItem
    fun getBottomBar(): ImmersiveBarsLayout.ImmersiveBarItem
    fun getSideBar(): ImmersiveBarsLayout.ImmersiveBarItem
    fun isImmersive(): Boolean
}
