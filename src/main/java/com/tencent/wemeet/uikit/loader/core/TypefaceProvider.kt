package com.tencent.wemeet.uikit.loader.core

/**
 * A loader of typefaces registered with ThemeManager; its caches are emptied on each theme switch.
 */
interface TypefaceProvider : LoaderBase
