// Stand-in for the SVGA animation player (not served by Maven Central): reads an .svga file from
// the assets and hands it on as an entity; a missing or empty file reports an error.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SVGAParser {
    private static final SVGAParser SHARED = new SVGAParser();
    private Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (context == null) {
            callback.onError();
            return;
        }
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            if (out.size() == 0) {
                callback.onError();
            } else {
                callback.onComplete(new SVGAVideoEntity(out.toByteArray()));
            }
        } catch (Exception e) {
            callback.onError();
        }
    }
}
