/*
 * Keeps arbitrary objects in an in-memory map under generated string IDs, each with an absolute
 * expiry time, so a value can be handed off and fetched later. Every map change goes through one
 * coroutine Mutex: the suspend functions take it directly, and the Sync variants wrap them in
 * runBlocking. The first store starts a background loop on an IO scope that sweeps expired entries
 * in batches every five minutes. getState also drops an expired entry when it is read. shutdown
 * cancels the loop and empties the map.
 */
package org.zennevex.compose.component

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.random.Random
import org.zennevex.compose.utils.PlatformUtils

/**
 * ViewModel状态管理器
 * 统一管理ViewModel相关的状态存储和获取
 */
object ViewModelStateManager {
    
    /**
     * expiryTime is an absolute millisecond timestamp from PlatformUtils.currentTimeMillis, not a
     * duration.
     */
    internal data class StateEntry(
        val data: Any,
        val expiryTime: Long,
        val stateId: String
    )
    
    // 使用普通Map配合协程Mutex
    private val states = mutableMapOf<String, StateEntry>()
    private val stateMutex = Mutex()
    private val defaultExpiryMs = 10 * 60 * 1000L // 10分钟
    private val cleanupScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var cleanupJob: Job? = null
    private const val CLEANUP_BATCH_SIZE = 20 // 批量清理大小
    private const val CLEANUP_INTERVAL_MS = 5 * 60 * 1000L // 5分钟清理间隔
    
    /**
     * 生成状态ID
     */
    private fun generateStateId(): String {
        // The suffix comes from nextInt(10000, 99999), whose upper bound is exclusive, so it
        // ranges from 10000 to 99998; for example, "state_1700000000000_48213".
        return "state_${PlatformUtils.currentTimeMillis()}_${Random.nextInt(10000, 99999)}"
    }
    
    /**
     * 智能清理任务
     */
    private fun startSmartCleanupIfNeeded() {
        // Only one sweep loop runs while its job is active; after a cancel, the next storeState
        // launches a new one.
        if (cleanupJob?.isActive == true) return
        
        cleanupJob = cleanupScope.launch {
            while (true) {
                // The delay comes before the sweep, so the first cleanup runs five minutes after
                // the loop starts, not at once.
                delay(CLEANUP_INTERVAL_MS)
                cleanupExpiredStates()
            }
        }
        println("🚀 StateManager: 启动智能清理任务")
    }
    
    /**
     * 分片清理过期状态
     */
    suspend fun cleanupExpiredStates() {
        val now = PlatformUtils.currentTimeMillis()
        var hasMore = true
        var totalCleaned = 0
        
        // Each pass collects at most CLEANUP_BATCH_SIZE expired keys; for example, 45 expired
        // entries are removed in passes of 20, 20 and 5.
        while (hasMore) {
            val expiredKeys = mutableListOf<String>()
            
            stateMutex.withLock {
                val iterator = states.iterator()
                var batchCount = 0
                
                while (iterator.hasNext() && batchCount < CLEANUP_BATCH_SIZE) {
                    val entry = iterator.next()
                    val key = entry.key
                    if (now > entry.value.expiryTime) {
                        expiredKeys.add(key)
                        batchCount++
                    }
                }
                
                // A pass that fills the batch may have left more expired entries unscanned, so the
                // loop goes on; a partial batch means the scan reached the end.
                hasMore = batchCount >= CLEANUP_BATCH_SIZE
            }
            
            if (expiredKeys.isNotEmpty()) {
                // Removal takes the lock again instead of editing the map while iterating; the
                // keys already collected are simply deleted.
                stateMutex.withLock {
                    expiredKeys.forEach { states.remove(it) }
                }
                totalCleaned += expiredKeys.size
                
                if (hasMore) {
                    // The pause between full batches lets other callers take the mutex.
                    delay(10) // 短暂休眠，让出CPU
                }
            } else {
                break
            }
        }
        
        if (totalCleaned > 0) {
            println("🧹 StateManager: 分片清理完成，共清理 ${totalCleaned} 个过期状态")
        }
    }
    
