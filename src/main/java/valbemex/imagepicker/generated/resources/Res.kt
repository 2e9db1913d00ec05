/*
 * Res groups this package's resources under nested receiver objects, and its functions prepend the
 * package's resource folder to a relative path.
 */
package valbemex.imagepicker.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
object Res {
  public object drawable

  public object string

  public object plurals

  public object array

  public object font

  /**
   * This prefix has to stay identical to resourcePathPrefix, or URIs and bytes would resolve
   * elsewhere.
   */
  public fun getUri(path: String): String =
      getResourceUri("composeResources/valbemex.imagepicker.generated.resources/$path")

  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/valbemex.imagepicker.generated.resources/$path")
}
