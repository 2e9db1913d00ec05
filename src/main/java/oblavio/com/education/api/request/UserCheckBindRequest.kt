/*
 * Binds BaseRequest to BindData, unlike UserAccountExistRequest which uses UserCheckBindData.
 */
package oblavio.com.education.api.request

class UserCheckBindRequest : BaseRequest<BindData>()
