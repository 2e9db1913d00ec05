/*
 * Copies the refreshed token from the response into the shared account and then logs a fixed note;
 * if data is null, the !! throws a NullPointerException before anything is stored.
 */
package oblavio.com.education.ui.presenter

import android.util.Log

import oblavio.com.education.api.request.RefreshTokenRequest
import oblavio.com.education.utils.AccountUtil

internal object RefreshUserTokenSuccess : (RefreshTokenRequest) -> Unit {

    override fun invoke(request: RefreshTokenRequest) {
        AccountUtil.account.userToken = request.data!!.token
        Log.e("用户token", "token refreshed")
    }
}
