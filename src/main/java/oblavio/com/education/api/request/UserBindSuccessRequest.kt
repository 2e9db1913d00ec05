/*
 * Binds BaseRequest to BindSuccessData; the class declares no body.
 */
package oblavio.com.education.api.request

class UserBindSuccessRequest : BaseRequest<BindSuccessData>()
