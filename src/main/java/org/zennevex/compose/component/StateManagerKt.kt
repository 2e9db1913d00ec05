/*
 * Composable and ViewModel helpers over StateManager. rememberManagedState restores a value saved
 * under a page and key once, then writes each later change back. subscribeGlobalState mirrors a
 * global key into Compose State through a callback registered while in composition. The
 * BasicViewModel extensions use the class's simple name as the page key.
 */
@file:JvmName("StateManagerKt")

package org.zennevex.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * 页面级状态保持 - Composable版本
 */
@Composable
fun <T> rememberManagedState(
    key: String,
    initialValue: T,
    pageUuid: String = "default"
): MutableState<T> {
    val hasRestored = remember(key) { mutableStateOf(false) }
    
    // Not keyed, so after a key change the old value remains until a saved value for the new key
    // replaces it.
    val state = remember {
        mutableStateOf(initialValue)
    }
    
    // 挂载时恢复状态（只执行一次）
    LaunchedEffect(key) {
        // The flag is reset for each key, so every key is restored once.
        if (!hasRestored.value) {
            // Both a missing entry and a stored null keep the current value.
            val savedState = StateManager.getPageState<T>(pageUuid, key)
            if (savedState != null) {
                state.value = savedState
                println(" 恢复Composable状态: $pageUuid.$key")
            }
            hasRestored.value = true
        }
    }
    
    // 状态变化时保存
    LaunchedEffect(state.value) {
        // Before the restore finishes, the initial value is not saved, so it cannot overwrite a
        // saved one; after a restore the restored value is saved again.
        if (hasRestored.value) {
            StateManager.setPageState(pageUuid, key, state.value)
        }
    }
    
    // 销毁时不做处理
    DisposableEffect(key) {
        // Saved values outlive the composable and are removed only through clearPageState.
        onDispose {
        }
    }
    
    return state
}

/**
 * 全局状态监听 - Composable版本
 */
@Composable
fun <T> subscribeGlobalState(
    key: String,
    initialValue: T
): State<T> {
    val state = remember { mutableStateOf(initialValue) }
    
    DisposableEffect(key) {
        // Because of erasure the cast does not check T, so only a null value falls back to
        // initialValue.
        val callback = { value: Any? ->
            @Suppress("UNCHECKED_CAST")
            state.value = (value as? T) ?: initialValue
        }
        
        StateManager.subscribeGlobalState(key, callback)
        
        onDispose {
            // Passing the same lambda instance is what lets StateManager find and remove it.
            StateManager.unsubscribeGlobalState(key, callback)
        }
    }
    
    return state
}

/**
 * 清理页面内存 - 便捷方法
 */
suspend fun BasicViewModel.clearPageState() {
    // Classes sharing a simple name share one page, and a class without a simple name falls back
    // to "unknown".
    val pageUuid = this::class.simpleName ?: "unknown"
    StateManager.clearPageState(pageUuid)
}

/**
 * 获取页面状态 - 便捷方法
 */
suspend fun <T> BasicViewModel.getPageState(stateKey: String): T? {
    val pageUuid = this::class.simpleName ?: "unknown"
    return StateManager.getPageState(pageUuid, stateKey)
}

/**
 * 设置页面状态 - 便捷方法
 */
suspend fun BasicViewModel.setPageState(stateKey: String, value: Any) {
    // Non-null here, although StateManager itself stores null values.
    val pageUuid = this::class.simpleName ?: "unknown"
    StateManager.setPageState(pageUuid, stateKey, value)
}