    /**
     * 存储状态数据
     * @param state 要存储的状态数据
     * @param expiryMs 过期时间（毫秒），默认10分钟
     * @return 状态ID
     */
    suspend fun <T : Any> storeState(state: T, expiryMs: Long = defaultExpiryMs): String {
        val stateId = generateStateId()
        // An entry counts as expired only when now is strictly greater, so with expiryMs = 0 it
        // can still be read within the same millisecond.
        val expiryTime = PlatformUtils.currentTimeMillis() + expiryMs
        
        stateMutex.withLock {
            states[stateId] = StateEntry(
                data = state,
                expiryTime = expiryTime,
                stateId = stateId
            )
        }
        
        // 启动智能清理任务
        startSmartCleanupIfNeeded()
        
        println(" StateManager: 存储状态 ID=$stateId, 数据类型=${state::class.simpleName}")
        return stateId
    }
    
    /**
     * 获取状态数据
     * @param stateId 状态ID
     * @return 状态数据，如果不存在或已过期则返回null
     */
    suspend fun <T> getState(stateId: String): T? {
        return stateMutex.withLock {
            // This return null exits getState from inside the inline withLock, and the mutex is
            // still released.
            val entry = states[stateId] ?: return null
            
            // 检查是否过期
            if (PlatformUtils.currentTimeMillis() > entry.expiryTime) {
                states.remove(stateId)
                println("⏰ StateManager: 状态已过期 ID=$stateId")
                return@withLock null
            }
            
            println(" StateManager: 获取状态 ID=$stateId, 数据类型=${entry.data::class.simpleName}")
            @Suppress("UNCHECKED_CAST")
            entry.data as T
        }
    }
    
    /**
     * 同步存储状态数据
     */
    fun <T : Any> storeStateSync(state: T, expiryMs: Long = defaultExpiryMs): String = kotlinx.coroutines.runBlocking {
        // runBlocking blocks the calling thread until the mutex is free and the store finishes.
        storeState(state, expiryMs)
    }
    
    /**
     * 同步获取状态数据
     */
    fun <T> getStateSync(stateId: String): T? = kotlinx.coroutines.runBlocking {
        getState(stateId)
    }
    
    /**
     * 移除状态数据
     */
    suspend fun removeState(stateId: String) {
        stateMutex.withLock {
            // The log line is written only when an entry was actually present.
            if (states.remove(stateId) != null) {
                println("🗑️ StateManager: 移除状态 ID=$stateId")
            }
        }
    }
    
    /**
     * 同步移除状态数据
     */
    fun removeStateSync(stateId: String) = kotlinx.coroutines.runBlocking {
        removeState(stateId)
    }
    
    /**
     * 清理所有状态
     */
    fun clearAll() {
        kotlinx.coroutines.runBlocking {
            stateMutex.withLock {
                val count = states.size
                states.clear()
                println("🗑️ StateManager: 清理了所有状态 ($count 个)")
            }
        }
    }
    
    /**
     * 获取当前状态数量和过期数量
     */
    fun getStats(): StateStats {
        return try {
            val now = PlatformUtils.currentTimeMillis()
            
            // 非阻塞方式获取统计信息
            val totalCount = states.size
            val expiredCount = states.values.count { now > it.expiryTime }
            
            StateStats(totalCount, expiredCount)
        } catch (e: Exception) {
            // Any exception while counting is turned into zero counts instead of being thrown to
            // the caller.
            println(" StateManager.getStats() 失败: ${e.message}")
            StateStats(0, 0)
        }
    }
    
    /**
     * 关闭状态管理器，停止清理任务
     */
    fun shutdown() {
        // The loop is cancelled before the map is cleared; a later storeState would start it
        // again.
        cleanupJob?.cancel()
        clearAll()
        println("🛑 StateManager: 已关闭")
    }
}
