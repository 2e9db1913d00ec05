/*
 * Adds navigation helpers that send data to a destination, or get results back from it, by adding
 * hidden parameters. navigateWithState stores a state object and passes its id as __stateId.
 * pushForResult registers a listener with ScreenResultManager under a new request id, sent as
 * __requestId. pushForCallback and the lambda overload wrap their callbacks into such a listener,
 * and dispatchScreenResult sends each result kind to one callback.
 */
package org.zennevex.compose.component

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import com.zennevex.annotation.ScreenResultListener
import com.zennevex.annotation.ScreenResultManager
import org.zennevex.compose.utils.Navigator

fun ignoreSuccess() {}
fun ignoreCancel() {}
fun ignoreData(data: Any?) {}

fun dispatchScreenResult(
    onSuccess: () -> Unit,
    onCancel:  () -> Unit,
    onData:    (Any?) -> Unit,
    result:    ScreenResult
) {
    // Success and Cancel go to their own callbacks, and Data unwraps its payload. Any other result
    // kind reaches onData as the whole result object.
    when (result) {
        is ScreenResult.Success -> onSuccess()
        is ScreenResult.Cancel  -> onCancel()
        is ScreenResult.Data    -> onData(result.data)
        else                    -> onData(result)
    }
}

fun Navigator.navigateWithState(
    path:   String,
    state:  Any,
    params: BasicParams = BasicParams.empty(),
) {
    val stateId = ViewModelStateManager.storeStateSync(state)
    val merged  = params.params.toList() + ("__stateId" to stateId)
    navigateByPath(path, BasicParams.of(*merged.toTypedArray()))
}

fun Navigator.pushForCallback(
    path:      String,
    params:    BasicParams           = BasicParams.empty(),
    onSuccess: () -> Unit            = { ignoreSuccess() },
    onCancel:  () -> Unit            = { ignoreCancel() },
    onData:    (Any?) -> Unit        = { ignoreData(it) },
) {
    pushForResult(path, params, object : ScreenResultListener {
        override fun onResult(result: ScreenResult) = dispatchScreenResult(onSuccess, onCancel, onData, result)
    })
}

fun Navigator.pushForResult(
    path:     String,
    params:   BasicParams = BasicParams.empty(),
    listener: ScreenResultListener,
) {
    val requestId    = ScreenResultManager.generateRequestId(path)
    val mergedParams = BasicParams.of(*(params.params.toList() + ("__requestId" to requestId)).toTypedArray())
    println("🚀 pushForResult: path=$path, requestId=$requestId")
    // The listener is registered before navigating, so it is in place before the destination could
    // report a result.
    ScreenResultManager.setResultListener(requestId, listener)
    navigateByPath(path, mergedParams)
}

fun Navigator.pushForResult(path: String, params: BasicParams = BasicParams.empty(), onResult: (ScreenResult) -> Unit) = pushForResult(path, params, object : ScreenResultListener {
    override fun onResult(result: ScreenResult) = onResult.invoke(result)
})
