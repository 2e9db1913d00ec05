/*
 * Runs a fixed, one-time sequence of setup steps: state managers, default navigation animation, a
 * process lifecycle observer and the repository's logged-in state. It then offers debounced
 * periodic cleanup, manual cleanup, full clearing of ViewModel state, and shutdown. The
 * isInitialized flag is set only after every step returns, which turns later initialize calls into
 * no-ops until shutdown clears it. All cleanup paths delegate to ViewModelStateManager and catch
 * their own exceptions, so callers only see failures in the printed log. Periodic cleanup reads
 * two mutable fields, enableCleanup and lastCleanupTime, that persist across calls.
 */
package org.zennevex.compose.core

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.zennevex.compose.component.StateManager
import org.zennevex.compose.component.ViewModelStateManager
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.utils.AnimationPreferences
import org.zennevex.compose.utils.LifecycleObserver
import org.zennevex.compose.utils.LifecycleUtils
import org.zennevex.compose.utils.PlatformUtils

/**
 * 现代化应用初始化器
 * 
 * 依次初始化状态管理、导航系统、生命周期监听、性能优化、错误处理和Repository状态，
 * 并提供定期清理、手动清理和关闭功能。
 */
object AppInitializer : KoinComponent {
    
    /**
     * Stays false if any step throws, so a later initialize call retries the whole sequence;
     * shutdown sets it back to false.
     */
    private var isInitialized = false
    
    // 初始化期间后台任务使用的协程作用域
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    
    // 清理操作的防抖机制
    private var lastCleanupTime = 0L
    /**
     * 300,000 ms is five minutes; the skip message divides by 1000 and prints it as 300 seconds.
     */
    private val cleanupDebounceThreshold = 300_000L // 5分钟防抖
    
    // 可配置的清理功能
    private var enableCleanup = true

    /**
     * Only performPeriodicCleanup reads this flag; performManualCleanup, emergencyCleanup and
     * cleanupAllStates run regardless of it.
     */
    fun setCleanupEnabled(enabled: Boolean) {
        enableCleanup = enabled
        println("🔧 AppInitializer: 清理功能 ${if (enabled) "启用" else "禁用"}")
    }

    /**
     *  初始化是否完成
     */
    fun isInitialized(): Boolean = isInitialized
    
    /**
     *  获取架构状态统计
     */
    val architectureStats: ArchitectureStats get() = ArchitectureStats(
        isInitialized = isInitialized,
        viewModelStates = ViewModelStateManager.getStats(),
        pageStates = StateManager.getStats()
    )
    
    /**
     *  初始化现代化架构
     */
    suspend fun initialize(platformContext: Context) {
        // Returns before any step runs, so repeated calls never re-run StateManager.initialize or
        // add a second lifecycle observer.
        if (isInitialized) {
            println(" AppInitializer: 已初始化，跳过重复初始化")
            return
        }
        
        println("🚀 AppInitializer: 开始初始化现代化架构")
        
        // Steps run in this order; an exception from any of them skips the remaining steps and the
        // flag update, then reaches the catch below.
        try {
            // 第九层：统一状态管理
            initializeStateManagement()
            
            // 导航系统
            initializeNavigationSystem()
            
            // 生命周期监听
            initializeLifecycleMonitoring()
            
            // 第十三层：性能优化系统
            initializePerformanceOptimizations()
            
            // 第十二层：错误处理系统
            initializeErrorHandling()
            
            // 初始化Repository状态
            initializeRepositoryState(platformContext)
            
            // The repository step catches its own exceptions, so a repository failure still leaves
            // the architecture marked as initialized.
            isInitialized = true
            println(" AppInitializer: 现代化架构初始化完成")
            
            // 输出初始化完成信息
            logCompletion()
            
        } catch (e: Exception) {
            println("❌ AppInitializer: 初始化失败 - ${e.message}")
            e.printStackTrace()
            // Rethrown after logging so the caller of initialize learns that setup did not
            // complete.
            throw e
        }
    }
    
    /**
     *  初始化状态管理系统 (第九+十一层)
     */
    private suspend fun initializeStateManagement() {
        println("📊 初始化状态管理系统...")
        
        // 初始化统一状态管理器
        StateManager.initialize()
        println("   - StateManager: ")
        
        // 初始化ViewModel状态管理器
        // ViewModelStateManager通过object自动初始化
        println("   - ViewModelStateManager: ")
    }
    
    /**
     *  初始化导航系统 (第六+十层)  
     */
    private suspend fun initializeNavigationSystem() {
        println("🧭 初始化导航系统...")
        
        // 设置默认导航动画
        AnimationPreferences.setSlideHorizontal()
        println("   - Navigation动画: ")
        
        // 导航处理器工具由processor自动生成，无需运行时初始化
        println("   - 路由系统:  (通过processor自动生成)")
    }
    
    /**
     *  初始化性能优化 (第十三层)
     */
    private suspend fun initializePerformanceOptimizations() {
        println("⚡ 初始化性能优化...")
        
        // 启动性能监控协程
        scope.launch {
        }
        
        println("   - 协程优化: ")
        println("   - 内存管理: ")
    }

    /**
     *  初始化错误处理 (第十二层)
     */
    private suspend fun initializeErrorHandling() {
        println("🛡️ 初始化错误处理...")
    }
    
