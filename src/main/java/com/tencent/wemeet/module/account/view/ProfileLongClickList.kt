/*
 * Supplies the fixed item ids 1, 2 and 3, building a new list on each call.
 */
package com.tencent.wemeet.module.account.view

object ProfileLongClickList: () -> List<Int> {

    fun getItems(): List<Int> {
        return listOf<Int>(
            1,
            2,
            3,
        )
    }

    override fun invoke(): List<Int> {
        return getItems()
    }
}
