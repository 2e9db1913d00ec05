/*
 * Serves as the resource entry point. The nested objects are only receivers for extension
 * properties such as Res.font.pingfangsc_medium, and the two functions prefix a relative path with
 * the resource directory.
 */
package org.zennevex.compose.resources

import org.jetbrains.compose.resources.InternalResourceApi

@OptIn(InternalResourceApi::class)
object Res {
  object drawable

  object font

  object string

  object plurals

  object array

  fun getUri(path: String): String = org.jetbrains.compose.resources.getResourceUri("composeResources/org.zennevex.compose.resources/$path")

  suspend fun readBytes(path: String): ByteArray = org.jetbrains.compose.resources.readResourceBytes("composeResources/org.zennevex.compose.resources/$path")
}
