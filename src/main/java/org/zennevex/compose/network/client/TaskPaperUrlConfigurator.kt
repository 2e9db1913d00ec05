package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class TaskPaperUrlConfigurator(
    private val uoocClient: UoocClient,
    private val tid: Int
) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * Only p1 is modified; the path segment is set before the tid query parameter is appended.
     */
    override fun invoke(p1: URLBuilder, p2: URLBuilder) {
        uoocClient.environment.segment(p1, TaskPaperPathProvider)
        p1.parameters.append("tid", tid.toString())
    }
}
