package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Future

val defaultErrorHandler: ((Throwable) -> Unit) = {
    it.printStackTrace()
}

/**
 * Runs inline on the main looper. Elsewhere it posts and returns Unit before the block runs.
 */
fun runOnMainThread(context: Context, block: Context.() -> Unit) =
    if (Looper.getMainLooper() === Looper.myLooper()) {
        context.block()
    } else {
        MainHandler.handler.apply {
            post {
                block(context)
            }
        }
        Unit
    }

/**
 * The same for a context's own code: block gets the context, inline on the main looper, posted
 * from elsewhere.
 */
@JvmName("runOnMainThreadOf")
fun Context.runOnMainThread(block: (Context) -> Unit) = runOnMainThread(this) { block(this) }

/**
 * The block runs on the AsyncExecutor2 pool. A null onError discards thrown errors.
 */
fun <T> T.async(
    onError: ((Throwable) -> Unit)? = defaultErrorHandler,
    block: AsyncResult<T>.() -> Unit
): Future<Unit> {
    val weakRef = AsyncResult(WeakReference(this))

    return AsyncExecutor2.submit {
        try {
            weakRef.block()
        } catch (e: Throwable) {
            onError?.invoke(e)
        }
    }
}

/**
 * The main-thread helper under the name the API modules call it by.
 */
object AsyncExecutor {

    /** Runs [block] on the main thread: inline when already there, else posted. */
    @JvmStatic
    fun runOnUiThread(context: Context, block: Context.() -> Unit) = runOnMainThread(context, block)

    @JvmStatic
    fun <T> execute(receiver: T, onError: ((Throwable) -> Unit)? = defaultErrorHandler, task: AsyncResult<T>.() -> Unit): Future<Unit> =
        receiver.async(onError, task)
}
