/*
 * Shares a ToasterState through composition and adds a show helper that skips null or empty
 * messages.
 */
package org.zennevex.compose.utils

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.dokar.sonner.ToastType
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

// 建立CompositionLocal实例，方便共享使用
val LocalToaster: ProvidableCompositionLocal<ToasterState> =
    compositionLocalOf<ToasterState> {
        // Used only when no provider supplies a ToasterState.
        createToaster()
    }


// 创建一个新的 ToasterState
private fun createToaster(): ToasterState {
    // SupervisorJob keeps one failing child coroutine from cancelling the scope's other toast
    // coroutines.
    val newJob = SupervisorJob()
    return ToasterState(CoroutineScope(newJob))
}

fun ToasterState.showToast(msg:String?,type: ToastType = ToastType.Toast){
    if(msg==null)return
    if(msg.isEmpty())return
    show(msg,type=type)
}
