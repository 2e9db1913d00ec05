/*
 * Factory that builds a new SpeakViewModel from the fragment's routerViewModel, which is read when
 * the factory is invoked, not when it is constructed.
 */
package com.baijiayun.liveuibase.panel

import com.baijiayun.liveuibase.viewmodel.SpeakViewModel

internal class BaseSpeakViewModelInitializer(
    private val fragment: BaseSpeakFragment
) : () -> SpeakViewModel {
    override fun invoke(): SpeakViewModel = SpeakViewModel(
        fragment.routerViewModel
    )
}
