/*
 * Exposes a HostBase and its FinAppInfo through a PriorityToast.Stub whose methods forward calls
 * into the host. Each time StubFactoryLambda is invoked it builds a fresh HostBridgeStub, and that
 * stub reads host and appInfo back through the factory. Most calls that carry a RunningAppletInfo
 * are passed to host.dispatch as a block. Those that touch the JS bridges or invokeHost then post
 * to the UI thread via runOnUiThread. Results go back through LicenseCallback, and several paths
 * catch and print exceptions thrown by that callback.
 */
package com.syvonix.lib.applet.main.host

import android.os.Handler
import android.os.Looper
import android.os.Process
import android.webkit.ValueCallback
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.LicenseCallback
import com.syvonix.lib.applet.ipc.PriorityToast
import com.syvonix.lib.applet.ipc.RemoteCommunicateCtrl
import com.syvonix.lib.applet.ipc.RunningAppletInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.webview.CustomVideoItem
import com.google.gson.Gson
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal class StubFactoryLambda(private val host: HostBase, private val appInfo: FinAppInfo) : () -> StubFactoryLambda.HostBridgeStub {
    override fun invoke(): HostBridgeStub {
        return HostBridgeStub(this)
    }

    /**
     * Holds only the factory, so host and appInfo are read through it on every call rather than
     * captured when the stub is built.
     */
    class HostBridgeStub(private val factory: StubFactoryLambda) : PriorityToast.Stub() {
        override fun onAppletStarted(info: RunningAppletInfo) {
            dispatchToHost(info) {
                // The started notification runs through doAsync inside the dispatched block, so
                // dispatch decides whether it runs and doAsync decides how.
                doAsync {
                    factory.host.onAppletStarted()
                }
            }
        }

        override fun updateUserInfo(userId: String?, channelId: String?, phone: String?, extraInfo: String?) {
            // All four fields are overwritten, including with null, and extraInfo is stored as
            // memberUserId.
            factory.host.finAppConfig.userId = userId
            factory.host.finAppConfig.channel = channelId
            factory.host.finAppConfig.phone = phone
            factory.host.finAppConfig.memberUserId = extraInfo
            // Serializing the whole config again into the activity's intent under finAppConfig
            // keeps that extra in step with the fields just set; without it the intent would still
            // hold the old values.
            factory.host.activity.intent.putExtra("finAppConfig", gSon.toJson(factory.host.finAppConfig))
        }

        override fun setRemoteCommunicateCtrl(info: RunningAppletInfo, enable: Boolean, ctrl: RemoteCommunicateCtrl) {
            dispatchToHost(info) {
                factory.host.setRemoteCommunicateCtrl(enable, ctrl)
            }
        }

        override fun notifyHost(info: RunningAppletInfo, event: String, data: String) {
            dispatchToHost(info) {
                factory.host.notifyEvent(event, data)
            }
        }

        override fun moveTaskToFront() {
            factory.host.moveTaskToFront()
        }

        override fun getAppInfoJson(): String? {
            return Gson().toJson(factory.appInfo)
        }

        override fun sendToServiceJSBridge(info: RunningAppletInfo, event: String, params: String?, callback: LicenseCallback?) {
            dispatchToHost(info) {
                factory.host.activity.runOnUiThread {
                    // This overload always targets view id 0 and reports success with an empty
                    // string straight after sending, not a reply from the bridge; a null callback
                    // is skipped, and unlike the viewId overload a throwing callback is not
                    // caught.
                    factory.host.sendToServiceJSBridge(event, params, 0)
                    callback?.onSuccess("")
                }
            }
        }

        override fun syncAppletInfo(info: RunningAppletInfo) {
            // Unlike the other per-applet calls, this one skips dispatch and hands info straight
            // to the host.
            doAsync {
                factory.host.syncAppletInfo(info)
            }
        }

        override fun notifyHostOnUiThread(info: RunningAppletInfo, event: String, data: String) {
            dispatchToHost(info) {
                factory.host.activity.runOnUiThread {
                    factory.host.dispatchEvent(event, data)
                }
            }
        }

        override fun sendToServiceJSBridge(info: RunningAppletInfo, event: String?, params: String?, viewId: Int, callback: LicenseCallback) {
            dispatchToHost(info) {
                factory.host.activity.runOnUiThread {
                    factory.host.sendToServiceJSBridge(event, params, viewId)
                    // Catching here keeps a failing callback from throwing out of the UI-thread
                    // runnable.
                    try {
                        callback.onSuccess("")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun checkLicense(info: RunningAppletInfo, callback: LicenseCallback) {
            dispatchToHost(info) {
                factory.host.checkLicense(callback)
            }
        }

        override fun invokeHost(info: RunningAppletInfo, callback: LicenseCallback) {
            dispatchToHost(info) {
                factory.host.activity.runOnUiThread {
                    factory.host.invokeHost(object : FinSimpleCallback<Any?>() {
                        override fun onSuccess(res: Any?) {
                            try {
                                // Success is reported as null whatever value the host passed in
                                // res.
                                callback.onSuccess(null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            try {
                                callback.onFailure(code, msg)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }

        override fun runHostTask() {
            doAsync {
                factory.host.runHostTask()
            }
        }

        override fun getAppId(): String {
            return factory.appInfo.appId
        }

        override fun getProcessId(): Int {
            return Process.myPid()
        }

        override fun removeAllCookies(url: String?): Boolean {
            // A single-slot array lets the callback write the result; it starts as false, so a
            // timeout yields false.
            val result = arrayOf<Boolean?>(false)
            val countDownLatch = CountDownLatch(1)
            // Cookie removal is posted to the main looper, and the calling thread then blocks on
            // the latch for at most 5 seconds.
            Handler(Looper.getMainLooper()).post {
                CustomVideoItem().removeAllCookies(object : ValueCallback<Boolean> {
                    override fun onReceiveValue(value: Boolean?) {
                        result[0] = value == true
                        countDownLatch.countDown()
                    }
                })
            }

            try {
                // The false that await returns on timeout is ignored; result[0] then still holds
                // its initial false.
                countDownLatch.await(5, TimeUnit.SECONDS)
            } catch (t: Throwable) {
                FLog.e("HostBase", "removeAllCookies", t)
                return true
            }

            // The !! cannot fail, because the slot starts as false and the callback only stores
            // true or false, with a null value turned into false.
            return result[0]!!
        }

        /**
         * Every applet-scoped call goes through here, so host.dispatch alone decides whether and
         * when the block runs for the given info.
         */
        fun dispatchToHost(info: RunningAppletInfo, x: () -> Unit) {
            factory.host.dispatch(info, x)
        }

        override fun invokeHost(info: RunningAppletInfo, params: String, callback: LicenseCallback) {
            dispatchToHost(info) {
                factory.host.activity.runOnUiThread {
                    factory.host.invokeHost(params, object : FinSimpleCallback<String>() {
                        override fun onSuccess(result: String) {
                            try {
                                callback.onSuccess(result)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            try {
                                // A null error message is passed on as an empty string.
                                callback.onFailure(code, msg ?: "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }

        override fun sendToPageJSBridge(info: RunningAppletInfo, event: String?, params: String?, viewId: Int, callback: LicenseCallback) {
            dispatchToHost(info) {
                factory.host.activity.runOnUiThread {
                    // The page bridge's string reply is passed on unchanged as the success value.
                    factory.host.sendToPageJSBridge(event, params, viewId, ValueCallback<String> {
                        try {
                            callback.onSuccess(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                }
            }
        }
    }
}
