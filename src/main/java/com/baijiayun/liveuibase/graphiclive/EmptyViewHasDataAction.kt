/*
 * Zero-argument function object whose invoke does nothing, serving as a no-op action.
 */
package com.baijiayun.liveuibase.graphiclive

private object EmptyViewHasDataAction : () -> Unit {
    override fun invoke() {
    }

}
