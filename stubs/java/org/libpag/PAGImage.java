// Stand-in for the PAG animation renderer (not usable here: a native engine of the maker): an image put into a composition; only its size is read here.
package org.libpag;

import android.graphics.BitmapFactory;

public class PAGImage {
    private final int width;
    private final int height;

    private PAGImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The image at the path, or null when it is not a readable image. */
    public static PAGImage FromPath(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        return new PAGImage(options.outWidth, options.outHeight);
    }

    public int width() { return width; }

    public int height() { return height; }
}
