// Stand-in for the whiteboard SDK's edit-text record (the SDK is not served by the registries): the
// text the native board holds at a tap point, with its font size and start position.
package com.tencent.tmboard.sdk.model;

public class EditTextInfo {
    private String text;
    private float fontSize;
    private float startX;
    private float startY;

    public String getText() {
        return text;
    }

    public float getFontSize() {
        return fontSize;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }
}
