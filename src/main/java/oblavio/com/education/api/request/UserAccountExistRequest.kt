/*
 * Binds BaseRequest to UserCheckBindData, which holds one Boolean, exists.
 */
package oblavio.com.education.api.request

class UserAccountExistRequest : BaseRequest<UserCheckBindData>()
