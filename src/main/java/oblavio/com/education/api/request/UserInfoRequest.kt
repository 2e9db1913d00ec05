package oblavio.com.education.api.request

/**
 * 获取用户信息
 */
class UserInfoRequest : BaseRequest<AccountInfo>()