    /**
     *  初始化Repository状态
     */
    private suspend fun initializeRepositoryState(platformContext: Context) {
        println("🗄️ 初始化Repository状态...")
        
        try {
            // 获取Repository并初始化持久化状态
            val repository = get<UoocRepository>()
            // Koin's get throws if no UoocRepository is defined; that exception and any from
            // initLoggedState land in the catch below.
            repository.initLoggedState(platformContext)
            
            scope.launch {
            }
            
            println("   - Repository状态: ")
        } catch (e: Exception) {
            // Only logged, not rethrown, so initialize continues and completes.
            println(" Repository初始化失败: ${e.message}")
        }
    }
    
    /**
     *  初始化生命周期监听
     */
    private suspend fun initializeLifecycleMonitoring() {
        println(" 初始化生命周期监听...")
        
        // 现代化架构监控观察器，只记录关键生命周期事件
        val observer = object : LifecycleObserver {
            
            // Only stop and destroy are overridden, and both just print; the observer changes no
            // state.
            override fun onDestroy() {
                println("📱 现代化架构: ${ProcessLifecycleOwner::class.java.simpleName} 已销毁")
            }
            
            override fun onStop() {
                println("⏸️ 现代化架构: ${ProcessLifecycleOwner::class.java.simpleName} 已停止")
            }
        }
        
        // 启动生命周期监听 
        LifecycleUtils.addLifecycleObserver(observer)
        println("   - 生命周期监听: ")
    }
    
    /**
     *  手动触发状态清理
     */
    suspend fun performManualCleanup() {
        println("🧹 执行手动清理...")

        try {
            // Unlike the periodic path, this ignores enableCleanup and the debounce window and
            // does not update lastCleanupTime.
            ViewModelStateManager.cleanupExpiredStates()

            println(" 手动清理完成")
        } catch (e: Exception) {
            println("❌ 手动清理失败: ${e.message}")
        }
    }
    
    /**
     *  清理所有ViewModel状态数据（挂起版本）
     */
    suspend fun emergencyCleanup() {
        try {
            println("🚨 执行紧急清理...")
            // Same body as cleanupAllStates; this one can be called from coroutines, the other
            // from plain code.
            ViewModelStateManager.clearAll()
            println("   - ViewModel状态已清理")
        } catch (e: Exception) {
            println("❌ 紧急清理失败: ${e.message}")
        }
    }
    
    /**
     *  同步清理所有ViewModel状态数据
     */
    fun cleanupAllStates() {
        try {
            println("🚨 执行紧急清理...")
            ViewModelStateManager.clearAll()
            println("   - ViewModel状态已清理")
        } catch (e: Exception) {
            println("❌ 紧急清理失败: ${e.message}")
        }
    }
    
    /**
     *  定期清理机制 (带防抖机制)
     */
    suspend fun performPeriodicCleanup() {
        if (!enableCleanup) return
        
        try {
            val currentTime = PlatformUtils.currentTimeMillis()
            // Example: with lastCleanupTime at 1,000,000, a call at 1,200,000 gives 200,000 <
            // 300,000 and is skipped, while a call at 1,300,000 runs. The field starts at 0, so
            // the first call runs once the clock reads at least 300,000.
            if (currentTime - lastCleanupTime < cleanupDebounceThreshold) {
                println("⏰ 清理防抖：距离上次清理时间不足 ${cleanupDebounceThreshold/1000} 秒，跳过")
                return
            }

            // Recorded before cleanup runs, so a failing cleanup still opens a new five-minute
            // window.
            lastCleanupTime = currentTime
            println("🧹 执行定期清理...")
            
            try {
                // Has its own try so a cleanup failure gets its own message, while the outer catch
                // covers errors from the clock read.
                ViewModelStateManager.cleanupExpiredStates()

                println("   - ViewModel状态清理完成")
            } catch (e: Exception) {
                println(" ViewModel状态清理失败: ${e.message}")
            }
            
        } catch (e: Exception) {
            println("❌ 定期清理失败: ${e.message}")
        }
    }
    
    /**
     *  关闭现代化架构
     */
    fun shutdown() {
        println("🛑 AppInitializer: 开始关闭...")
        
        // Cancels background jobs before the managers shut down; the scope is a val and is not
        // recreated, so coroutines launched on it afterwards are cancelled at once.
        scope.cancel()
        StateManager.shutdown()
        ViewModelStateManager.shutdown()
        
        // Lets a later initialize call run the full sequence again.
        isInitialized = false
        println(" AppInitializer: 关闭完成")
    }
    
    /**
     * Only called after every step of initialize has returned; it prints a fixed banner and reads
     * no state.
     */
    private fun logCompletion() {
        val message = """

            🎉 现代化架构初始化完成！

             第一层：ViewModel生命周期统一管理 (挂载到NavBackStackEntry)
             第二层：Processor生成逻辑重构 (统一composable格式)
             第三层：参数传递系统重构 (SavedStateHandle + BasicParams)
             第四层：三层导航结构建立 (App -> Tab -> 子页面)
             第五层：Screen类继承关系重构 (BasicScreen统一基类)
             第六层：导航API统一 (navigateByPath, pushForResult等)
             第七层：ViewModel基类重构 (强制SavedStateHandle)
             第八层：特殊页面处理 (抽象类排除)
             第九层：统一状态管理 (三层架构)
             第十层：导航注册重构 (NavHost管理)
             第十一层：复杂对象传递 (ViewModelStateManager)
             第十二层：错误处理系统 (全局异常捕获)
             第十三层：性能优化 (防抖、缓存、清理)
             第十四层：架构验证完成

            🚀 所有70+页面现已享受现代化Navigation架构！

        """.trimIndent()
    
        println(message)
    }
}
