/*
 * Makes a stateful ViewGroup push each new state down: it walks its view tree and sets viewState
 * on every IStatefulView it finds, so those children react too.
 */
package com.tencent.wemeet.uikit.widget

import android.view.ViewGroup
import com.tencent.wemeet.uikit.binding.ViewTreeTraverser

interface IStatefulViewGroup : IStatefulView {

    override fun applyState(state: WMViewState) {
        if (this is ViewGroup) {
            // Passes the new state on to the stateful children.
            ViewTreeTraverser.walkViewTree(this) { child ->
                if (child is IStatefulView) {
                    child.viewState = state
                }
            }
        }
    }
}
