/*
 * Supplies the fixed majors-list path through a function object that ignores both its URL builder
 * and constants arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

/**
 * 专业列表接口路径
 *
 * ### Request
 * - **Method:** `GET`
 * - **Path:** `home/identify/getMajors`
 *
 */
internal object MajorsPathSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String =
        "home/identify/getMajors"

}
