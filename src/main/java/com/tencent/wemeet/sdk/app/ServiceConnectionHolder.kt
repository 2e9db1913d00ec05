/*
 * Keeps one registry of activity records and shares it across processes through a binder. In the
 * process that ProcessUtil.isWemeetProcessAlias accepts, the local instance serves directly. Other
 * processes get a ConnectionResult that wraps the remote interface, and awaitInstance suspends
 * until either one is ready. Processes report each record through indexOfActivity, which assigns
 * ids, stores the latest record and turns state changes into callbacks for registered listeners.
 * registerProcess and remove let one process ask another to finish an activity.
 */
package com.tencent.wemeet.sdk.app

import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.ipc.IBinderFactory
import com.tencent.wemeet.ipc.RemoteCommunicateCtrl
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ServiceConnectionHolder private constructor() : BinderUtils.BinderInterfaces() {
    companion object {
        private val instanceDeferred = CompletableDeferred<BinderUtils>()
        private val instance = ServiceConnectionHolder()

        init {
            // Elsewhere the remote side runs BinderProvider, which hands back that process's
            // instance; the deferred completes only in the async callback, so awaitInstance
            // callers wait for it.
            if (ProcessUtil.isWemeetProcessAlias(AppContextHolder.application)) {
                instanceDeferred.complete(instance)
            } else {
                // 非主进程通过 IPC 获取主进程中的实例
                RemoteCommunicateCtrl.createMainBinderAsync(BinderProvider::class.java.name, null) { binder ->
                    instanceDeferred.complete(ConnectionResult(BinderUtils.BinderInterfaces.asInterface(binder)))
                }
            }
        }

        suspend fun awaitInstance(): BinderUtils {
            return instanceDeferred.await()
        }
    }

    /**
     * Each call tolerates a null delegate and a dead remote process by doing nothing or returning
     * false, 0 or an empty array.
     */
    class ConnectionResult(private val delegate: BinderUtils?) :
        BinderUtils {
        override fun unregisterLifecycleCallbacks(callbacks: ApplicationLifecycleCallbacks?) {
            try {
                delegate?.unregisterLifecycleCallbacks(callbacks)
            } catch (_: DeadObjectException) {
            }
        }

        override fun registerLifecycleCallbacks(callbacks: ApplicationLifecycleCallbacks?) {
            try {
                delegate?.registerLifecycleCallbacks(callbacks)
            } catch (_: DeadObjectException) {
            }
        }

        override fun asBinder(): IBinder? {
            return delegate?.asBinder()
        }

        override fun remove(activity: ActivityRecord?): Boolean {
            return try {
                delegate?.remove(activity) ?: false
            } catch (_: DeadObjectException) {
                false
            }
        }

        override fun indexOfActivity(activity: ActivityRecord?): Int {
            return try {
                delegate?.indexOfActivity(activity) ?: 0
            } catch (_: DeadObjectException) {
                0
            }
        }

        override fun getActivities(): Array<ActivityRecord> {
            return try {
                delegate?.activities ?: emptyArray()
            } catch (_: DeadObjectException) {
                emptyArray()
            }
        }

        override fun registerProcess(name: String?, manager: IProcessActivityManager?) {
            try {
                delegate?.registerProcess(name, manager)
            } catch (_: DeadObjectException) {
            }
        }
    }

    class BinderProvider : IBinderFactory {
        override fun createBinder(params: Bundle?, callback: (IBinder?) -> Unit) {
            callback(instance)
        }
    }

    private val callbacks = ConcurrentHashMap<String, IProcessActivityManager>()

    override fun getActivities(): Array<ActivityRecord> {
        val values = synchronized(this.activities) {
            this.activities.values
        }
        // Returns a snapshot array; later changes to the map do not show up in it.
        return values.toTypedArray()
    }

    override fun registerProcess(name: String, manager: IProcessActivityManager) {
        // A later registration for the same process name replaces the earlier manager.
        this.callbacks[name] = manager
    }

    /**
     * 判定 Activity 对象是否可见
     */
    override fun remove(activity: ActivityRecord): Boolean {
        // Routes the request to the manager registered for the record's process and returns its
        // finishActivity result. It returns false when no manager is known for that process or
        // when the manager has died.
        val callback = callbacks[activity.processName] ?: return false
        return try {
            callback.finishActivity(activity)
        } catch (_: DeadObjectException) {
            false
        }
    }

    private val activities = ConcurrentHashMap<Int, ActivityRecord>()
    private val idGenerator = AtomicInteger(1)

    /**
     * 记录 Activity 对象的状态，并返回其唯一 ID
     */
    override fun indexOfActivity(activity: ActivityRecord): Int {
        // Id 0 marks a record not seen before: it gets the next id, starting at 1, and counts as
        // coming from INITIALIZED. A known id replaces the stored record, whose state becomes the
        // old state. For example, stored STARTED and new RESUMED dispatches onResume.
        val old: ActivityRecord? = if (activity.id == 0) {
            activity.also { it.id = idGenerator.getAndIncrement() }
                .also { activities[it.id] = it }
            null
        } else {
            activities.put(activity.id, activity)
        }
        onActivityStateChanged(old, activity)
        return activity.id
    }

    /**
     * A plain list guarded by synchronized blocks. A listener added twice is called twice per
     * event, and each remove drops one entry.
     */
    private val lifecycleListeners = ArrayList<ApplicationLifecycleCallbacks>()

    override fun unregisterLifecycleCallbacks(callbacks: ApplicationLifecycleCallbacks) {
        synchronized(lifecycleListeners) {
            this.lifecycleListeners.remove(callbacks)
        }
    }

    override fun registerLifecycleCallbacks(callbacks: ApplicationLifecycleCallbacks) {
        synchronized(lifecycleListeners) {
            this.lifecycleListeners.add(callbacks)
        }
    }

    /**
     * 按生命周期状态的迁移分发回调
     */
    private fun dispatchStateChange(
        done: ApplicationLifecycleCallbacks,
        old: Lifecycle.State,
        activity: ActivityRecord
    ) {
        // Only single-step moves map to a callback; a jump such as RESUMED to CREATED, or a record
        // first seen as STARTED, dispatches nothing.
        when (old to activity.lifecycleState) {
            Lifecycle.State.INITIALIZED to Lifecycle.State.CREATED -> done.onCreate(activity)
            Lifecycle.State.CREATED to Lifecycle.State.STARTED -> done.onStart(activity)
            Lifecycle.State.STARTED to Lifecycle.State.RESUMED -> done.onResume(activity)
            Lifecycle.State.RESUMED to Lifecycle.State.STARTED -> done.onPause(activity)
            Lifecycle.State.STARTED to Lifecycle.State.CREATED -> done.onStop(activity)
            Lifecycle.State.CREATED to Lifecycle.State.DESTROYED -> done.onDestroy(activity)
            else -> {
                // nothing
            }
        }
    }

    private fun onActivityStateChanged(old: ActivityRecord?, activity: ActivityRecord) {
        LoggerHolder.d(LogTag.DEFAULT, activity.toString())
        val oldState = old?.lifecycleState ?: Lifecycle.State.INITIALIZED
        if (oldState != activity.lifecycleState) {
            // Listeners are copied under the lock and called outside it, so a listener can
            // register or unregister during dispatch without waiting on the list.
            val done = synchronized(this.lifecycleListeners) {
                this.lifecycleListeners.toTypedArray()
            }
            done.forEach {
                // A listener in a dead process is skipped, and the rest still get the event.
                try {
                    dispatchStateChange(
                        it,
                        oldState,
                        activity
                    )
                } catch (_: DeadObjectException) {
                    // ignore
                }
            }
            // The destroyed record is dropped after dispatch, so a later report with the same id
            // counts as coming from INITIALIZED again.
            if (activity.lifecycleState == Lifecycle.State.DESTROYED) {
                removeActivity(activity)
            }
        }
    }

    private fun removeActivity(activity: ActivityRecord) {
        activities.remove(activity.id)
    }
}
