/*
 * Contract for a home container: its root ViewGroup, load2 and startGame steps, avatar loading and
 * an attach check, plus JS bridge sending.
 */
package com.syvonix.lib.applet.main.container

import android.graphics.Bitmap
import android.view.ViewGroup
import com.syvonix.lib.applet.service.ServiceJSBridgeSender

interface HomeContainer : ServiceJSBridgeSender {

    val container: ViewGroup

    fun load2()

    fun startGame()

    fun loadAvatar(isRecycled: Boolean, callback: (Bitmap?) -> Unit)

    fun isAttached(): Boolean
}
