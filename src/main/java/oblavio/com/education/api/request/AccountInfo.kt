/*
 * An immutable record of one user account's profile, bind flags and identity entries, built with
 * every field supplied and none defaulted.
 */
package oblavio.com.education.api.request

/**
 * The openid, unionid_weixin and openid_weibo fields are typed Any, so they accept a value of any
 * type.
 */
data class AccountInfo(val id: String, val email: String, val phone: String, val nick: String, val name: String, val avatar: String, val gender: Int, val birthday: String, val province: String, val city: String,
                       val interests: List<Interest>, val status: String, val reg_from: String, val openid: Any, val unionid_weixin: Any, val openid_qq: String, val openid_weibo: Any,
                       val is_identify: Boolean, val rawPhone: String, val city_text: String, val province_text: String, val identiInfo: List<IdentiInfo>, val bind_qq: Boolean,
                       val bind_weixin: Boolean)
