/*
 * Event that carries the new flag posted by BigScreenChangeProperty.
 */
package com.tencent.wemeet.module.misc.layout

class BigScreenEvent(internal var isBigger: Boolean = false) {
    fun getIsBigger() = isBigger
}
