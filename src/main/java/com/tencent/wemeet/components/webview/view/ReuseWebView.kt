/*
 * Pools WebView instances in a singly linked free list, headed by poolHead and chained through
 * nextPooled under poolLock. obtain pops a pooled view: it clears its history, marks it reused,
 * increments reuseCount, resumes it and rebinds its MutableContextWrapper to the caller's context.
 * With an empty pool, obtain builds a new view and returns null if construction throws. destroy
 * hands the view back through recycle on the main thread, and recycle pushes it onto the pool
 * while poolSize is below maxPoolSize or otherwise closes it.
 */
package com.tencent.wemeet.components.webview.view

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ReuseWebView private constructor(context: Context) : WebViewBase(context) {
    companion object {
        val flagReuse = 1

        private const val defaultFlag = 0

        private val poolLock = Any()

        private var poolHead: ReuseWebView? = null

        var poolSize = 0
            set(size) {
                field = size
            }

        var maxPoolSize = DEFAULT_POOL_LIMIT
            set(size) {
                field = size
            }
        private const val DEFAULT_POOL_LIMIT = 4
        private const val MAX_REUSE_DEPTH = 3

        @Synchronized
        fun obtain(context: Context?): ReuseWebView? {
            var rtn: ReuseWebView?
            synchronized(poolLock) {
                rtn = poolHead
                if (rtn != null) {
                    poolHead = rtn!!.nextPooled
                    rtn!!.nextPooled = null
                    poolSize--
                }
            }

            if (rtn == null) {
                val mctx = MutableContextWrapper(context)
                try {
                    rtn = ReuseWebView(mctx)
                } catch (e: Throwable) {
                    LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
                }
            } else {
                rtn!!.clearHistory()
                rtn!!.flag = flagReuse
                rtn!!.reuseCount++
                rtn!!.onResume()
                // Every instance is built by obtain around a MutableContextWrapper, since the
                // constructor is private, so this cast holds.
                val mctx = rtn!!.context as MutableContextWrapper
                mctx.setBaseContext(context)
            }
            return rtn
        }
    }

    private var nextPooled: ReuseWebView? = null
    private var reuseCount = 0
    var flag = defaultFlag



    /**
     * For a reused view whose oldest history entry is about:blank, going back is allowed only if
     * two steps back exist, so the blank page is not a target.
     */
    override fun canGoBack(): Boolean {
        // 漏填url场景禁止回退
        if (flagReuse == flag) {
            val list = getBackForwardList()
            if (list.getSize() > 0) {
                val item = list.getItemAt(0)
                if (item != null) {
                    if ("about:blank" == item.getUrl()) {
                        return super.canGoBackOrForward(-2)
                    }
                }
            }
            return super.canGoBack()
        }
        return super.canGoBack()
    }

    override fun destroy() {
        // For example, a view obtained from the pool four times has reuseCount 4, which is above
        // 3, so it is really destroyed instead of pooled.
        if (reuseCount > MAX_REUSE_DEPTH) {
            super.destroy()
            return
        }
        stopLoading()
        clearHistory()
        clearView()
        Handler(Looper.getMainLooper()).post {
            recycle(
                false
            )
        }
    }

    @Synchronized
    fun recycle(isApp: Boolean) {
        synchronized(poolLock) {
            if (poolSize < maxPoolSize) {
                poolSize++
                val mContext = context as MutableContextWrapper
                // Rebinding to the application context means the pooled view no longer refers to
                // the previous caller's context.
                mContext.setBaseContext(AppContextHolder.instance.appContext)
                // With isApp true, the view is pooled without resetForReuse and onPause.
                if (!isApp) {
                    resetForReuse()
                    onPause()
                }
                nextPooled = poolHead
                poolHead = this
                return
            }
        }
        closeWebView()
    }
}
