// Stand-in for the SVGA animation player's sound manager (the player is not served by Maven
// Central): the stand-in plays no sound with its animations.
package com.opensource.svgaplayer;

public class SVGASoundManager {
    private static boolean initialized;

    /** Prepares the sound of the animations to come. */
    public static void init() {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
