/*
 * Holds the exp number, a token string and a remember flag.
 */
package oblavio.com.education.api.request

data class RefreshTokenData(val exp: Int, val token: String, val remember: Boolean)
