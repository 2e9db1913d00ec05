/*
 * Throwable handler that prints the received throwable's stack trace and does nothing else.
 */
package com.baijiayun.liveuibase.graphiclive

private object StackTracePrinter1 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
