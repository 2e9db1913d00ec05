package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.graphics.Canvas

/**
 * Several steps run as one (a path command with its sub-commands), in order at every stage.
 */
open class DrawStepGroup(val steps: List<DrawStep>) : DrawStep {

    override var name: String = ""

    override fun onCreate() {
        steps.forEach { it.onCreate() }
    }

    override fun onPrepare() {
        steps.forEach { it.onPrepare() }
    }

    override fun onDraw(canvas: Canvas) {
        steps.forEach { it.onDraw(canvas) }
    }

    override fun onRecycle() {
        steps.forEach { it.onRecycle() }
    }
}
