/*
 * Registers three font resources under their names and defines each one as a lazily created
 * FontResource with a single unqualified variant. The collect function reads each property, which
 * runs its lazy initialiser, and stores the result in the caller's map. Each variant points to a
 * .ttf file under the shared prefix.
 */
@file:OptIn(InternalResourceApi::class)

package org.zennevex.compose.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("pingfangsc_medium", Res.font.pingfangsc_medium)
  map.put("pingfangsc_regular", Res.font.pingfangsc_regular)
  map.put("pingfangsc_semibold", Res.font.pingfangsc_semibold)
}

/**
 * The single ResourceItem has no qualifiers, so it matches in every environment, and an offset and
 * size of -1 select the whole file rather than a slice of it.
 */
@delegate:ResourceContentHash(-126582851)
internal val Res.font.pingfangsc_medium: FontResource by lazy { FontResource("font:pingfangsc_medium", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${fontResourcePrefix}font/pingfangsc_medium.ttf", -1, -1),
    )) }

@delegate:ResourceContentHash(1697763987)
internal val Res.font.pingfangsc_regular: FontResource by lazy { FontResource("font:pingfangsc_regular", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${fontResourcePrefix}font/pingfangsc_regular.ttf", -1, -1),
    )) }

@delegate:ResourceContentHash(898484742)
internal val Res.font.pingfangsc_semibold: FontResource by lazy { FontResource("font:pingfangsc_semibold", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${fontResourcePrefix}font/pingfangsc_semibold.ttf", -1, -1),
    )) }

/**
 * This is the same directory prefix that Res.getUri and Res.readBytes prepend, so font paths
 * resolve next to the other resources.
 */
private const val fontResourcePrefix: String = "composeResources/org.zennevex.compose.resources/"
