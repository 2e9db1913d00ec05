/*
 * Acts as the root of the resource accessors. getUri and readBytes put the module's
 * composeResources directory in front of a relative path, and the nested objects serve as
 * receivers for extension properties such as Res.drawable.
 */
package io.github.quavevex.composeviews.generated.resources

import java.net.URISyntaxException

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal object Res {
  /**
   * Declares URISyntaxException for a combined path that does not form a valid URI.
   */
  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("composeResources/io.github.quavevex.composeviews.generated.resources/$path")

  public suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/io.github.quavevex.composeviews.generated.resources/$path")

  internal object drawable

  internal object string

  internal object array

  internal object plurals

  internal object font
}
