/*
 * Exposes one name-keyed map per resource kind (drawables, strings, string arrays, plurals and
 * fonts) as an extension property on Res. Each property delegates to a top-level Lazy whose
 * initializer calls the matching create function. The map is therefore built on first read, and
 * the same instance is returned afterwards.
 */
package quavotec.refresh_indicator_lottie.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * lazy with no mode argument uses synchronized initialization, so concurrent first reads still run
 * createDrawableResourceMap once. The other four holders follow the same pattern.
 */
public val drawableResources: Lazy<Map<String, DrawableResource>> = lazy {
    createDrawableResourceMap()
}

public val stringResources: Lazy<Map<String, StringResource>> = lazy {
    createStringResourceMap()
}

public val stringArrayResources: Lazy<Map<String, StringArrayResource>> = lazy {
    createStringArrayResourceMap()
}

public val pluralStringResources: Lazy<Map<String, PluralStringResource>> = lazy {
    createPluralStringResourceMap()
}

public val fontResources: Lazy<Map<String, FontResource>> = lazy {
    createFontResourceMap()
}

/**
 * Returns an empty map, so a lookup by any name yields null. The mutable map is handed out only as
 * a read-only Map.
 */
public fun createDrawableResourceMap(): Map<String, DrawableResource> = mutableMapOf<String, DrawableResource>()

public fun createStringResourceMap(): Map<String, StringResource> = mutableMapOf<String, StringResource>()

public fun createStringArrayResourceMap(): Map<String, StringArrayResource> = mutableMapOf<String, StringArrayResource>()

public fun createPluralStringResourceMap(): Map<String, PluralStringResource> = mutableMapOf<String, PluralStringResource>()

public fun createFontResourceMap(): Map<String, FontResource> = mutableMapOf<String, FontResource>()

@get:JvmName("getAllDrawableResources")
public val Res.allDrawableResources: Map<String, DrawableResource> by drawableResources

@get:JvmName("getAllStringResources")
public val Res.allStringResources: Map<String, StringResource> by stringResources

@get:JvmName("getAllStringArrayResources")
public val Res.allStringArrayResources: Map<String, StringArrayResource> by stringArrayResources

@get:JvmName("getAllPluralStringResources")
public val Res.allPluralStringResources: Map<String, PluralStringResource> by pluralStringResources

@get:JvmName("getAllFontResources")
public val Res.allFontResources: Map<String, FontResource> by fontResources
