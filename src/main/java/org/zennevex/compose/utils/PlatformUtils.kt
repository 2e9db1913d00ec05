/*
 * Installs an app crash callback ahead of the existing default uncaught-exception handler, and
 * wraps thread-name and clock lookups.
 */
package org.zennevex.compose.utils

object PlatformUtils {

  fun setDefaultUncaughtExceptionHandler(handler: (Any, Throwable) -> Unit) {
    // Captured before it is replaced, so the previous handler still runs after the callback.
    val default = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { t, e ->
      dispatchUncaughtException(
        function = handler,
        handler = default,
        thread = t,
        throwable = e
      )
    }
  }

  private fun dispatchUncaughtException(
    function: (Any, Throwable)-> Unit,
    handler: Thread.UncaughtExceptionHandler?,
    thread: Thread,
    throwable: Throwable
  ) {
    // A failing callback is printed and ignored, so the previous handler still gets the original
    // throwable.
    try {
      function(thread, throwable)
    }catch (e: Exception) {
      e.printStackTrace()
    }
    handler?.uncaughtException(thread, throwable)
  }

  val currentThreadName get() = Thread.currentThread().name

  fun currentTimeMillis() = System.currentTimeMillis()
}
