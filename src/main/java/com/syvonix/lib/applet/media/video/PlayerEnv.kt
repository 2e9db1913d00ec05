package com.syvonix.lib.applet.media.video

/** What a player is told of the applet's environment when it is set up. */
class PlayerEnv(val env: String?)
