package oblavio.com.education.api.request

/**
 * 调用重置密码接口返回的数据
 */
data class ForgetData(val passwd: String)
