/*
 * Turns a class name and key-value pairs into an Intent and starts it. classOf resolves the name,
 * bundleOf turns the pairs into the extras, and intent combines the two. The extension functions
 * then start that intent from a Context, Fragment or Activity, either plainly or with a request
 * code. A simple name needs Router.packages to be set first. For example, with packages ["a.b",
 * "c.d"] and routes {"home" to "MainActivity"}, "home" tries a.b.MainActivity and then
 * c.d.MainActivity.
 */
package com.github.library.utils.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Opens a screen by its class name: a full name, or a simple name (or a route of [Router.routes])
 * looked up in [Router.packages].
 * The pairs become the intent's extras.
 */
object Router {
    /** Packages searched, in order, for a simple class name. */
    @JvmStatic
    var packages: List<String> = emptyList()

    /** Routes whose screen class has another simple name (route to class name). */
    @JvmStatic
    var routes: Map<String, String> = emptyMap()

    fun classOf(className: String): Class<*> {
        // A dotted name skips both packages and routes, so a route key is only looked up when it
        // has no dot.
        if (className.contains('.')) return Class.forName(className)
        for (p in packages) {
            try {
                // The first package that loads the class wins, and a failure in an earlier package
                // is ignored.
                return Class.forName("$p.${routes[className] ?: className}")
            } catch (ignored: ClassNotFoundException) {
            }
        }
        // Also reached at once when packages is empty.
        throw ClassNotFoundException(className)
    }

    fun intent(context: Context, className: String, pairs: Array<out Pair<String, Any?>>): Intent =
        Intent(context, classOf(className)).apply { putExtras(bundleOf(pairs)) }

    fun bundleOf(pairs: Array<out Pair<String, Any?>>): Bundle = Bundle().apply {
        for ((key, value) in pairs) {
            // The order matters: String is tested before CharSequence, and Parcelable before
            // Serializable, so a value that matches both goes the first way.
            when (value) {
                // A null value is stored as a null String, so the key is still present in the
                // extras.
                null -> putString(key, null)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Double -> putDouble(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Bundle -> putBundle(key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                is IntArray -> putIntArray(key, value)
                else -> throw IllegalArgumentException("extra $key of type ${value.javaClass.name} cannot be put in an intent")
            }
        }
    }
}

fun Context.router(className: String, vararg pairs: Pair<String, Any?>) {
    val intent = Router.intent(this, className, pairs)
    // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
    // Activity, such as the Application.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Fragment.router(className: String, vararg pairs: Pair<String, Any?>) {
    // requireContext throws if the fragment is not attached.
    startActivity(Router.intent(requireContext(), className, pairs))
}

/**
 * Both overloads share one Java name and are told apart by their first parameter's type.
 */
@JvmName("routerFrom")
fun router(context: Context, className: String, vararg pairs: Pair<String, Any?>) = context.router(className, *pairs)

@JvmName("routerFrom")
fun router(fragment: Fragment, className: String, vararg pairs: Pair<String, Any?>) = fragment.router(className, *pairs)

fun Activity.routerForResult(className: String, requestCode: Int, vararg pairs: Pair<String, Any?>) {
    startActivityForResult(Router.intent(this, className, pairs), requestCode)
}

/**
 * Fragment.startActivityForResult is deprecated, and the suppression hides that warning.
 */
@Suppress("DEPRECATION")
fun Fragment.routerForResult(className: String, requestCode: Int, vararg pairs: Pair<String, Any?>) {
    startActivityForResult(Router.intent(requireContext(), className, pairs), requestCode)
}

@JvmName("routerForResultFrom")
fun routerForResult(activity: Activity, className: String, requestCode: Int, vararg pairs: Pair<String, Any?>) =
    activity.routerForResult(className, requestCode, *pairs)
