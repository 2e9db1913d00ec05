package oblavio.com.education.api.request

/**
 * 获取各个专业的返回结果
 */
class GetMajorsRequest : BaseRequest<List<MajorsData>>()
