/*
 * Exposes the detector's HarmonyOS check as a no-argument boolean function, returning its answer
 * unchanged.
 */
package com.tencent.wemeet.sdk.os

internal object HarmonyOsCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return isHarmonyOS()
    }

    private fun isHarmonyOS(): Boolean {
        return ROMs.RomInfoDetector.isHarmonyOS()
    }

}
