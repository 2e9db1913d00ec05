/*
 * Specializes BaseRequest with RefreshTokenData as its type argument and adds no members.
 */
package oblavio.com.education.api.request

public class RefreshTokenRequest : BaseRequest<RefreshTokenData>() {

}
