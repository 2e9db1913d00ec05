/*
 * Throwable handler whose sole effect is printing the given throwable's stack trace.
 */
package com.baijiayun.liveuibase.graphiclive

private object StackTracePrinter3 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
