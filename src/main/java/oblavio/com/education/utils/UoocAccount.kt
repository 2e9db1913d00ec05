/*
 * Holds the signed-in user's profile and flags. After each change made through a setter or through
 * setAuth/setLogin, it assigns itself to AccountUtil.account. Property initializers bypass the
 * custom setters, so building an instance does not trigger that assignment; only later writes do.
 * The token is also mirrored into userFlag, which is delegated to Pref under the key "userFlag".
 */
package oblavio.com.education.utils

import com.github.library.utils.ext.Pref
import com.github.library.utils.impl.IUoocNoProguard

class UoocAccount : IUoocNoProguard {

    /**
     * Only the userToken setter writes this, so it always follows the latest token rather than
     * holding a value of its own.
     */
    private var userFlag by Pref("userFlag", "")

    var id: String? = ""
        set(value) {
            field = value
            saveAccount()
        }
    var email: String? = ""
        set(value) {
            field = value
            saveAccount()
        }
    var name: String? = ""
        set(value) {
            field = value
            saveAccount()
        }
    var avatar: Any? = ""
        set(value) {
            field = value
            saveAccount()
        }
    var nick: String? = ""
        set(value) {
            field = value
            saveAccount()
        }
    var phone: String? = ""
        set(value) {
            field = value
            saveAccount()
        }
    var rawPhone: String? = ""
        set(value) {
            field = value
            saveAccount()
        }
    var birthday: String? = ""
        set(value) {
            field = value
            saveAccount()
        }
    var province: String? = ""
        set(value) {
            field = value
            saveAccount()
        }
    var city: String? = ""
        set(value) {
            field = value
            saveAccount()
        }
    /**
     * Unlike the other properties, this one is non-null. Each write updates the field, copies the
     * value to userFlag, and then saves the account.
     */
    var userToken: String = ""
        set(value) {
            field = value
            userFlag = value
            saveAccount()
        }

    fun isAuth(): Boolean {
        return isAuth
    }

    /**
     * isAuth and isLogin are private fields exposed through these functions, so every change to
     * them still goes through saveAccount.
     */
    fun setAuth(auth: Boolean) {
        isAuth = auth
        saveAccount()
    }

    private var isAuth = false

    fun isLogin(): Boolean {
        return isLogin
    }

    fun setLogin(login: Boolean) {
        isLogin = login
        saveAccount()
    }

    private var isLogin = false

    var gender: Int? = 0
        set(value) {
            field = value
            saveAccount()
        }
    var genderDescription: String = ""
        set(value) {
            field = value
            saveAccount()
        }
    var authStatus: Int = -1
        set(value) {
            field = value
            saveAccount()
        }
    var authDescription: String = ""
        set(value) {
            field = value
            saveAccount()
        }

    var bind_qq = false
        set(value) {
            field = value
            saveAccount()
        }
    var bind_weixin = false
        set(value) {
            field = value
            saveAccount()
        }

    var isStudent = true
        set(value) {
            field = value
            saveAccount()
        }

    var isTeacher = false
        set(value) {
            field = value
            saveAccount()
        }

    /**
     * Every setter ends here, so AccountUtil.account is reassigned once for each single-field
     * change; setting ten fields in a row makes ten assignments.
     */
    private fun saveAccount() {
        AccountUtil.account = this
    }
}
