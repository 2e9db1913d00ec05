/*
 * Nested data classes describe a payload of course package types and a two-level category tree,
 * and Data is the type argument given to BaseRequest.
 */
package oblavio.com.education.api.request

class CourseCategoryRequest : BaseRequest<CourseCategoryRequest.Data>() {

    data class Data(val course_package_type: List<CoursePackageType>,
                    val course_category: List<CourseCategory>)

    data class CoursePackageType(val id: Int, val name: String)

    /**
     * The parent and sort fields are kept as strings, not numbers.
     */
    data class CourseCategory(val id: Int,
                              val parent: String,
                              val name: String,
                              val icon_class: String,
                              val sort: String,
                              val _level: Int,
                              val children: List<Children>)

    /**
     * Here id is a String, unlike CourseCategory.id, and there is no children list, so the tree
     * ends at this level.
     */
    data class Children(val id: String,
                        val parent: String,
                        val name: String,
                        val icon_class: String,
                        val sort: String,
                        val _level: Int)

}
