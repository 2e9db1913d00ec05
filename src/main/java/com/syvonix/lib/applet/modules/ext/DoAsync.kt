package com.syvonix.lib.applet.modules.ext

import java.util.concurrent.Future

/** The runtime's callers' name for [async]: [task] runs on the AsyncExecutor2 pool. */
fun <T> T.doAsync(
    onError: ((Throwable) -> Unit)? = defaultErrorHandler,
    task: AsyncResult<T>.() -> Unit
): Future<Unit> = async(onError, task)
