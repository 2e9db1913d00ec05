/*
 * Joins two partial functions: the result accepts what either one accepts, and the left one wins
 * when both do.
 */
package com.tencent.wemeet.jnilib.base

infix fun <P, R> PartialFunction<in P, out R>.orElse(that: PartialFunction<in P, out R>): PartialFunction<P, R> {
    return PartialFunction(canProcess = { p: P -> this.isDefinedAt(p) || that.isDefinedAt(p) }) { p: P ->
        if (this.isDefinedAt(p)) this.invoke(p) else that.invoke(p)
    }
}
