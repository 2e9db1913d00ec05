package com.syvonix.lib.applet.page.components.canvas._2d

/** The moves a path draw gets: one that starts a subpath without closing the last, and a plain one. */
internal sealed class PathAction {
    class NoCloseMoveTo : PathAction()

    class MoveTo : PathAction()
}
