/*
 * Decodes a course-category JSON payload with kotlinx.serialization into a two-level tree, mapping
 * snake_case and underscore-prefixed keys onto camelCase properties.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreditCategory(
    @SerialName("course_category")
    val courseCategory: List<CourseCategory>
) {
    /**
     * Only children has a default, so a category without that key still decodes, while every other
     * field must be present.
     */
    @Serializable
    data class CourseCategory(
        val children: List<Children> = emptyList(),
        @SerialName("icon_class")
        val iconClass: String,
        val id: String,
        @SerialName("_level")
        val level: Int,
        val name: String,
        val parent: String,
        val sort: String
    ) {
        /**
         * Children has no children list of its own, so the tree stops at two levels.
         */
        @Serializable
        data class Children(
            @SerialName("icon_class")
            val iconClass: String,
            val id: String,
            @SerialName("_level")
            val level: Int,
            val name: String,
            val parent: String,
            val sort: String
        )
    }
}
