/*
 * Lazily creates and caches one GL filter per source texture type, so repeated requests for the
 * same type reuse one filter. releaseFilters destroys both cached filters and clears the fields,
 * and the next request builds a new one.
 */
package com.pelrinex.rtc.trtc.gl;

public class FilterHolder {
    public Texture2dFilter texture2dFilter;
    public TextureOesFilter textureOesFilter;

    /**
     * Any other enum constant gets null, so callers that chain a call onto the result must pass
     * Texture2D or TextureOes.
     */
    public GlFilter getFilter(TextureType type) {
        switch (type) {
            case Texture2D:
                if (this.texture2dFilter == null) {
                    this.texture2dFilter = new Texture2dFilter();
                }
                return this.texture2dFilter;
            case TextureOes:
                if (this.textureOesFilter == null) {
                    this.textureOesFilter = new TextureOesFilter();
                }
                return this.textureOesFilter;
            default:
                return null;
        }
    }

    public void releaseFilters() {
        Texture2dFilter texture2dFilter = this.texture2dFilter;
        if (texture2dFilter != null) {
            texture2dFilter.destroy();
            this.texture2dFilter = null;
        }
        TextureOesFilter textureOesFilter = this.textureOesFilter;
        if (textureOesFilter != null) {
            textureOesFilter.destroy();
            this.textureOesFilter = null;
        }
    }
}
