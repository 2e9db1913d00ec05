/*
 * Holds the passwd and token strings as immutable data-class properties.
 */
package oblavio.com.education.api.request

data class RegisterData(val passwd: String, val token: String)
