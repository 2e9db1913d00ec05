/*
 * Models the sign-in check reply as a BaseRequest carrying one integer is_sign field.
 */
package oblavio.com.education.api.request

/**
 * 查询是否点名成功的回复
 */
class CourseSigninResponse : BaseRequest<CourseSigninResponse.CourseSigninData>() {
    data class CourseSigninData(val is_sign: Int)
}
