package com.syvonix.lib.applet.model

/** A game's config (its game.json) as the runtime applies it: the screen orientation the game runs in. */
class GameConfig {
    var deviceOrientation: String? = null
}
