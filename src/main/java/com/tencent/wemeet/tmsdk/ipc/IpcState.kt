/*
 * Manages this process's binder connection to a separately running remote service and routes every
 * remote call through it. Callers submit work through callRemote. Each call becomes a RemoteTask
 * that either runs at once on the single invoker handler thread or waits in pendingTasks until a
 * connection has been set up. isBound starts and binds the service. onServiceConnected stores the
 * binder and, once init parameters exist, initWithParams registers callbacks and drains the queue.
 * Disconnection stops and kills the remote process, then either schedules a restart check or
 * resets state and preloads again. Shared fields are updated under synchronized(this), and
 * requestCondition is signalled after each connection attempt.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingForegroundService
import com.tencent.wemeet.sdk.meeting.inmeeting.SDKMainProcInMeetingForegroundService
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.tmsdk.TMErrorCode
import com.tencent.wemeet.tmsdk.TmsKeyValue
import com.tencent.wemeet.tmsdk.api.InternalService
import com.tencent.wemeet.tmsdk.data.InitParams
import com.tencent.wemeet.tmsdk.impl.ServiceRegistry
import com.tencent.wemeet.tmsdk.ipc.Const.Action
import com.tencent.wemeet.tmsdk.ipc.Const.ServiceType
import com.tencent.wemeet.tmsdk.messagecenter.SDKMessageCenter
import com.tencent.wemeet.tmsdk.proxy.CommonServiceProxy
import com.tencent.wemeet.tmsdk.util.HandlerThreadHolder
import com.tencent.wemeet.tmsdk.util.SdkReporter
import com.tencent.wemeet.tmsdk.util.TMState
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.runBlocking

/**
 * Singleton that is both the ServiceConnection handed to bindService and the ServiceController
 * passed to the starter at construction.
 */
internal object IpcState : ServiceConnection, ServiceController {

    /**
     * One remote call, executed on the invoker thread; service type and action cross the binder as
     * enum ordinals, so both sides depend on the declaration order of those constants.
     */
    class RemoteTask(private val serviceType: Const.ServiceType, private val action: Const.Action, private val args: Bundle?) : Runnable {
        fun getServiceType() = serviceType
        fun getAction() = action
        override fun run() {
            try {
                // This may block while the starter brings the service up; if it still returns
                // null, the task is dropped and not queued again.
                val s = getOrStartRemoteService()
                if (s != null) {
                    s.invoke(getServiceType().ordinal, getAction().ordinal, args)
                    SDKLogUtils.info { "remoteTask run: $this" }
                }
            } catch (e: DeadObjectException) {
                // A dead binder means the remote process is gone; tearing down here nulls
                // remoteService, so the next task starts a fresh process.
                stopAndUnbindService()
                SDKLogUtils.errorWithTrace(e)
            } catch (e: RemoteException) {
                SDKLogUtils.errorWithTrace(e)
            } catch (e: Throwable) {
                SDKLogUtils.errorWithTrace(e)
            }
        }

        override fun toString(): String {
            return "RemoteTask@${hashCode()}{service: $serviceType, cmd: $action, params: $args}"
        }
    }

    private val starter = WeMeetServiceDeamon(this)

    /**
     * Every remote call runs on this one thread, and assertOnRequestThread compares the current
     * thread against it.
     */
    private val invokerThread = HandlerThreadHolder("Wemeet.Service.Invoker", true, 0)
    /**
     * Volatile because it is written from binder callbacks and stop paths and read on the invoker
     * thread.
     */
    @Volatile
    private var remoteService: IWemeetService? = null
    @Volatile
    private var connected = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A non-null value means an init has been requested; it is cleared by resetSdkState and by
     * stopAndUnbindService(true).
     */
    private var initParams: InitParams? = null
    private val requestLock = ReentrantLock()
    private val requestCondition = requestLock.newCondition()
    /**
     * Calls that arrived before the connection could accept them; initWithParams drains them.
     */
    private val pendingTasks = ConcurrentLinkedDeque<RemoteTask>()
    @Volatile
    private var remoteProcessId: Int = Int.MIN_VALUE
    /**
     * Set once a bind request succeeds and cleared when onServiceConnected arrives or on stop, so
     * isBound does not bind twice in between.
     */
    private var bindStarted = false
    /**
     * True when the service is ready but no init parameters exist yet; initialize then finishes
     * the handshake.
     */
    private var initPending = false

    /** Callers reach the object through this name. */
    val instance: IpcState get() = this

    /**
     * Called when the SDK reports it has been uninitialized; the SDK then reads as not initialized
     * until the next init succeeds.
     */
    fun setUninitialized(uninitialized: Boolean) {
        if (uninitialized) TMState.setInitialized(false)
    }

    fun getRequestLock(): ReentrantLock {
        return requestLock
    }

