/*
 * Declares six drawable resources, each a lazily created DrawableResource with a single XXHDPI
 * webp variant. Every resource follows the same chain. An internal Res.drawable extension getter
 * returns a private lazy delegate, and that delegate's initialiser calls an init_ function, which
 * builds the DrawableResource with an id prefixed by "drawable:".
 * _collectCommonMainDrawable0Resources registers all six under their bare names into a map
 * supplied by the caller. Because it reads through the getters, it forces every delegate. The
 * ResourceContentHash annotations attach a hash for each resource to its delegate.
 */
@file:OptIn(InternalResourceApi::class)

package io.github.quavevex.composeviews.generated.resources

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * The instance is created once, on the first access through compose_views_password_hide. Kotlin's
 * default lazy is synchronized, so concurrent first reads still build only one instance.
 */
@delegate:ResourceContentHash(hash = -98719158)
private val passwordHide: DrawableResource by 
    lazy { init_compose_views_password_hide() }

@delegate:ResourceContentHash(hash = -689529293)
private val passwordShow: DrawableResource by 
    lazy { init_compose_views_password_show() }

@delegate:ResourceContentHash(hash = -974392439)
private val refreshLayoutArrow: DrawableResource by 
    lazy { init_compose_views_refresh_layout_arrow() }

@delegate:ResourceContentHash(hash = 1915530372)
private val refreshLayoutLoading: DrawableResource by 
    lazy { init_compose_views_refresh_layout_loading() }

@delegate:ResourceContentHash(hash = 1287495858)
private val starBarStar: DrawableResource by 
    lazy { init_star_bar_star() }

@delegate:ResourceContentHash(hash = 796792182)
private val starBarStarSelect: DrawableResource by 
    lazy { init_star_bar_star_select() }

/**
 * Keys are the resource names without the "drawable:" prefix that each id carries. For example,
 * "star_bar_star" maps to the resource whose id is "drawable:star_bar_star". Because put is used,
 * an existing entry with the same key is replaced.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("compose_views_password_hide", Res.drawable.compose_views_password_hide)
  map.put("compose_views_password_show", Res.drawable.compose_views_password_show)
  map.put("compose_views_refresh_layout_arrow", Res.drawable.compose_views_refresh_layout_arrow)
  map.put("compose_views_refresh_layout_loading", Res.drawable.compose_views_refresh_layout_loading)
  map.put("star_bar_star", Res.drawable.star_bar_star)
  map.put("star_bar_star_select", Res.drawable.star_bar_star_select)
}

/**
 * Builds a resource with exactly one variant, qualified only by XXHDPI density. The id and the
 * file path both come from the resource name, so renaming the file means changing both here and
 * the key in the collector.
 */
@OptIn(InternalResourceApi::class)
internal fun init_compose_views_password_hide(): DrawableResource =
    DrawableResource(
      "drawable:compose_views_password_hide",
      setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(DensityQualifier.XXHDPI),
    "composeResources/io.github.quavevex.composeviews.generated.resources/drawable-xxhdpi/compose_views_password_hide.webp",
    -1, -1),
      )
    )

/**
 * Returns the private lazy delegate, so the first access runs init_compose_views_password_hide and
 * every later access returns that same instance.
 */
@InternalResourceApi
internal val Res.drawable.compose_views_password_hide: DrawableResource
  get() = passwordHide

@OptIn(InternalResourceApi::class)
internal fun init_compose_views_password_show(): DrawableResource =
    DrawableResource(
      "drawable:compose_views_password_show",
      setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(DensityQualifier.XXHDPI),
    "composeResources/io.github.quavevex.composeviews.generated.resources/drawable-xxhdpi/compose_views_password_show.webp",
    -1, -1),
      )
    )

@InternalResourceApi
internal val Res.drawable.compose_views_password_show: DrawableResource
  get() = passwordShow

@OptIn(InternalResourceApi::class)
internal fun init_compose_views_refresh_layout_arrow(): DrawableResource =
    DrawableResource(
      "drawable:compose_views_refresh_layout_arrow",
      setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(DensityQualifier.XXHDPI),
    "composeResources/io.github.quavevex.composeviews.generated.resources/drawable-xxhdpi/compose_views_refresh_layout_arrow.webp",
    -1, -1),
      )
    )

@InternalResourceApi
internal val Res.drawable.compose_views_refresh_layout_arrow: DrawableResource
  get() = refreshLayoutArrow

@OptIn(InternalResourceApi::class)
internal fun init_compose_views_refresh_layout_loading(): DrawableResource =
    DrawableResource(
      "drawable:compose_views_refresh_layout_loading",
      setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(DensityQualifier.XXHDPI),
    "composeResources/io.github.quavevex.composeviews.generated.resources/drawable-xxhdpi/compose_views_refresh_layout_loading.webp",
    -1, -1),
      )
    )

@InternalResourceApi
internal val Res.drawable.compose_views_refresh_layout_loading: DrawableResource
  get() = refreshLayoutLoading

/**
 * Like its siblings, this declares only one density variant, so no other density has a separate
 * file for this image.
 */
@OptIn(InternalResourceApi::class)
internal fun init_star_bar_star(): DrawableResource =
    DrawableResource(
      "drawable:star_bar_star",
      setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(DensityQualifier.XXHDPI),
    "composeResources/io.github.quavevex.composeviews.generated.resources/drawable-xxhdpi/star_bar_star.webp",
    -1, -1),
      )
    )

@InternalResourceApi
internal val Res.drawable.star_bar_star: DrawableResource
  get() = starBarStar

@OptIn(InternalResourceApi::class)
internal fun init_star_bar_star_select(): DrawableResource =
    DrawableResource(
      "drawable:star_bar_star_select",
      setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(DensityQualifier.XXHDPI),
    "composeResources/io.github.quavevex.composeviews.generated.resources/drawable-xxhdpi/star_bar_star_select.webp",
    -1, -1),
      )
    )

/**
 * The last getter in the chain. The collector reads it and so initialises starBarStarSelect.
 */
@InternalResourceApi
internal val Res.drawable.star_bar_star_select: DrawableResource
  get() = starBarStarSelect
