/*
 * Wraps Boolean exists; UserAccountExistRequest supplies it as BaseRequest's type argument.
 */
package oblavio.com.education.api.request

data class UserCheckBindData(val exists: Boolean)
