/*
 * Resolves paths under a fixed composeResources prefix, either to a URI string or to the file's
 * bytes through a suspend read.
 */
package webview.generated.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
object Res {
    @Throws(URISyntaxException::class)
    fun getUri(path: String): String =
        getResourceUri("composeResources/webview.generated.resources/" + path)

    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/webview.generated.resources/" + path)

    object array

    object drawable

    object font

    object plurals

    object string
}
