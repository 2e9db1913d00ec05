package oblavio.com.education.api.request

/**
 * Answer of a successful third-party bind: the user token of the bound account.
 */
data class BindSuccessData(val token: String?)
