package oblavio.com.education.utils

import android.content.Context
import androidx.fragment.app.Fragment
import com.github.library.utils.ext.router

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
