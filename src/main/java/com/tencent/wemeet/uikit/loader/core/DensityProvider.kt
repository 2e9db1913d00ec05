package com.tencent.wemeet.uikit.loader.core

/**
 * A loader of dp-to-pixel conversions registered with ThemeManager; its caches are emptied on each theme switch.
 */
interface DensityProvider : LoaderBase
