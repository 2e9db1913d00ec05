/*
 * Installs one shared accessibility delegate on a view and every descendant, so each accessibility
 * event sent by a visible view reaches every listener registered in the companion. attachTo must
 * be called first: it stores the root and subscribes to global layout. Each layout pass then
 * schedules, once the activity is resumed, a main-thread job that cancels any still-active earlier
 * job and re-walks the tree breadth-first, so views added later also get the delegate. The
 * listener set is static and shared by all instances.
 */
package com.tencent.wemeet.sdk.motionmonitor

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * 监听某个视图及其所有子视图的无障碍事件，转发给已注册的 [AccessibilityEventListener]。
 */
class MotionMonitor(
    activity: AppCompatActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    companion object {

        /**
         * Static across all MotionMonitor instances; because it is a set, registering the same
         * listener twice still notifies it only once.
         */
        private val listeners = HashSet<AccessibilityEventListener>()

        /**
         * 观察者注册回调
         */
        fun register(listener: AccessibilityEventListener) {
            listeners += listener
        }

        /**
         * [listeners] 内所有监听器 [AccessibilityEventListener.onAccessibilityEvent]
         */
        private fun notifyListeners(host: View, eventType: Int) {
            listeners.forEach {
                it.onAccessibilityEvent(host, eventType)
            }
        }

    }

    object EventForwardingDelegate : View.AccessibilityDelegate() {
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            // The default sending happens first; listeners are then notified only for views that
            // are currently VISIBLE.
            super.sendAccessibilityEvent(host, eventType)
            if (host != null && host.visibility == View.VISIBLE) {
                notifyListeners(host, eventType)
            }
        }
    }


    private var view: View? = null

    private var job: Job? = null

    private var lifecycleScope: LifecycleCoroutineScope = activity.lifecycleScope

    private fun observeLayout() {
        // Does nothing when no view is attached or when the view's observer is no longer alive.
        view?.viewTreeObserver?.takeIf { it.isAlive }?.addOnGlobalLayoutListener(this)
    }

    private fun applyDelegateToTree() {
        val queue = LinkedList<View>()// 该列表用于存储待执行[AccessibilityDelegate]的节点
        var element = view
        while (element != null) {
            // Replaces any delegate the view already had.
            element.accessibilityDelegate = EventForwardingDelegate
            if (element is ViewGroup) {
                // 遍历子节点，并加入队列
                element.apply {
                    for (i in 0 until childCount) {
                        getChildAt(i)?.let { queue.add(it) }
                    }
                }
            }
            // poll returns null on an empty queue, which ends the walk after the last node.
            element = queue.poll() // 从队列由顶朝下，逐层遍历视图树，为每个树的节点设置[AccessibilityDelegate]
        }
    }

    fun attachTo(view: View) {
        this.view = view
        observeLayout() // 观察视图树的变化
    }

    /**
     * 每次布局变化时，取消上一次任务并重新为视图树设置代理
     */
    override fun onGlobalLayout() {
        lifecycleScope.launchWhenResumed {
            // Cancelling the earlier job means only the latest pending walk runs when layouts come
            // in quick succession.
            if (job?.isActive == true) {
                job?.cancel()
            }
            job = launch(Dispatchers.Main) {
                // Failures during the walk are logged at level 3 instead of propagating into the
                // lifecycle scope.
                runCatching {
                    applyDelegateToTree()
                }.onFailure {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "$it", null, "unknown_file", "unknown_method", 0)
                }
            }
        }
    }

}
