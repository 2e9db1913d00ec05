package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

/**
 * Both arguments are ignored; the path is always the same fixed string.
 */
internal val UserTodoPath = { _: URLBuilder,
                              _: NetworkConstants ->
    "home/member/userTodo"
}
