package oblavio.com.education.api.request

/**
 * 获取学校的返回结果
 */
class GetSchoolsRequest : BaseRequest<List<SchoolData>>()