    fun getRequestCondition(): Condition {
        return requestCondition
    }

    fun getInitParams(): InitParams? {
        return initParams
    }

    /** Restores saved parameters without starting a new initialisation (the recovery path). */
    fun setInitParams(params: InitParams) {
        initParams = params
    }

    fun getRemoteProcessId(): Int {
        return remoteProcessId
    }

    /**
     * The service is started as well as bound, so it keeps running after unbind until stopService
     * stops it explicitly.
     */
    private fun startService2() {
        try {
            val params = Intent()
            params.putExtra("start_source", 0)
            val app = AppContextHolder.getApplication()
            params.component = ComponentName(app, "com.tencent.wemeet.tmsdk.ipc.WeMeetService")
            val name = app.startService(params)
            SdkReporter.setTimestamp("start_wemeet_process_start", System.currentTimeMillis())
            SDKLogUtils.info { "startService2 name: $name by $params" }
        } catch (e: Exception) {
            SDKLogUtils.errorWithTrace(e) { "start service error! reset service" }
        }
    }

    /**
     * Called only from isBound, so the single 100 ms retry sleep blocks the invoker thread.
     */
    private fun bindWeMeetService(): Boolean {
        val params = Intent()
        val app = AppContextHolder.getApplication()
        params.component = ComponentName(app, "com.tencent.wemeet.tmsdk.ipc.WeMeetService")
        SdkReporter.setTimestamp("wemeet_process_init_start", System.currentTimeMillis())
        var rv = app.bindService(
            params, this, Context.BIND_AUTO_CREATE
        )
        if (!rv) {
            SDKLogUtils.info { "bindWeMeetService false，first time? retry after 100" }
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
            }
            rv = AppContextHolder.getApplication().bindService(params, this, Context.BIND_AUTO_CREATE)
            SDKLogUtils.info { "bindWeMeetService again result: $rv" }
        } else {
            SDKLogUtils.info { "bindWeMeetService: true" }
        }
        return rv
    }

    private fun stopInMeetingForegroundService() {
        SDKLogUtils.info { "stopInMeetingForegroundService()" }
        try {
            val app = AppContextHolder.getApplication()
            app.stopService(Intent(app, InMeetingForegroundService::class.java))
            app.stopService(Intent(app, SDKMainProcInMeetingForegroundService::class.java))
        } catch (e: Exception) {
            SDKLogUtils.errorWithTrace(e) { "stopInMeetingForegroundService service error" }
        }
    }

    /**
     * Only the first process whose name ends with the web suffix is killed; a null process list
     * returns without action.
     */
    private fun killWebProcess() {
        val app = AppContextHolder.getApplication()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses ?: return
        processes.firstOrNull { proc -> proc.processName.endsWith(":wemeet.web") }?.apply {
            SDKLogUtils.info { "kill web process , $this" }
            android.os.Process.killProcess(pid)
        }
    }

    /**
     * When the starter's checkToRestart returns false, state is reset and listeners receive the
     * reset callback.
     */
    private fun resetIfNotStarted() {
        assertOnRequestThread()
        if (!starter.checkToRestart()) {
            resetSdkState()
        }
    }

    private fun assertOnRequestThread() {
        if (Thread.currentThread().id != invokerThread.thread.id) {
            throw IllegalAccessException(" ${Thread.currentThread().stackTrace[1].methodName} should be called in requestCenter")
        }
    }

    /**
     * Replays onServiceConnected with a null binder; whatever the stub makes of null, its finally
     * block still signals requestCondition.
     */
    private fun connectAfterDelay() {
        SDKLogUtils.info { "connectAfterDelay()" }
        onServiceConnected(ComponentName(AppContextHolder.getApplication(), "com.tencent.wemeet.tmsdk.ipc.WeMeetService"), null)
    }

    private fun recheckConnection() {
        resetIfNotStarted()
    }

    /**
     * Sends the init parameters, records the returned process id, registers the message callback
     * and marks the connection usable before draining, so calls arriving during the drain are
     * posted directly. Queued tasks are posted oldest first. With withInit true, an INIT is sent
     * only if none was queued. For example, the queue [COMMON PRE_LOAD_SDK, COMMON INIT] clears
     * needInit, so no second INIT goes out. It is also skipped when TMState is already
     * initializing or initialized.
     */
    private fun initWithParams(withInit: Boolean = false) {
        SDKLogUtils.info { "initWithParams($withInit)" }
        SdkReporter.setTimestamp("sdk_init_start", System.currentTimeMillis())
        remoteService?.apply {
            val args = Bundle()
            args.putParcelable("ipc.client.info", initParams)
            remoteProcessId = initWithParams(args)
            SDKLogUtils.info { "initWithParams->aidl connected: true" }
            setRemoteCallback(SDKMessageCenter)
            connected = true
            var needInit = withInit
            val iterator = pendingTasks.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                if (needInit && task.getServiceType() == ServiceType.TYPE_COMMON && task.getAction() == Action.INIT) {
                    needInit = false
                }
                SDKLogUtils.info { "initWithParams-->task ${task.getServiceType()} - ${task.getAction()}" }
                callInBackground(task)
                iterator.remove()
            }
            initPending = false
            val iSvc = ServiceRegistry.getProxy(ServiceType.TYPE_INTERNAL) as InternalService
            iSvc.preloadSyncCall()
            if (needInit) {
                if (!TMState.isInitializing() && !TMState.getInitialized()) {
                    (ServiceRegistry.getProxy(ServiceType.TYPE_COMMON) as CommonServiceProxy).invokeOneWay(Action.INIT, initParams)
                }
            }
        }
    }

    /**
     * Notifies listeners only when parameters are set, then clears them, so repeated calls after
     * the first do nothing until the next initialize.
     */
    private fun resetSdkState() {
        SDKLogUtils.info { "resetSdkState() and call back" }
        synchronized(this) {
            if (initParams != null) {
                SDKMessageCenter
                    .callback(ServiceType.TYPE_COMMON, Const.Callback.RESET_SDK_STATE, TMErrorCode.CHILD_PROCESS_DIE, null, null)
                initParams = null
                TMState.reset()
            }
        }
    }

    private fun resetState() {
        TMState.reset()
    }

    /**
     * Nulling remoteService makes the next getOrStartRemoteService go through the starter again.
     */
    private fun stopService() {
        SDKLogUtils.info { "stopService()" }
        try {
            val stopIntent = Intent()
            val app = AppContextHolder.getApplication()
            stopIntent.component = ComponentName(app, "com.tencent.wemeet.tmsdk.ipc.WeMeetService")
            app.stopService(stopIntent)
        } catch (e: Exception) {
            SDKLogUtils.errorWithTrace(e) { "stopService->stopService exception" }
        }
        SDKLogUtils.info { "stopService()->killProcess :$remoteProcessId" }
        android.os.Process.killProcess(remoteProcessId)
        remoteService = null
        killWebProcess()
    }

    /**
     * Despite its name, this starts and binds the service when no bind is in progress. True means
     * a bind was requested or is pending, not that the connection is live. On failure it stops the
     * service and, after 200 ms on the main thread, replays onServiceConnected so that waiters on
     * requestCondition are woken.
     */
    override fun isBound(): Boolean {
        assertOnRequestThread()
        synchronized(this) {
            if (!bindStarted) {
                startService2()
                val rst = bindWeMeetService()
                if (rst) {
                    bindStarted = true
                    return true
                }
                SDKLogUtils.info { "isBound-->startAndBindService false, stopService and stopAndUnbindService()" }
                stopService()
                mainHandler.postDelayed({ this.connectAfterDelay() }, 200)
                return false
            } else {
                SDKLogUtils.warn { "startAndBindService has started, so return true" }
            }
        }
        return true
    }

    fun isInitPending(): Boolean {
        return initPending
    }

    fun getRemoteService(): IWemeetService? {
        return remoteService
    }

    /**
     * Runs only on the invoker thread and blocks it while the starter retries; if starting fails,
     * SDK state is reset and null is returned.
     */
    fun getOrStartRemoteService(): IWemeetService? {
        assertOnRequestThread()
        if (getRemoteService() == null) {
            SDKLogUtils.info { "getOrStartRemoteService-->remoteService is null" }
            connected = false
            val t1 = System.currentTimeMillis()
            val result = starter.startServiceMayRetry(StartSuccessAfterRetry())
            val consumingInSec = (System.currentTimeMillis() - t1) / 1000
            SDKLogUtils.info { "getOrStartRemoteService-->startServiceMayRetry result: $result in $consumingInSec" }
            if (!result) {
                resetSdkState()
            }
        }
        return getRemoteService()
    }

    /**
     * Posts straight to the invoker thread and bypasses the pending queue, so running it starts
     * the service if none is connected.
     */
    fun preloadSdk() {
        callInBackground(RemoteTask(ServiceType.TYPE_COMMON, Action.PRE_LOAD_SDK, null))
    }

    /**
     * Blocks the calling thread until the call finishes; the cast to R is unchecked, so a wrong
     * type only fails where the caller uses the result.
     */
    @Throws(SyncCallException::class)
    fun <R> callRemoteSync(serviceType: ServiceType, action: Action, args: Bundle?): R {
        SDKLogUtils.info { "callRemoteSync($serviceType,$action,$args)" }
        return runBlocking {
            callRemoteSyncSuspend(serviceType, action, args) as R
        }
    }

    /**
     * Stores and persists the parameters and resets the starter. If the service connected earlier
     * without parameters (initPending), the handshake completes now. On failure it tears down with
     * false, which keeps the new parameters.
     */
    fun initialize(params: InitParams) {
        SDKLogUtils.info { "init( $params )" }
        synchronized(this) {
            initParams = params
            TmsKeyValue.saveInitParams(params)
            starter.reset()
            if (initPending) {
                try {
                    initWithParams()
                } catch (e: Exception) {
                    SDKLogUtils.errorWithTrace(e)
                    stopAndUnbindService(false)
                }
            }
        }
    }

    /**
     * Only initParams depends on clearPendingTask; the connection flags, binding, remote process
     * and TMState are always reset.
     */
    override fun stopAndUnbindService(clearPendingTask: Boolean) {
        synchronized(this) {
            SDKLogUtils.info { "stopAndUnbindService(clearPendingTask: $clearPendingTask)" }
            connected = false
            try {
                if (clearPendingTask) {
                    initParams = null
                }
                bindStarted = false
                AppContextHolder.getApplication().unbindService(this)
                stopService()
                resetState()
            } catch (e: Exception) {
                SDKLogUtils.errorWithTrace(e)
            }

        }
    }

    fun isConnected() = connected

    /**
     * Runs on the main thread, both from the framework and from connectAfterDelay. A service that
     * reports not ready is torn down. A ready one is initialised now if parameters exist,
     * otherwise it is left pending for initialize. The finally block uses tryLock so this thread
     * never blocks; if another thread holds requestLock, the signal is skipped.
     */
    override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
        synchronized(this) {
            try {
                try {
                    SDKLogUtils.info { "onServiceConnected, service: $service" }
                    if (bindStarted) {
                        bindStarted = false
                    }
                    setRemoteService(IWemeetService.IWemeetServiceStub.asInterface(service))
                    remoteService?.apply {
                        if (!this.isReady()) {
                            SDKLogUtils.warn { "ipc onServiceConnected but failed to get ready. try to restart !" }
                            stopAndUnbindService()
                        } else {
                            SDKLogUtils.info { "onServiceConnected, remoteService: $this" }
                            if (initParams != null) {
                                initWithParams(true)
                            } else {
                                initPending = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    SDKLogUtils.errorWithTrace(e)
                    stopAndUnbindService()
                }
            } finally {
                if (requestLock.tryLock()) {
                    requestCondition.signalAll()
                    requestLock.unlock()
                }
            }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        SDKLogUtils.info { "onServiceDisconnected: $componentName" }
        // Read before resetState clears TMState; reading it afterwards would always take the
        // not-initialised branch.
        val shouldWait = TMState.getInitialized()
        synchronized(this) {
            connected = false
            resetState()
            stopService()
        }
        stopInMeetingForegroundService()
        // An initialised SDK gets a delayed restart check on the invoker thread; otherwise state
        // is reset and a preload restarts the service.
        if (shouldWait) {
            invokerThread.handler.postDelayed({ recheckConnection() }, 400)
        } else {
            // SDK is not initialized: reset state and preload again.
            SDKLogUtils.warn { "onServiceDisconnected but !shouldWaitForServerKilled , reset state and start" }
            resetSdkState()
            preloadSdk()
        }
    }

    fun setRemoteService(remoteService: IWemeetService?) {
        this.remoteService = remoteService
    }

    fun callRemote(serviceType: ServiceType, action: Action, args: Bundle?) {
        val runnable = RemoteTask(serviceType, action, args)
        // && binds tighter than ||. For example, while disconnected with parameters set, a COMMON
        // call is posted and will start the service. An INTERNAL call is queued until
        // initWithParams runs.
        val allowInPending = connected || initParams != null && (serviceType != ServiceType.TYPE_INTERNAL)
        if (allowInPending) {
            callInBackground(runnable)
        } else {
            for (t in pendingTasks) {
                if (t.getServiceType() == serviceType && action == t.getAction()) {
                    SDKLogUtils.warn { "duplicate task arrived : $serviceType - $action" }
                }
            }
            SDKLogUtils.info { "remoteService is not ready , push to queue later: $runnable" }
            // add() appends at the tail of the deque, so initWithParams later drains queued tasks
            // oldest first. A duplicate is only logged and is still queued.
            pendingTasks.add(runnable)
        }
    }

    /**
     * Rejects callers outside the main process; posted tasks run one at a time, in posting order,
     * on the invoker thread.
     */
    private fun callInBackground(runnable: RemoteTask) {
        val app = AppContextHolder.getApplication()
        if (!ProcessUtil.isMainProcess(app)) {
            throw IllegalStateException("only allowed to be called from main process! " + "current process name is ${ProcessUtil.getProcessName(app)}")
        }
        SDKLogUtils.info { "[+]call background ↓$runnable↓ " }
        invokerThread.handler.post(runnable)
    }
}
