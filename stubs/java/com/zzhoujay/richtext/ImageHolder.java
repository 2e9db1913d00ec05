// Stand-in for the rich-text library: one image of a text, its source and shown size.
package com.zzhoujay.richtext;

import android.graphics.drawable.Drawable;

public class ImageHolder {
    private String source;
    private final int position;
    private int width;
    private int height;
    private Drawable placeHolder;

    public ImageHolder(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public int getPosition() { return position; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public Drawable getPlaceHolder() { return placeHolder; }
    public void setPlaceHolder(Drawable placeHolder) { this.placeHolder = placeHolder; }

    /** The image's own size, as the loader found it. */
    public static class SizeHolder {
        private int width;
        private int height;

        public SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public void set(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
