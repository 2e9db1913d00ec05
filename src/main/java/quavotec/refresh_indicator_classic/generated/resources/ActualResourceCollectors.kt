/*
 * Exposes one name-keyed map per resource kind as extension properties on Res, each built lazily
 * on first access and then reused. The drawable and string maps are filled by the collector
 * functions, which add entries keyed by the bare resource name. The string-array, plural and font
 * maps are always empty here. Because each map sits behind a Lazy, the fill runs only once, and
 * every later read returns the same instance.
 */
package quavotec.refresh_indicator_classic.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin's default lazy mode is synchronized, so concurrent first reads still fill the map only
 * once.
 */
private val drawableResourcesLazy: Lazy<Map<String, DrawableResource>> = lazy { collectDrawableResources() }

public val Res.allDrawableResources: Map<String, DrawableResource> get() = drawableResourcesLazy.value

@OptIn(InternalResourceApi::class)
private fun collectDrawableResources(): MutableMap<String, DrawableResource> {
  val map = mutableMapOf<String, DrawableResource>()
  _collectCommonMainDrawable0Resources(map)
  return map
}

private val stringResourcesLazy: Lazy<Map<String, StringResource>> = lazy { collectStringResources() }

public val Res.allStringResources: Map<String, StringResource> get() = stringResourcesLazy.value

@OptIn(InternalResourceApi::class)
private fun collectStringResources(): MutableMap<String, StringResource> {
  val map = mutableMapOf<String, StringResource>()
  _collectCommonMainString0Resources(map)
  return map
}

/**
 * Empty because no collector contributes string arrays, so a lookup of any key returns null.
 */
private val stringArrayResourcesLazy: Lazy<Map<String, StringArrayResource>> = lazy { emptyStringArrayResources() }

public val Res.allStringArrayResources: Map<String, StringArrayResource> get() = stringArrayResourcesLazy.value

private fun emptyStringArrayResources(): MutableMap<String, StringArrayResource> = mutableMapOf()

private val pluralResourcesLazy: Lazy<Map<String, PluralStringResource>> = lazy { emptyPluralResources() }

public val Res.allPluralStringResources: Map<String, PluralStringResource> get() = pluralResourcesLazy.value

private fun emptyPluralResources(): MutableMap<String, PluralStringResource> = mutableMapOf()

private val fontResourcesLazy: Lazy<Map<String, FontResource>> = lazy { emptyFontResources() }

public val Res.allFontResources: Map<String, FontResource> get() = fontResourcesLazy.value

private fun emptyFontResources(): MutableMap<String, FontResource> = mutableMapOf()
