/*
 * Hosts one applet inside a FragmentActivity and keeps a binder link to FinAppAIDLService in the
 * app's own package. start attaches the host to a shared headless lifecycle fragment and binds the
 * service. Calls made through invokeAidlServerApi before the binding connects are queued and
 * replayed once it connects. The binder stub registered with the service lets the other side ask
 * this host to run main-process calls, capture a picture, evaluate script or close the applet.
 * onDestroy unregisters that stub and unbinds.
 */
package com.syvonix.lib.applet.main.host

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.IBinder
import android.os.RemoteException
import android.webkit.ValueCallback
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.FinAppAIDLService
import com.syvonix.lib.applet.ipc.BundleCallback
import com.syvonix.lib.applet.ipc.ConnectionManager
import com.syvonix.lib.applet.ipc.IBitmapCallback
import com.syvonix.lib.applet.ipc.IFinAppCallback
import com.syvonix.lib.applet.ipc.IResultCallback
import com.syvonix.lib.applet.ipc.RunningAppletInfo
import com.syvonix.lib.applet.lifecycle.LifecycleFragment
import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.lifecycle.LifecycleRegistry
import com.syvonix.lib.applet.lifecycle.LifecycleRegistryOwner
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.log.FLog
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.collections.toList

internal abstract class HostBase(
    private val activity: FragmentActivity,
    @Volatile @get:Keep var finAppInfo: FinAppInfo,
    val keepAlive: Boolean,
    private val offline: Boolean,
    private val pageStack: List<String>?,
    private val error: Error?
) : LifecycleRegistryOwner, LifecycleObserver {

    /**
     * Built on first access of lifecycleRegistry, which start forces so that this host is
     * observing before any binding exists.
     */
    private val lifecycleRegistryLazy = lazy {
        observeLifecycle(this)
    }

    /**
     * Evaluated once; the runtime class of an instance never changes, so caching the ComponentHost
     * check is enough.
     */
    private val componentLazy = lazy {
        this is ComponentHost
    }

    companion object {
        private const val TAG = "HostBase"
    }

    /**
     * Binder calls on this stub may arrive off the main thread. Each call except closeApplet is
     * moved to the UI thread before touching the host.
     */
    private val finAppCallbackLazy = lazy {
        object : IFinAppCallback.Stub() {
            override fun callInMainProcess(name: String, params: String, callback: IResultCallback?) {
                getActivity().runOnUiThread {
                    // If no mainProcessCallHandler is set, nothing runs and the remote callback is
                    // never answered.
                    FinAppProcessClient.mainProcessCallHandler?.onMainProcessCall(
                        name,
                        params,
                        object : FinSimpleCallback<String>() {
                            override fun onSuccess(result: String) {
                                // A failure in the remote callback, such as a RemoteException when
                                // the caller is gone, is only printed so the UI thread keeps
                                // running.
                                try {
                                    callback?.onSuccess(result)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onError(code: Int, error: String?) {
                                try {
                                    callback?.onError(code, error)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    )
                }
            }

            override fun capturePicture(snapShotWholePage: Boolean, callback: IBitmapCallback) {
                getActivity().runOnUiThread {
                    // Like the other replies, failures in callback.onResult are caught.
                    this@HostBase.capturePicture(snapShotWholePage) { bitmap ->
                        try {
                            callback.onResult(bitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun closeApplet() {
                // Runs on doAsync rather than on the UI thread, and uses the default closed =
                // false.
                doAsync {
                    this@HostBase.closeApplet()
                }
            }

            override fun evaluateScript(callback: IResultCallback) {
                getActivity().runOnUiThread {
                    // Only the success side of the IResultCallback is used; the script's value is
                    // passed through unchanged, including null.
                    this@HostBase.evaluateScript(ValueCallback { value ->
                        try {
                            callback.onSuccess(value)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                }
            }
        }
    }

    /**
     * While true, invokeAidlServerApi drops every call without queueing it.
     */
    private var closed: Boolean = false

    fun getError() = this.error

    fun getPageStack() = this.pageStack

    fun isOffline() = offline

    /**
     * Set only in onServiceConnected. invokeAidlServerApi reads it only while serviceConnected is
     * true, and onDestroy checks isInitialized first.
     */
    private lateinit var appAidlServer: ConnectionManager

    /**
     * Volatile because ServiceConnection callbacks write it, while invokeAidlServerApi may read it
     * from any thread.
     */
    @Volatile
    private var serviceConnected = false
    /**
     * True from the moment a bind is requested until onDestroy, so unbindService is called at most
     * once per bind request.
     */
    @Volatile
    private var serviceBound = false
    /**
     * Copy-on-write, so other threads can add entries while onServiceConnected is draining the
     * list.
     */
    private var pendingCalls = CopyOnWriteArrayList<BundleCallback>()
    /**
     * Wall-clock milliseconds of the bind done in start; the rebind throttle in
     * invokeAidlServerApi measures from it.
     */
    private var lastBindTime = 0L

    fun setClosed(closed: Boolean) {
        this.closed = closed
    }

    private val serviceConnectionLazy = lazy {
        object : ServiceConnection {
            /**
             * Order matters: store the proxy, watch for binder death, mark connected, let the
             * subclass react, register the callback stub, then replay queued calls.
             */
            override fun onServiceConnected(name: ComponentName?, b: IBinder?) {
                appAidlServer = ConnectionManager.ServiceImpl.asInterface(b)
                b?.let { b ->
                    try {
                        // On death the recipient detaches itself, lets the subclass reset its
                        // state, and then requests a fresh bind.
                        b.linkToDeath(object : IBinder.DeathRecipient {
                            override fun binderDied() {
                                b.unlinkToDeath(this, 0)
                                FLog.d(TAG, "binderDied, Binder remote service once again")
                                resetConnection()
                                bindService2()
                            }
                        }, 0)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
                // Set before the replay loop so that replayed calls go through safeInvoke.
                serviceConnected = true
                onAidlConnected()
                try {
                    appAidlServer.registerCallback(finAppCallback2)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                FLog.d(TAG, "onServiceConnected toBeInvokedAidlServerApi : $pendingCalls")
                // Calls are taken off the queue one at a time, so a call another thread queues
                // meanwhile is replayed too. serviceConnected is already true, so replayed calls
                // run directly instead of queueing again.
                while (pendingCalls.isNotEmpty()) {
                    val it = pendingCalls.removeAt(0)
                    // Queued registerListener and unregisterListener calls are discarded. All
                    // other calls replay in the order they were queued.
                    when (it.apiName) {
                        "unregisterListener" -> continue
                        "registerListener" -> continue
                        else -> invokeAidlServerApi(it.apiName, it.action)
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // Only the flag is cleared and the binding stays in place. Calls made from now on
                // queue up until the platform delivers onServiceConnected again.
                serviceConnected = false
                FLog.d(TAG, "onServiceDisconnected")
            }
        }
    }

    /**
     * Uses an explicit intent for FinAppAIDLService restricted to this package. BIND_AUTO_CREATE
     * starts the service if it is not already running.
     */
    private fun bindService2() {
        FLog.d(TAG, "bindService")
        val pkgName = getActivity().packageName
        val intent = Intent(getActivity(), FinAppAIDLService::class.java)
            .setPackage(pkgName)
            .setAction("$pkgName.action.APP_AIDL_SERVER")
        serviceBound = true
        getActivity().bindService(intent, serviceConnection2, Context.BIND_AUTO_CREATE)
    }

    abstract fun resetConnection()

    abstract fun onAidlConnected()

    /**
     * The registry is created before binding, so the host is already observing and will receive
     * onDestroy to unbind.
     */
    open fun start() {
        lifecycleRegistry // to instantiate
        bindService2()
        lastBindTime = System.currentTimeMillis()
    }

    /**
     * Runs invoke at once when connected, otherwise queues it. Example: start at t=0 and calls at
     * t=500 and t=1500 while disconnected. Both calls are queued, and only the second triggers
     * another bind, since 1500 − 0 > 1000.
     */
    fun invokeAidlServerApi(apiName: String, invoke: (ConnectionManager) -> Any?) {
        if (closed) {
            return
        }
        if (!serviceConnected) {
            FLog.d(TAG, "invokeAidlServerApi $apiName isServiceConnected:$serviceConnected")
        }

        // Queue the call and rebind if the last bind attempt is older than one second
        val wrapped: () -> Unit = {
            pendingCalls.add(BundleCallback(apiName, invoke))
            if (System.currentTimeMillis() - lastBindTime > 1000) {
                bindService2()
            }
        }

        val safeInvoke = {
            FLog.d(TAG, "invokeAidlServerApi $apiName invoked")
            try {
                // A dead binder means the call is skipped with a warning. It is not queued for the
                // next connection.
                if (appAidlServer.asBinder().isBinderAlive) {
                    invoke(appAidlServer)
                } else {
                    FLog.w(TAG, "invokeAidlServerApi:$apiName, Binder is dead")
                }
            } catch (e: Exception) {
                // Any exception from invoke, RemoteException included, is logged and swallowed, so
                // the caller gets no failure signal.
                FLog.e(TAG, "invokeAidlServerApi:$apiName", e)
            }
            Unit
        }

        if (serviceConnected) {
            safeInvoke()
        } else {
            wrapped()
        }
    }

    private val finAppCallback2: IFinAppCallback
        get() = finAppCallbackLazy.value

    private val serviceConnection2: ServiceConnection
        get() = serviceConnectionLazy.value

    @Keep
    open fun getActivity(): FragmentActivity = activity

    @Keep
    abstract fun getFinAppConfig(): FinAppConfig

    @Keep
    abstract fun getAppConfigOrNull(): AppConfig?

    val appId: String
        @Keep
        get() = finAppInfo.appId

    @get:Keep
    abstract val appConfig: AppConfig

    @Keep
    fun isComponent(): Boolean {
        return componentLazy.value
    }

    override val lifecycleRegistry: LifecycleRegistry
        @Keep
        get() = lifecycleRegistryLazy.value

    /**
     * Looks up a fragment by a fixed tag, so every host in the same activity shares one
     * LifecycleFragment and one registry. commitNowAllowingStateLoss attaches it synchronously,
     * even after the state has been saved.
     */
    private fun observeLifecycle(observer: LifecycleObserver): LifecycleRegistry {
        val supportFragmentManager = getActivity().supportFragmentManager

        val fragment = supportFragmentManager.findFragmentByTag(
            "lifecycle_host_fragment_tag"
        )
        val lifecycleFragment: LifecycleFragment? = fragment as? LifecycleFragment

        if (lifecycleFragment == null) {
            val newLifecycleFragment = LifecycleFragment()
            newLifecycleFragment.lifecycleRegistry.addObserver(observer)
            supportFragmentManager.beginTransaction()
                .add(newLifecycleFragment, "lifecycle_host_fragment_tag")
                .commitNowAllowingStateLoss()
            return newLifecycleFragment.lifecycleRegistry
        } else {
            val registry = lifecycleFragment.lifecycleRegistry
            registry.addObserver(observer)
            return registry
        }
    }

    @Keep
    abstract fun moveTaskToFront()

    /**
     * Final and empty, so subclasses cannot act on creation through this hook.
     */
    final override fun onCreate() {
    }

    override fun onDestroy() {
        // Unregisters only when a connection was once made and the binder is still alive;
        // otherwise the call would throw.
        if (::appAidlServer.isInitialized && appAidlServer.asBinder().isBinderAlive) {
            try {
                appAidlServer.unregisterCallback(finAppCallback2)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        // Unbinds whenever a bind was requested, whether or not the service is connected.
        if (serviceBound) {
            serviceBound = false
            getActivity().unbindService(serviceConnection2)
        }
    }

    abstract fun evaluateScript(callback: ValueCallback<String>?)

    abstract fun requestAppData(apiName: String, callback: FinSimpleCallback<String>)

    abstract fun requestWithCallback(callback: FinCallback<Any>?)

    abstract fun callServiceJsBridge(
        eventName: String?,
        data: String?,
        webViewInjectedIds: Int,
        callback: ValueCallback<String>?
    )

    @Keep
    abstract fun sendToServiceJSBridge(
        event: String?,
        params: String?,
        viewId: Int? = null,
        valueCallback: ValueCallback<String>? = null
    )

    abstract fun callJsBridge(eventName: String, data: String?)

    abstract fun notifyJsBridge(eventName: String, data: String)

    abstract fun handleMainProcessCall(runningAppletInfo: RunningAppletInfo)

    abstract fun handleMainProcessCall(
        runningAppletInfo: RunningAppletInfo,
        callback: () -> Unit
    )

    @Keep
    abstract fun capturePicture(snapShotWholePage: Boolean, onGet: (Bitmap?) -> Unit)

    /**
     * The binder stub calls this with the default false.
     */
    abstract fun closeApplet(closed: Boolean = false)
}
