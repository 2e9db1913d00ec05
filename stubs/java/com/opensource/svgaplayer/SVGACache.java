// Stand-in for the SVGA animation player's cache (the player is not served by Maven Central): where
// parsed animations are kept; the stand-in parser reads from the assets each time and keeps none.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGACache {
    /** Keeps the cache in memory or in files. */
    public enum Type {
        DEFAULT,
        FILE
    }

    private static Type type = Type.DEFAULT;

    /** Sets the cache up for [context], of the kind [type]. */
    public static void onCreate(Context context, Type type) {
        SVGACache.type = type;
    }

    public static Type getType() {
        return type;
    }
}
