/*
 * Opens the MMKV instance with ID "pip" each time it is invoked.
 */
package com.baijiayun.liveuibase.speaklist.item

import com.tencent.mmkv.MMKV

internal object RemoteItemMmkv : () -> MMKV {
    override fun invoke(): MMKV = MMKV.mmkvWithID("pip")
}
