/*
 * Gives Res in this package its own set of resource maps. Drawables and strings come from the
 * package's collector calls; fonts, plurals and string arrays always map to nothing. Each map is
 * wrapped in a lazy holder, so it is assembled once, when its Res.all* property is first read.
 * These functions share names with those in another package, but they do not clash because the
 * packages differ.
 */
package valbemex.imagepicker.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * _collectCommonMainDrawable0Resources fills the new map; here it ends up with two entries,
 * icon_back and icon_camera.
 */
@OptIn(InternalResourceApi::class)
public fun collectDrawableResources(): Map<String, DrawableResource> = mutableMapOf<String,
    DrawableResource>().apply {
    _collectCommonMainDrawable0Resources(this)
}

/**
 * These return a new empty map on every call; through the lazy holders below, only one such map is
 * kept per kind.
 */
public fun emptyFontResources(): Map<String, FontResource> = mutableMapOf<String, FontResource>()

public fun emptyPluralStringResources(): Map<String, PluralStringResource> = mutableMapOf<String,
    PluralStringResource>()

public fun emptyStringArrayResources(): Map<String, StringArrayResource> = mutableMapOf<String,
    StringArrayResource>()

/**
 * Whatever _collectCommonMainString0Resources adds is exactly what this map contains.
 */
@OptIn(InternalResourceApi::class)
public fun collectStringResources(): Map<String, StringResource> = mutableMapOf<String,
    StringResource>().apply {
    _collectCommonMainString0Resources(this)
}

/**
 * Built on the first access of value, then cached.
 */
internal val drawableResources: Lazy<Map<String, DrawableResource>> = lazy { collectDrawableResources() }

internal val stringResources: Lazy<Map<String, StringResource>> = lazy { collectStringResources() }

internal val stringArrayResources: Lazy<Map<String, StringArrayResource>> = lazy { emptyStringArrayResources() }

internal val pluralStringResources: Lazy<Map<String, PluralStringResource>> = lazy { emptyPluralStringResources() }

internal val fontResources: Lazy<Map<String, FontResource>> = lazy { emptyFontResources() }

/**
 * Each getter unwraps its holder, so the first call pays the cost of building the map.
 */
public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResources.value

public val Res.allStringResources: Map<String, StringResource>
    get() = stringResources.value

public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResources.value

public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResources.value

public val Res.allFontResources: Map<String, FontResource>
    get() = fontResources.value
