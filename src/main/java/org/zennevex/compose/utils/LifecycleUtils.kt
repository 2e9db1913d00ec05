/*
 * Forwards process lifecycle events from ProcessLifecycleOwner to the registered LifecycleObserver
 * instances, in the order they were added. The first addLifecycleObserver call registers the
 * single Android observer; each later event loops over the current list.
 */
package org.zennevex.compose.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

object LifecycleUtils {

    /**
     * Adding the same observer twice makes it receive each event twice.
     */
    private val observers = mutableListOf<LifecycleObserver>()
    /**
     * Set after the first registration attempt even when that attempt threw, so registration is
     * never retried.
     */
    private var initialized = false

    //只是为Android的app生命周期监听
    private fun initAndroidLifecycleListener() {
        try {
            // ===== Android 生命周期监听 =====
            // 使用 ProcessLifecycleOwner 监听整个「应用进程」的生命周期。
            // 它会在第一个 Activity 启动时进入 Started 状态，在最后一个 Activity 停止时进入 Stopped 状态。
            // 这样可以避免多个 Activity 之间的切换导致误判（例如 Activity A 停止又立刻 Activity B 启动，应该认为是连续性的）。

            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    observers.forEach { it.onDestroy() }
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    observers.forEach { it.onStart() }
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    observers.forEach { it.onStop() }
                }
            })
            println(" Android ProcessLifecycleOwner 监听器已注册")
        } catch (e: Exception) {
            println("❌ 注册Android生命周期监听器失败: ${e.message}")
            e.printStackTrace()
        }
    }

    fun addLifecycleObserver(observer: LifecycleObserver) {
        observers.add(observer)
        // 当第一个观察者添加时，初始化Android生命周期监听
        if (!initialized) {
            initAndroidLifecycleListener()
            initialized = true
        }
        println("📱 Android生命周期观察者已添加: ${observer::class.simpleName}")
    }

    fun removeLifecycleObserver(observer: LifecycleObserver) {
        // Removes the first equal entry only. An observer that was never added is ignored, but the
        // removal is still logged.
        observers.remove(observer)
        println("📱 Android生命周期观察者已移除: ${observer::class.simpleName}")
    }

}
