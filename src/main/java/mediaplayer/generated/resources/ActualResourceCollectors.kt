/*
 * Builds name-keyed maps of the generated resources and exposes them as extension properties on
 * Res. Each public Lazy wraps one map factory, and each Res.all* property delegates to one of
 * these Lazy values, so a factory runs once, on the first read of its property. Only the drawable
 * factory fills entries, through the common drawable collector. The font, string, string-array and
 * plural factories return empty maps.
 */
@file:OptIn(InternalResourceApi::class)

package mediaplayer.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The Lazy objects are public so callers can check isInitialized() without forcing a map to be
 * built.
 */
public val drawableResourcesLazy: Lazy<Map<String, DrawableResource>> = lazy { createDrawableResourceMap() }
public val stringResourcesLazy: Lazy<Map<String, StringResource>> = lazy { createStringResourceMap() }
public val stringArrayResourcesLazy: Lazy<Map<String, StringArrayResource>> =
    lazy { createStringArrayResourceMap() }
public val pluralStringResourcesLazy: Lazy<Map<String, PluralStringResource>> =
    lazy { createPluralStringResourceMap() }
public val fontResourcesLazy: Lazy<Map<String, FontResource>> = lazy { createFontResourceMap() }

/**
 * Delegating to the shared Lazy means every read of this property returns the same map instance.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource> by drawableResourcesLazy

internal val Res.allStringResources: Map<String, StringResource> by stringResourcesLazy

internal val Res.allStringArrayResources: Map<String, StringArrayResource> by stringArrayResourcesLazy

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by pluralStringResourcesLazy

internal val Res.allFontResources: Map<String, FontResource> by fontResourcesLazy

fun createFontResourceMap(): Map<String, FontResource> = mutableMapOf<String, FontResource>().apply {
}

fun createStringArrayResourceMap(): Map<String, StringArrayResource> = mutableMapOf<String, StringArrayResource>().apply {
}

fun createPluralStringResourceMap(): Map<String, PluralStringResource> = mutableMapOf<String, PluralStringResource>().apply {
}

fun createStringResourceMap(): Map<String, StringResource> = mutableMapOf<String, StringResource>().apply {
}

fun createDrawableResourceMap(): Map<String, DrawableResource> = mutableMapOf<String, DrawableResource>().apply {
    // The map built by apply is handed to the collector, which adds entries to it in place. The
    // result is returned typed as a read-only Map.
    _collectCommonMainDrawable0Resources(this)
}
