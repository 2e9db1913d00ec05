/*
 * Holds a course id and paging values until Ktor runs it as a url block, then writes them into the
 * request's URLBuilder.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * 直播课列表：追加请求路径及 cid、page、pagesize 参数
 */
class LiveCourseQueryAppender(private val client:UoocClient,
    courseId:String,
                              page:Int,
                              pageSize: Int):(URLBuilder, URLBuilder) -> Unit{
    private val courseId:String = courseId
    private val page = page
    private val pageSize = pageSize
    /**
     * Writes only to the first builder and never reads the second argument.
     */
    override fun invoke(builder: URLBuilder,postData: URLBuilder) {
        client.environment.segment(builder, LiveListPathBuilder)
        builder.parameters.append("cid",courseId)
        builder.parameters.append("page",page.toString())
        builder.parameters.append("pagesize",pageSize.toString())
    }
}
