package oblavio.com.education.api.request

/**
 * Answer of the third-party bind check: the user token when the account is already bound.
 */
data class BindData(val token: String?)
