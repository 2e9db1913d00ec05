/*
 * Holds menu header data: image, nickname, login and authentication state.
 */
package oblavio.com.education.model

data class MainMenuItem(var imgUrl: Any, var nick:String, var isLogin:Boolean, var isAuth:Boolean, var authDescription:String)
