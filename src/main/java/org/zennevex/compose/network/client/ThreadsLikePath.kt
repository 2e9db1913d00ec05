package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

//点赞/取消赞
internal val ThreadsLikePath: URLBuilder.(constants: NetworkConstants) -> String = {
    "Home/threads/like"
}
