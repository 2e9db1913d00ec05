package com.tencent.wemeet.uikit.widget

interface IStatefulView {

    /**
     * Setting viewState is the entry point; applyState reacts to a state already applied.
     */
    var viewState: WMViewState

    fun applyState(state: WMViewState)
}
