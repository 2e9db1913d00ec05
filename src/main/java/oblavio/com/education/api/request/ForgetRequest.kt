package oblavio.com.education.api.request

/**
 * 重置密码的回复
 */
class ForgetRequest : BaseRequest<ForgetData>()
