/*
 * Builds lazy lookup maps from resource key to resource object and exposes them as extension
 * properties on Res. Only the drawable map gets entries, filled by
 * _collectCommonMainDrawable0Resources when it is first read. The string, string-array, plural and
 * font maps stay empty. LinkedHashMap keeps insertion order, so iterating a map follows the order
 * in which the collector added its entries.
 */
package io.github.quavevex.composeviews.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The map is built on the first read of allDrawableResources. At that point the collector reads
 * every drawable getter, so all of their lazy delegates are initialised too.
 */
@OptIn(InternalResourceApi::class)
private val drawableResourceMap: Map<String, DrawableResource> by lazy {
    val map = LinkedHashMap<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(map)
    map
}

private val stringResourceMap: Map<String, StringResource> by lazy {
    LinkedHashMap<String, StringResource>()
}

private val stringArrayResourceMap: Map<String, StringArrayResource> by lazy {
    LinkedHashMap<String, StringArrayResource>()
}

private val pluralStringResourceMap: Map<String, PluralStringResource> by lazy {
    LinkedHashMap<String, PluralStringResource>()
}

private val fontResourceMap: Map<String, FontResource> by lazy {
    LinkedHashMap<String, FontResource>()
}

internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResourceMap
internal val Res.allStringResources: Map<String, StringResource>
    get() = stringResourceMap
internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResourceMap
internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResourceMap
internal val Res.allFontResources: Map<String, FontResource>
    get() = fontResourceMap
