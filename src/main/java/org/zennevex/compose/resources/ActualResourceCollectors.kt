/*
 * Builds name-keyed registries of drawable, string and font resources, each created only when
 * first read. Each collect function makes a fresh map and hands it to fill functions that put
 * entries under their resource names. The Lazy wrappers cache that map, and the Res extension
 * properties below delegate to them, so the first read of Res.allFontResources runs
 * collectFontResources once and later reads return the same map. The plural and string-array
 * registries stay empty because their factories only create maps.
 */
package org.zennevex.compose.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Lazy uses synchronized initialisation by default, so the map is built once even if several
 * threads read it first at the same time.
 */
@OptIn(InternalResourceApi::class)
internal val drawableResources: Lazy<MutableMap<String, DrawableResource>> = lazy { collectDrawableResources() }

@OptIn(InternalResourceApi::class)
internal val pluralStringResources: Lazy<MutableMap<String, PluralStringResource>> = lazy { createEmptyPluralStringMap() }

@OptIn(InternalResourceApi::class)
internal val stringResources: Lazy<MutableMap<String, StringResource>> = lazy { collectStringResources() }

@OptIn(InternalResourceApi::class)
internal val stringArrayResources: Lazy<MutableMap<String, StringArrayResource>> = lazy { createEmptyStringArrayMap() }

@OptIn(InternalResourceApi::class)
internal val fontResources: Lazy<MutableMap<String, FontResource>> = lazy { collectFontResources() }

@OptIn(InternalResourceApi::class)
fun collectDrawableResources(): MutableMap<String, DrawableResource> {
    val map = mutableMapOf<String, DrawableResource>()

    // Both passes write into the same map; if a later pass puts a key that is already present, the
    // later entry replaces the earlier one.
    _collectCommonMainDrawable0Resources(map)
    _collectCommonMainDrawable1Resources(map)
    
    return map
}

@Suppress("UNCHECKED_CAST")
fun createEmptyPluralStringMap(): MutableMap<String, PluralStringResource> = mutableMapOf()

@Suppress("UNCHECKED_CAST")
fun createEmptyStringArrayMap(): MutableMap<String, StringArrayResource> = mutableMapOf()

@Suppress("UNCHECKED_CAST")
@OptIn(InternalResourceApi::class)
fun collectStringResources(): MutableMap<String, StringResource> {
    val map = mutableMapOf<String, StringResource>()

    _collectCommonMainString0Resources(map)
    
    return map
}

@OptIn(InternalResourceApi::class)
fun collectFontResources(): MutableMap<String, FontResource> {
    val map = mutableMapOf<String, FontResource>()

    _collectCommonMainFont0Resources(map)
    
    return map
}

/**
 * Reading the property calls the Lazy's value; the declared type is the read-only Map, but the
 * object behind it is the mutable map the collector built.
 */
@Suppress("UnusedReceiverParameter")
val Res.allDrawableResources: Map<String, DrawableResource> by drawableResources
@Suppress("UnusedReceiverParameter")
val Res.allPluralStringResources: Map<String, PluralStringResource> by pluralStringResources
@Suppress("UnusedReceiverParameter")
val Res.allStringResources: Map<String, StringResource> by stringResources
@Suppress("UnusedReceiverParameter")
val Res.allStringArrayResources: Map<String, StringArrayResource> by stringArrayResources
@Suppress("UnusedReceiverParameter")
val Res.allFontResources: Map<String, FontResource> by fontResources
