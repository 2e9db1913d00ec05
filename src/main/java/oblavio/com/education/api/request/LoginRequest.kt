/*
 * Specializes BaseRequest with LoginData as its type argument and adds no members of its own.
 */
package oblavio.com.education.api.request

class LoginRequest : BaseRequest<LoginData>()
