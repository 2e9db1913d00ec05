/*
 * Res anchors this package's resources: its nested objects are the receivers that resource
 * properties extend, and its functions prefix a relative path before the lookup.
 */
package garsarel.filepicker.generated.resources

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
   * Example: drawable/folder_24px.xml becomes
   * composeResources/garsarel.filepicker.generated.resources/drawable/folder_24px.xml.
   */
  public fun getUri(path: String): String =
      getResourceUri("composeResources/garsarel.filepicker.generated.resources/$path")

  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/garsarel.filepicker.generated.resources/$path")
}
