package com.tencent.wemeet.uikit.loader.core

interface LoaderBase {
    /**
     * Every loader implements this, so callers can release any loader the same way.
     */
    fun release() = clearCache()

    /** Loaders that only hold caches empty them here; release falls back to it. */
    fun clearCache() {}
}
