// Stand-in for the Anko library (not served on Maven Central): the few helpers the project calls,
// a background task runner and two view properties.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor: ExecutorService = Executors.newCachedThreadPool()

/** Runs [task] on a background thread; a failure goes to [exceptionHandler] when given. */
fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            exceptionHandler?.invoke(e) ?: throw e
        }
    }
}

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) {
        setTextColor(value)
    }
