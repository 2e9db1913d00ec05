/*
 * Events sent to lifecycle listeners; name is the logged label (CREATED logs as "CREATE"), and
 * reason comes from the caller except for PRE_CREATE and CREATED, which use "view created".
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

sealed class ViewModelLifecycleEvent(val name: String, val reason: String) {
    internal class PRE_CREATE(internal val moduleName: String) : ViewModelLifecycleEvent("PRE_CREATE", "view created")
    object CREATED : ViewModelLifecycleEvent("CREATE", "view created")
    class ATTACHED(reason: String) : ViewModelLifecycleEvent("ATTACHED", reason)
    class DETACHED(reason: String) : ViewModelLifecycleEvent("DETACHED", reason)
    class DESTROYED(reason: String) : ViewModelLifecycleEvent("DESTROYED", reason)
}
