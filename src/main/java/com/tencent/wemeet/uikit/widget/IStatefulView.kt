package com.tencent.wemeet.uikit.widget

interface IStatefulView {

    /**
     * setViewState is the entry point; onStateChanged reacts to a state already applied.
     */
    fun setViewState(state: WMViewState)

    fun onStateChanged(state: WMViewState)
}
