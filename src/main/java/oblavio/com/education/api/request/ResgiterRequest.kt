/*
 * Specializes BaseRequest with RegisterData as its type argument and declares nothing else.
 */
package oblavio.com.education.api.request

public class ResgiterRequest : BaseRequest<RegisterData>() {
}
