/*
 * Tracks every activity of this process in a local list and mirrors each lifecycle change to a
 * server reached through ServiceConnectionHolder. Accessing the object registers it for activity
 * callbacks. onActivityCreated adds a record and asks the server for an id. Each later callback
 * stamps a time and state, then sends a snapshot copy from a main-thread coroutine, and
 * onActivityDestroyed drops the record. The server can call finishActivity back through the binder
 * stub with that id, so every read and write of the list and its records locks on activityRecords.
 */
package com.tencent.wemeet.sdk.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object ProcessActivityManager :
    IProcessActivityManager.Stub(),
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    /**
     * Activities that implement this supply the record's uri (from key) and userExtras (from
     * savedState); for any other activity both stay null.
     */
    interface ActivityStateProvider {
        val key: String?
        val savedState: Bundle?
    }

    /**
     * Main.immediate runs launched work at once when already on the main thread and otherwise
     * posts it there; finish() and every server update go through this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Guarded by its own monitor, which also covers writes to the records it holds; entries are
     * matched to activities by reference.
     */
    private val activityRecords = ArrayList<ProcessActivityRecord>()

    init {
        // Runs on first access of the object, which is why calling the empty init() is enough to
        // start tracking.
        AppContextHolder.application.registerActivityLifecycleCallbacks(this)
    }

    internal data class ProcessActivityRecord(
        val activity: Activity,
        val record: ActivityRecord
    ) {

        /**
         * Compares both fields, so the record's mutable fields take part in equality and in the
         * hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProcessActivityRecord) return false

            if (activity != other.activity) return false
            if (record != other.record) return false

            return true
        }

        override fun hashCode(): Int {
            var result = activity.hashCode()
            result = 31 * result + record.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProcessActivityRecord(activity=$activity, record=$record)"
        }
    }

    /**
     * Matches by identity, so two instances of the same activity class never share a record.
     */
    private fun findRecord(activity: Activity): ProcessActivityRecord? {
        return synchronized(activityRecords) {
            activityRecords.firstOrNull { it.activity === activity }
        }
    }

    private fun getActivitySavedState(activity: Activity): Bundle? {
        return when (activity) {
            is ActivityStateProvider -> {
                activity.savedState
            }
            else -> null
        }
    }

    private fun getActivityKey(activity: Activity): String? {
        return when (activity) {
            is ActivityStateProvider -> {
                activity.key
            }
            else -> null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(this)
        }
        val javaClassName = activity::class.java.name
        val processName = ProcessUtil.getProcessName(AppContextHolder.application)
        val key = getActivityKey(activity)
        val pid = Process.myPid()
        // The id starts at 0 until the server assigns one; timestamps use uptimeMillis, which
        // leaves out deep sleep, and a 0 timestamp means that step has not happened yet.
        val record = ActivityRecord(
            id = 0,
            className = javaClassName,
            processName = processName,
            lifecycleState = Lifecycle.State.CREATED,
            uri = key,
            pid = pid,
            createdAt = SystemClock.uptimeMillis(),
            startedAt = 0L,
            resumedAt = 0L,
            pausedAt = 0L,
            stoppedAt = 0L,
            destroyedAt = 0L,
            userExtras = getActivitySavedState(activity),
        )
        val processRecord = ProcessActivityRecord(activity, record)
        synchronized(activityRecords) {
            activityRecords += processRecord
        }
        // The snapshot is taken before launching, so the server sees this callback's values even
        // if later callbacks change the live record first.
        val recordCopy = record.copy()
        scope.launch {
            registerIfNeeded()
            val serviceHolder = ServiceConnectionHolder
            val server = serviceHolder.awaitInstance()
            val serverRecordId = server.indexOfActivity(recordCopy)
            // Only a nonzero reply replaces the placeholder 0.
            if (serverRecordId != 0) {
                synchronized(activityRecords) {
                    // Keep the id assigned by the server on the live record
                    record.id = serverRecordId
                }
            }
        }
    }

    private fun areBundlesEqual(bundle1: Bundle?, bundle2: Bundle?): Boolean {
        // Two nulls count as equal and a single null as different. For example, {a=1} against
        // {a=1} is true, while {a=1} against {a=1, b=2} fails on the key sets before any value is
        // checked.
        if (bundle1 == null || bundle2 == null) {
            return bundle1 == bundle2
        }
        if (bundle1.keySet() != bundle2.keySet()) {
            return false
        }
        for (key in bundle1.keySet()) {
            // Values are compared with equals, so arrays with the same elements that are different
            // objects count as different.
            if (bundle1[key] != bundle2[key]) {
                return false
            }
        }
        return true
    }

    override fun onActivityStarted(activity: Activity) {
        // Precondition: the activity must have gone through onActivityCreated after this object
        // registered, or the lookup throws; the other callbacks keep the same rule.
        val record = findRecord(activity)
            ?: throw IllegalArgumentException("Cannot find record for activity $activity in $activityRecords")
        synchronized(activityRecords) {
            record.record.startedAt = SystemClock.uptimeMillis()
            record.record.lifecycleState = Lifecycle.State.STARTED
        }

        val recordCopy = record.record.copy()
        scope.launch {
            updateActivityRecord(recordCopy)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val record = findRecord(activity)
            ?: throw IllegalArgumentException("Cannot find record for activity $activity in $activityRecords")
        synchronized(activityRecords) {
            record.record.resumedAt = SystemClock.uptimeMillis()
            record.record.lifecycleState = Lifecycle.State.RESUMED
        }

        val recordCopy = record.record.copy()
        scope.launch {
            updateActivityRecord(recordCopy)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val record = findRecord(activity)
            ?: throw IllegalArgumentException("Cannot find record for activity $activity in $activityRecords")
        synchronized(activityRecords) {
            record.record.pausedAt = SystemClock.uptimeMillis()
            // Pausing drops the state back to STARTED, and stopping later drops it to CREATED,
            // matching what an androidx Lifecycle reports after those events; the timestamps
            // record which step was taken.
            record.record.lifecycleState = Lifecycle.State.STARTED
        }

        val recordCopy = record.record.copy()
        scope.launch {
            updateActivityRecord(recordCopy)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val record = findRecord(activity)
            ?: throw IllegalArgumentException("Cannot find record for activity $activity in $activityRecords")
        synchronized(activityRecords) {
            record.record.stoppedAt = SystemClock.uptimeMillis()
            record.record.lifecycleState = Lifecycle.State.CREATED
        }

        val recordCopy = record.record.copy()
        scope.launch {
            updateActivityRecord(recordCopy)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val record = findRecord(activity)
            ?: throw IllegalArgumentException("Cannot find record for activity $activity in $activityRecords")
        synchronized(activityRecords) {
            record.record.destroyedAt = SystemClock.uptimeMillis()
            record.record.lifecycleState = Lifecycle.State.DESTROYED
        }
        // The snapshot is sent before the record is removed, so the server still receives the
        // DESTROYED state.
        val recordCopy = record.record.copy()
        scope.launch {
            updateActivityRecord(recordCopy)
        }
        synchronized(activityRecords) {
            activityRecords.removeAll { it.activity === activity }
        }
        if (activity is LifecycleOwner) {
            activity.lifecycle.removeObserver(this)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Becomes true only once registerProcess has returned.
     */
    private var registered = false

    fun init() {
        // Empty; calling it forces the object to initialize and register its callbacks.
    }

    fun registerIfNeeded() {
        // UNDISPATCHED runs the flag check and the log call on the calling thread up to the first
        // suspension, instead of waiting for a main-thread dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            if (registered) {
                return@launch
            }
            val name = ProcessUtil.getProcessName(AppContextHolder.application)
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "register $this($name)", null,
                "unknown_file", "unknown_method", 0
            )
            val serviceHolder = ServiceConnectionHolder
            val server = serviceHolder.awaitInstance()
            server.registerProcess(name, this@ProcessActivityManager)

            registered = true
        }
    }

    /**
     * The server calls this through the stub, possibly off the main thread. It looks up the
     * activity by server id under the lock and posts finish() to the main scope. It returns true
     * once that is posted, and false when no record has the id. For example, a record whose server
     * id is 7 makes finishActivity with id 7 return true, and the activity finishes later.
     */
    override fun finishActivity(record: ActivityRecord): Boolean {
        val id = record.id
        val activity = synchronized(activityRecords) {
            activityRecords.firstOrNull { it.record.id == id }?.activity
        } ?: return false

        scope.launch {
            activity.finish()
        }
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    @Keep
    fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Observers receive ON_CREATE after the activity's onCreate body has run, while
        // onActivityCreated is called during it. A key or savedState set later in onCreate is
        // therefore picked up here, and every other event is ignored.
        if (event == Lifecycle.Event.ON_CREATE && owner is Activity) {
            val activity = owner
            val processActivityRecord = findRecord(activity) ?: return
            val key = getActivityKey(activity)
            val savedState = getActivitySavedState(activity)
            // If neither value changed since creation, no update is sent.
            if (key == processActivityRecord.record.uri &&
                areBundlesEqual(savedState, processActivityRecord.record.userExtras)
            ) {
                return
            }
            val record = findRecord(activity)
                ?: throw IllegalArgumentException(
                    "Cannot find record for activity $activity " +
                        "in $activityRecords"
                )
            synchronized(activityRecords) {
                record.record.uri = key
                record.record.userExtras = savedState
            }

            val recordCopy = record.record.copy()
            scope.launch {
                updateActivityRecord(recordCopy)
            }
        }
    }
}
