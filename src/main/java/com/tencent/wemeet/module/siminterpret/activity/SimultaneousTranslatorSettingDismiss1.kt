/*
 * A function object that dismisses the given fragment each time it is invoked with no arguments.
 */
package com.tencent.wemeet.module.siminterpret.activity

internal class SimultaneousTranslatorSettingDismiss1 constructor(private val fragment: SimultaneousTranslatorSettingFragment) : () -> Unit {
    fun dismissFragment() {
        fragment.dismiss()

    }

    override fun invoke() = dismissFragment()
}
