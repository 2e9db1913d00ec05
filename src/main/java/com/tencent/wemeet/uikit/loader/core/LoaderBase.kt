package com.tencent.wemeet.uikit.loader.core

interface LoaderBase {
    /**
     * Every loader implements this, so callers can release any loader the same way.
     */
    fun release()
}
