/*
 * Only logs the failed refresh, so the stored token stays as it was.
 */
package oblavio.com.education.ui.presenter

import android.util.Log

internal object RefreshUserTokenError : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Log.e("用户token","$e")
    }
}
