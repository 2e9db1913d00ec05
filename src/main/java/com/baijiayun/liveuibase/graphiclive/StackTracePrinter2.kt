/*
 * Throwable handler that only prints the stack trace of each error it receives.
 */
package com.baijiayun.liveuibase.graphiclive

private object StackTracePrinter2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
