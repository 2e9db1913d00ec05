/*
 * Opens the web page screen with a URL, title, two string flags and an event id passed as intent
 * extras, and does nothing when the URL is empty. The second function only forwards to the first,
 * with the context as its first argument.
 */
@file:JvmName("CommonWebActivityKt")

package oblavio.com.education.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils

fun Context.routerWebView(url: String, title: String = "", handleBack: String = "true", useShare: String = "false", eventId: String = "") {
    if (TextUtils.isEmpty(url)) {
        return
    }
    // The flags are put as strings such as "true", not booleans, so the receiving side has to read
    // them as string extras.
    startActivity(Intent(this, CommonWebActivity::class.java).apply {
        putExtra("title", title)
        putExtra("url", url)
        putExtra("handleBack", handleBack)
        putExtra("useShare", useShare)
        putExtra("eventId", eventId)
    })
}

/** The same, called with the context as its first argument (the form the list binders use). */
@JvmName("routerWebViewFrom")
fun routerWebView(context: Context, url: String, title: String = "", handleBack: String = "true", useShare: String = "false", eventId: String = "") =
    context.routerWebView(url, title, handleBack, useShare, eventId)
