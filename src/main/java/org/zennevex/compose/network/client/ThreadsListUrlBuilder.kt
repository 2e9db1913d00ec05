/*
 * Acts as a function object that fills a URL builder for the thread-list endpoint. The environment
 * sets the path, then query parameters are appended from the constructor values, and originUrl is
 * not read.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class ThreadsListUrlBuilder(
    private val client: UoocClient,
    private val cid: Int,
    private val page: Int,
    private val pageSize: Int,
    private val type: String,
    private val my: String,
    private val cream: String,
    private val onlyTeacher: String,
    private val isAiReply: String
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, originUrl: URLBuilder) {
        urlBuilder.run {
            client.environment.segment(this) { "home/threads/list" }
            parameters.append("catalog_id", "")
            parameters.append("cid", "$cid")
            parameters.append("page", "$page")
            // Several query names differ in case from the properties, such as pagesize and
            // onlyteacher.
            parameters.append("pagesize", "$pageSize")
            parameters.append("type", type)
            parameters.append("my", my)
            parameters.append("cream", cream)
            parameters.append("onlyteacher", onlyTeacher)
            parameters.append("is_ai_reply", isAiReply)
        }
    }
}
