/*
 * Wraps the analytics SDK behind a lazily created singleton. Event and page calls are dropped
 * until initWithAppKey has run. preInit is static and does nothing once the SDK reports itself
 * initialized. initWithAppKey submits a granted policy result, initializes with the phone device
 * type, turns logging on and then sets the initialized flag. Page tracking keeps its own stack, so
 * starting a new page first ends the one on top, and an end is forwarded only for the top page.
 */
package org.zennevex.compose.utils.thirdparty

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class UmengUtils {

    private var initialized = false

    companion object {

        private var instance: UmengUtils? = null

        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        fun getInstance(): UmengUtils {
            if (instance == null) {
                instance = UmengUtils()
            }
            return instance!!
        }

        fun preInit(platformContext: Context, appKey: String, channel: String) {
            // Returns early if the SDK is already initialized, so calling preInit after init has
            // no effect.
            if (UMConfigure.isInit) {
                return
            }
            UMConfigure.preInit(platformContext, appKey, channel)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }

        private fun Context.currentProcessName(): String {
            val pid = Process.myPid()
            val processInfoList = with(getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager) {
                runningAppProcesses!!
            }
            for (processInfo in processInfoList) {
                if (processInfo.pid == pid) {
                    return processInfo.processName
                }
            }
            return ""
        }
    }

    fun initWithAppKey(platformContext: Context, appKey: String, channel: String) {
        UMConfigure.submitPolicyGrantResult(platformContext, true)
        UMConfigure.init(platformContext, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setLogEnabled(true)
        appContext = platformContext
        initialized = true
    }

    fun onEvent(platformContext: Context, eventId: String) {
        if (!initialized) {
            return
        }
        MobclickAgent.onEvent(platformContext, eventId)
    }

    fun onKillProcess(platformContext: Context) {
        if (!initialized) {
            return
        }
        MobclickAgent.onKillProcess(platformContext)
    }

    private var appContext: Context? = null

    /**
     * Page names in start order, and only the last entry can be ended. Example: starting A and
     * then B calls onPageEnd(A) first, leaving [B]. Starting A twice leaves [A, A].
     */
    private val pageStack: MutableList<String> = mutableListOf()

    // 仅当页面位于栈顶时才结束该页面。
    fun onPageEnd(pageName: String) {
        if (!initialized) {
            return
        }
        if (pageStack.isEmpty() || pageStack.last() != pageName) {
            return
        }
        // removeLast is called only from API 35; on older versions the index form removes the same
        // last element.
        if (Build.VERSION.SDK_INT >= 35) {
            pageStack.removeLast()
        } else {
            pageStack.removeAt(pageStack.size - 1)
        }
        MobclickAgent.onPageEnd(pageName)
    }

    // 如果栈顶是另一个页面，会在这里同时调用 onPageEnd。
    fun onPageStart(pageName: String) {
        if (!initialized) {
            return
        }
        if (pageStack.isNotEmpty() && pageStack.last() != pageName) {
            onPageEnd(pageStack.last())
        }
        pageStack.add(pageName)
        MobclickAgent.onPageStart(pageName)
    }

    fun onEvent(platformContext: Context, eventId: String, label: String) {
        if (!initialized) {
            return
        }
        MobclickAgent.onEvent(platformContext, eventId, label)
    }

    fun onEvent(platformContext: Context, eventId: String, map: Map<Any, String>) {
        if (!initialized) {
            return
        }
        MobclickAgent.onEvent(platformContext, eventId, map as Map<String, String>)
    }
}
