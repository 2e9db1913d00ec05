/*
 * Returns a fixed relative path for the video-learn mark endpoint and ignores both the builder and
 * the constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

object MarkVideoLearnPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/learn/markVideoLearn"
    }
}
