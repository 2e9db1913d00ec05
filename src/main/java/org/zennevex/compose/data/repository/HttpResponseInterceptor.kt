/*
 * Rebuilds a response's headers by passing every name and value through fixCorruptedString, adds
 * one header carrying the platform's OS user agent, and continues the pipeline with a response
 * built on the new headers.
 */
package org.zennevex.compose.data.repository

import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.util.pipeline.PipelineContext
import org.zennevex.compose.base.platform
import org.zennevex.compose.network.newResponse
import org.zennevex.compose.utils.fixCorruptedString

internal suspend fun interceptHttpResponse(pipelineContext: PipelineContext<HttpResponse, Unit>, ss: HttpResponse) {
    pipelineContext.subject.let { old ->
        val headers = old.headers
        val newHeaders = Headers.build {
            headers.forEach { name, values ->
                appendAll(name.fixCorruptedString(), values.map { it.fixCorruptedString() })
            }
            append("ktor修改的头", platform.osUserAgent)
        }
        // proceedWith replaces the pipeline subject, so later stages see this rebuilt response
        // instead of the original.
        val response = old.newResponse(newHeaders)
        // ✅ 使用新的 headers
        pipelineContext.proceedWith(response)
    }
}
