/*
 * Holds the current account in a Pref-delegated property and offers helpers that fill its display
 * fields or reset it. updateNullMessage reads string and mipmap resources to set nick, avatar and
 * the two description fields, so it needs a Context. clearAccount empties userFlag, swaps in a
 * fresh UoocAccount and posts a Refresh_UserInfo_Success event.
 */
package oblavio.com.education.utils

import android.content.Context

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.Pref

import oblavio.com.education.R

object AccountUtil {
    private var uoocAccount: UoocAccount by Pref(null, UoocAccount())
    var account: UoocAccount
        get() = uoocAccount
        set(value) {
            uoocAccount = value
        }

    /** The account, for callers that read it through the getter's name. */
    @JvmName("currentAccount")
    fun getAccount(): UoocAccount = account


    fun updateNullMessage(context: Context) {
        val account = account
        var nick =
            context.getString(if (account.isLogin()) R.string.account_login_nick else R.string.account_unLogin_nick)
        // Null, empty and the four listed placeholder strings are replaced by the nick resource
        // chosen by login state; any other nick is kept.
        when (account.nick) {
            null, "Not logged in", "No nickname", "", "未登录", "暂无昵称" -> account.nick = nick
        }
        // Accounts that are not logged in always get the default head, whatever avatar was stored;
        // logged-in accounts get it only when the avatar is null or empty.
        if (account.avatar == null || account.avatar == "") {
            account.avatar = R.mipmap.ic_default_head
        } else {
            if (!account.isLogin()) account.avatar = R.mipmap.ic_default_head
        }

        // Any unlisted status, for example 0, falls back to the same text as 30.
        val authStatusResId = when (account.authStatus) {
            10 -> R.string.account_auth_10
            20 -> R.string.account_auth_20
            30 -> R.string.account_auth_30
            40 -> R.string.account_auth_40
            50 -> R.string.account_auth_50
            -1 -> R.string.account_auth_1
            else -> R.string.account_auth_30
        }
        account.authDescription = context.getString(authStatusResId)
        val genderResId = when (account.gender) {
            1 -> R.string.my_basic_sex_man
            2 -> R.string.my_basic_sex_woman
            else -> R.string.my_basic_sex_none
        }
        account.genderDescription = context.getString(genderResId)
    }

    fun clearAccount() {
        userFlag = ""
        account = UoocAccount()
        sendEvent(Event.obtain(Refresh_UserInfo_Success))
    }

    private var userFlag: String by Pref(UserFlag, "")
}
