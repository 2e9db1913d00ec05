package com.tencent.wemeet.uikit.loader.core

/**
 * A loader of colours (parsed colours, colour state lists) registered with ThemeManager; its caches are emptied on each theme switch.
 */
interface ColorProvider : LoaderBase
