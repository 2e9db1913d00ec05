package oblavio.com.education.api.request

/**
 * 获取学校下面的学院的返回结果
 */
class GetCollegesRequest : BaseRequest<CollegesData>()
