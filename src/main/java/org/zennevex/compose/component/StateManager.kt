/*
 * Holds two kinds of state shared across screens behind one mutex: per-page key/value entries, and
 * global keys whose registered callbacks are pushed new values. Page state is written and read
 * directly through suspend calls. Global values come from repository watchers that initialize
 * starts in the object's own IO scope. Each watcher calls the private notify step for its key.
 * Subscribing and unsubscribing run as coroutines in that scope. shutdown cancels the scope and
 * empties both maps.
 */
package org.zennevex.compose.component

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.emitAll
import org.zennevex.compose.models.Info
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.zennevex.compose.data.repository.UoocRepository

/**
 * 全局状态管理器
 * 提供跨组件的状态同步和通信
 */
object StateManager : KoinComponent {

    /**
     * SupervisorJob keeps one failed watcher or registration coroutine from cancelling the rest of
     * the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 全局状态存储
    private val stateMutex = Mutex()
    /**
     * Maps a key to its callbacks in registration order; the same callback may be added twice, and
     * removal matches by equality, so lambdas must be the same instance to be removed.
     */
    private val globalListeners = mutableMapOf<String, MutableList<(Any?) -> Unit>>()

    // 页面级状态存储
    private val pageStates = mutableMapOf<String, MutableMap<String, Any?>>()

    /**
     * 设置页面级状态
     */
    suspend fun setPageState(pageKey: String, stateKey: String, value: Any?) {
        stateMutex.withLock {
            // The inner map is created on the first write for a page, and null values are stored,
            // so a later get cannot tell a stored null from a missing entry.
            pageStates.getOrPut(pageKey) { mutableMapOf() }[stateKey] = value
        }
        println("💾 StateManager: 保存页面状态 $pageKey.$stateKey")
    }

    /**
     * 获取页面级状态
     */
    suspend fun <T> getPageState(pageKey: String, stateKey: String): T? {
        return stateMutex.withLock {
            // The cast is unchecked under erasure, so a wrong T surfaces only where the caller
            // uses the value.
            @Suppress("UNCHECKED_CAST")
            pageStates[pageKey]?.get(stateKey) as T?
        }
    }

    /**
     * 订阅全局状态变化
     */
    fun subscribeGlobalState(key: String, callback: (Any?) -> Unit) {
        // Registration happens in a launched coroutine, so a listener may not be registered yet
        // when this function returns; the lock is requested before returning, so a later
        // unsubscribe is queued behind the add.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            stateMutex.withLock {
                globalListeners.getOrPut(key) { mutableListOf() }.add(callback)
            }
        }
        println("📡 StateManager: 订阅全局状态 $key")
    }

    /**
     * 取消订阅全局状态
     */
    fun unsubscribeGlobalState(key: String, callback: (Any?) -> Unit) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            stateMutex.withLock {
                globalListeners[key]?.remove(callback)
                // Dropping empty lists keeps the key count reported by getStats limited to keys
                // with live listeners.
                if (globalListeners[key]?.isEmpty() == true) {
                    globalListeners.remove(key)
                }
            }
        }
    }

    /**
     * 通知全局状态变化
     */
    private suspend fun notifyGlobalStateChange(key: String, newValue: Any?) {
        // Callbacks run while the lock is held and on the watcher's IO thread, so subscribes and
        // page-state calls wait until every listener has returned.
        stateMutex.withLock {
            globalListeners[key]?.forEach { callback ->
                try {
                    // Each callback is guarded separately, so one throwing listener does not stop
                    // the others.
                    callback(newValue)
                } catch (e: Exception) {
                    println("❌ StateManager: 全局状态回调错误 $key: ${e.message}")
                }
            }
        }
    }

    /**
     * 监听用户状态变化并通知全局
     */
    suspend fun watchGlobalStates() = withContext(Dispatchers.IO) {
        val repository: UoocRepository = get()
        // 每秒读取一次用户信息并通知订阅者
        launch {
            flow {
                while (true) {
                    // This emits every second even when unchanged, so "info" listeners are called
                    // repeatedly, unlike "userInfo" below.
                    emit(repository.info().value)
                    delay(1000)
                }
            }.collect { info ->
                notifyGlobalStateChange("info", info)
            }
        }

        launch {
            flow<Info?> {
                // snapshotFlow emits the current value first and then only when it changes.
                emitAll(userInfoFlow(repository))
            }.collect { userInfo ->
                notifyGlobalStateChange("userInfo", userInfo)
            }
        }

        launch {
            // Together with the endless loop above, these children never finish, so withContext
            // suspends until the scope is cancelled.
            val isLoginState = repository.keepIsLoginState()
            snapshotFlow { isLoginState.value }.collect { isLogin ->
                notifyGlobalStateChange("isLogin", isLogin)
            }
        }
    }

    /**
     * 用户信息变化流（只在变化时发出）
     */
    private fun userInfoFlow(repository: UoocRepository) = snapshotFlow { repository.info().value }

    /**
     * 清理页面状态
     */
    suspend fun clearPageState(pageKey: String) {
        stateMutex.withLock {
            pageStates.remove(pageKey)
        }
        println("🗑️ StateManager: 清理页面状态 $pageKey")
    }

    /**
     * globalSubscribers counts keys, not callbacks: two callbacks on "info" plus one on "isLogin"
     * give 2; pages A with 3 entries and B with 1 give pageStates 2 and totalStates 4.
     */
    fun getStats() = try {
        StateManagerStats(
            globalSubscribers = globalListeners.size,
            pageStates = pageStates.size,
            totalStates = pageStates.values.sumOf { it.size }
        )
    } catch (e: Exception) {
        println(" StateManager.getStats() 失败: ${e.message}")
        StateManagerStats(0, 0, 0)
    }

    /**
     * 初始化状态管理器
     */
    fun initialize() {
        println("🔧 StateManager: 初始化状态管理系统")
        // 启动全局状态监听
        scope.launch {
            // Launched so initialize returns at once; each call starts another full set of
            // watchers.
            watchGlobalStates()
        }
    }

    /**
     * 关闭状态管理器
     */
    fun shutdown() {
        // Cancelling stops the watchers; the maps are cleared separately because cancellation
        // leaves them untouched.
        scope.cancel()
        globalListeners.clear()
        pageStates.clear()
        println("🛑 StateManager: 已关闭")
    }
}
