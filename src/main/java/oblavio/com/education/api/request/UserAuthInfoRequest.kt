/*
 * Binds BaseRequest to a List of AccountAuthData, declaring nothing else.
 */
package oblavio.com.education.api.request

class UserAuthInfoRequest : BaseRequest<List<AccountAuthData>>()
