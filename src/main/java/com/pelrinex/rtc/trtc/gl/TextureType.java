package com.pelrinex.rtc.trtc.gl;

/**
 * The kind of texture a frame is held in: a plain 2D texture or an external (OES) texture, as a
 * camera or a decoder fills it.
 */
public enum TextureType {
    Texture2D,
    TextureOes
}
