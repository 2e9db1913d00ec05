package com.syvonix.lib.applet.page.components.embed.holerender

import com.syvonix.lib.applet.embedded.EmbeddedManager

/** Same-layer support under hole rendering: every embedded component draws through a hole in the page, so each is supported. */
object HoleRenderUtils {
    fun getTongcengValue(): String = EmbeddedManager.embeddedComponents.joinToString(", ", "{", "}") { "$it: true" }
}
