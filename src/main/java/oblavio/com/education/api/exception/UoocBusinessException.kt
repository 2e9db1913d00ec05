/*
 * A Throwable carrying a server error message and numeric code, default -1.
 */
package oblavio.com.education.api.exception

class UoocBusinessException(
  message: String,
  val code: Int = -1

) :
  Throwable(message)
