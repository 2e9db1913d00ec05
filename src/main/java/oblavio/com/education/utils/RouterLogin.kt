package oblavio.com.education.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.github.library.utils.ext.router
import com.github.library.utils.ext.routerForResult

/**
 * Opens a screen by name (as [router] does) only for a signed-in user; otherwise the log-in
 * screen opens first and the screen follows once the user has signed in (through
 * [LoginUtils.isLogin]).
 */
fun Context.routerLogin(className: String, vararg pairs: Pair<String, Any?>) {
    LoginUtils.isLogin(this) { router(className, *pairs) }
}

fun Fragment.routerLogin(className: String, vararg pairs: Pair<String, Any?>) {
    requireContext().routerLogin(className, *pairs)
}

@JvmName("routerLoginFrom")
fun routerLogin(context: Context, className: String, vararg pairs: Pair<String, Any?>) = context.routerLogin(className, *pairs)

@JvmName("routerLoginFrom")
fun routerLogin(fragment: Fragment, className: String, vararg pairs: Pair<String, Any?>) = fragment.routerLogin(className, *pairs)

/** [routerLogin] for a screen whose result comes back to this activity under [requestCode]. */
fun Activity.routerForResultLogin(className: String, requestCode: Int, vararg pairs: Pair<String, Any?>) {
    LoginUtils.isLogin(this) { routerForResult(className, requestCode, *pairs) }
}

/** Runs [action] for a signed-in user; otherwise the log-in screen opens first and [action] follows once the user has signed in. */
fun Context.checkLogin(action: () -> Unit) = LoginUtils.isLogin(this, action)
