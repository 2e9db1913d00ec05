package com.tencent.wemeet.sdk.appcommon.mvvm

import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

/**
 * Forwards the given Activity lifecycle [event] to each [MVVMView] through
 * [MVVMView.onActivityLifecycleEvent].
 */
internal class DispatchLifecycleEventAction(private val event: Lifecycle.Event) :
    (MVVMView<*>, StatefulViewModel) -> Unit {
    /**
     * The model argument is unused; only the view receives the event, so models see nothing unless
     * the view forwards it.
     */
    override fun invoke(view: MVVMView<*>, model: StatefulViewModel) {
        view.onActivityLifecycleEvent(event)
    }
}
