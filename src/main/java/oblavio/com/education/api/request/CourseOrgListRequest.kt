/*
 * Types BaseRequest with a list of CourseOrgListData entries and adds no members of its own.
 */
package oblavio.com.education.api.request

class CourseOrgListRequest : BaseRequest<List<CourseOrgListData>>() {
}
