package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class TaskPaperUrlConfigurator(
    private val uoocClient: UoocClient,
    private val tid: Int
) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * Only builder is modified; the path segment is set before the tid query parameter is appended.
     */
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        uoocClient.environment.segment(builder, TaskPaperPathProvider)
        builder.parameters.append("tid", tid.toString())
    }
}
