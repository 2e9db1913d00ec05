/*
 * Resolves paths under a fixed composeResources prefix, either to a URI with getUri or to raw
 * bytes with readBytes, which suspends and so must be called from a coroutine. The nested objects
 * are empty namespaces.
 */
package quavotec.refresh_indicator_lottie.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
    @OptIn(InternalResourceApi::class)
    public fun getUri(path: String): String = getResourceUri("composeResources/quavotec.refresh_indicator_lottie.generated.resources/$path")

    @OptIn(InternalResourceApi::class)
    public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/quavotec.refresh_indicator_lottie.generated.resources/$path")

    public object array

    public object drawable

    public object font

    public object plurals

    public object string
}
