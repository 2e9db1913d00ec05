/*
 * Fills the request URL builder for the course list. sdykClient.buildUrl first applies the
 * environment with CourseListPath, then examType, level, termCode, teachingPlanId and a fixed
 * hasMooc of "0" are appended as query parameters.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

class CourseListUrlBuilder(private val sdykClient: SdykClient,private val examType:Int,private val level:Int,private val termCode:String,private val teachingPlanId:Int) : (URLBuilder, URLBuilder) -> Unit {
    private fun URLBuilder.addQueryParams(serverType: URLBuilder, definedPath: URLBuilder) {
        sdykClient.buildUrl(sdykClient.environment,this,CourseListPath)
        parameters.apply {
            append("examType",examType.toString())
            append("level",level.toString())
            append("termCode",termCode)
            append("hasMooc","0")
            append("teachingPlanId",teachingPlanId.toString())
        }
    }

    override fun invoke(builder: URLBuilder, baseBuilder: URLBuilder) {
        builder.addQueryParams(builder, baseBuilder)
    }
}
