/*
 * Loads bitmaps for image views, first from a memory LruCache, then from a process-wide session
 * map, and otherwise from the network on a pool thread. Loads of the same URL that arrive while a
 * fetch is running are merged in pendingRequests: the first caller starts the fetch, and later
 * callers only add their callback to the list. The worker stores the decoded bitmap in the cache
 * chosen by target. It then posts success or failure to the main thread, which empties the URL's
 * callback list and calls each callback, then the global callbacks. The loadImage entry points
 * swap the view's placeholder job before they issue the request.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.widget.CircularImageConfig
import com.tencent.wemeet.sdk.base.widget.setCircularImageResource
import com.tencent.wemeet.sdk.base.widget.setImageResourceAsync
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.io.InputStream
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job

/**
 * 图片加载器，优先从缓存加载
 *
 * 线程模型：
 * - 耗时的加载在线程池进行，成功时主线程通知 view
 *
 * 缓存策略(默认)：
 *
 * 一级：内存缓存（LruCache）
 * 二级：会话缓存（conCurrentHashMap，会话结束进程被杀死后清除）
 */
object SimpleImageLoader : ImageLoader3 {

    private val emptyCallback = ImageCallback()

    /**
     * Runs fetchBitmap off the main thread, and each fetch takes one task. Tasks wait in an
     * unbounded LinkedBlockingQueue.
     */
    private val threadPool: ThreadPoolExecutor = ThreadPoolExecutor(
        4,16, 1, TimeUnit.MINUTES, LinkedBlockingQueue()
    )
    /**
     * Every result is posted through this main-looper handler, so callbacks and view updates run
     * on the UI thread; only a cache hit in load reports on the caller's thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * LruCache counts entries by default, so it holds up to 64 bitmaps keyed by ImageRequest.key
     * and evicts the least recently used.
     */
    private val memoryCache = LruCache<String, Bitmap>(64)
    /**
     * Nothing in this object removes entries, so bitmaps stored here stay for the life of the
     * process.
     */
    private val sessionCache = ConcurrentHashMap<String, Bitmap>()

    private val globalCallbacks = CopyOnWriteArrayList<ImageCallback>()

    /**
     * Maps a URL to the callbacks waiting on its fetch, and a key is present only while that fetch
     * is pending. It is a plain HashMap, so every access is inside synchronized(pendingRequests).
     */
    private val pendingRequests = HashMap<String, ArrayList<ImageCallback>>()

    /**
     * 取消占位图
     */
    internal fun cancelPlaceholderJob(view: ImageView) {
        // The job is cancelled only while it is still active, and the tag is cleared only in that
        // case; a finished job stays in the tag.
        val job = view.getTag(R.id.tag_simple_img_loader_placeholder_job)
        if (job != null && job is Job && !job.isCancelled && !job.isCompleted) {
            job.cancel()
            view.setTag(R.id.tag_simple_img_loader_placeholder_job, null)
        }
    }

    /**
     * 获取 缓存 bitmap
     */
    fun getCachedBitmap(key: String): Bitmap? {
        // Lookups use the request key, which can differ from the URL, and the memory cache wins
        // over the session map.
        return memoryCache[key] ?: sessionCache[key]
    }

    /**
     * 加载资源失败异常逻辑处理
     */
     private fun notifyError(req: ImageRequest, e: Exception) {
        // Reached when the pool refuses the task; removing the URL entry lets a later load start a
        // fresh fetch.
        synchronized(pendingRequests) {
            val callbacks = pendingRequests.remove(req.url)!!
            callbacks.forEach { reportFailure(it, req, e) }
        }
    }

    private fun fetchBitmap(url: String, req: ImageRequest, target: Int) {
        var inputStream: InputStream? = null
        try {
            // The connection has connect and read timeouts, so a stalled server releases the pool
            // thread once they expire.
            val connection = URL(url).openConnection()
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            inputStream = connection.getInputStream()
            // decodeStream yields null for undecodable data. The bitmap is cached before the
            // success post, so a load arriving before dispatch already hits the cache.
            BitmapFactory.decodeStream(inputStream)?.let { bitmap ->
                storeBitmap(req, bitmap, target)
                mainHandler.post {
                    dispatchSuccess(req, bitmap)
                }
            } ?: mainHandler.post {
                dispatchDecodeError(req, url)
            }
        } catch (e: Exception) {
            // Connection, timeout and read failures all fail every waiter for this URL, on the
            // main thread.
            mainHandler.post {
                dispatchError(req, e)
            }
        } finally {
            inputStream?.close()
        }
    }

    /**
     * Wraps the undecodable case in an IllegalArgumentException that names the URL, so callbacks
     * receive an exception either way.
     */
    private fun dispatchDecodeError(req: ImageRequest, url: String) {
        synchronized(pendingRequests) {
            val callbacks = pendingRequests.remove(req.url)!!
            callbacks.forEach { reportFailure(it, req, IllegalArgumentException("cannot decode $url")) }
        }
    }

    /**
     * Removing the entry before notifying means each waiter is called once, and the next load of
     * this URL hits the cache or starts a new fetch.
     */
    private fun dispatchSuccess(req: ImageRequest, bitmap: Bitmap) {
        synchronized(pendingRequests) {
            val callbacks = pendingRequests.remove(req.url)!!
            callbacks.forEach { reportSuccess(it, req, bitmap) }
        }
    }

    private fun dispatchError(req: ImageRequest, e: Exception) {
        synchronized(pendingRequests) {
            val callbacks = pendingRequests.remove(req.url)!!
            callbacks.forEach { reportFailure(it, req, e) }
        }
    }

    fun lookupCached(req: ImageRequest): Bitmap? {
        return getCachedBitmap(req.key)
    }

    /**
     * 实际执行加载的函数
     */
    fun load(req: ImageRequest, callback: ImageCallback, target: Int) {
        // Suppose two views request the same URL before its fetch ends. The first creates the list
        // [cb1] and schedules the fetch; the second finds the list, appends cb2 and returns. On
        // success, cb1 then cb2 receive the same bitmap.
        val url = req.url
        // ignoreCache skips only the lookup: the result is still stored, and the request still
        // joins a fetch already in flight.
        val cachedBitmap = req.takeIf { !req.isIgnoreCache() }?.let { lookupCached(req) }
        if (cachedBitmap != null) {
            reportSuccess(callback, req, cachedBitmap)
            return
        }
        synchronized(pendingRequests) {
            pendingRequests[url].let {
                if (it != null) {
                    it.add(callback)
                    return
                } else {
                    pendingRequests[url] = ArrayList<ImageCallback>().apply { add(callback) }
                }
            }
        }
        // The fetch is scheduled outside the lock so the worker can later lock pendingRequests to
        // dispatch.
        try {
            threadPool.execute {
                fetchBitmap(url, req, target)
            }
        } catch (e: Exception) {
            // If execute throws, the callbacks already registered are failed on the main thread.
            mainHandler.post { notifyError(req, e) }
        }
    }

    /**
     * 通过 url、view、loader配置加载到图片
     */
    private fun loadRequest(
            url: String,
            view: ImageViewTarget2,
            target: Int = 0,
            loaderOptions: CircularImageConfig? = null) {
        // 处理需要使用指定缓存key的情况
        val key = view.takeIf { it is UniqueImageTarget }?.let {
            (it as UniqueImageTarget).uniqueId
        }?: url
        // The cache key is the UniqueImageTarget's uniqueId when the target has one, else the URL;
        // merging of fetches is still by URL.
        load(ImageRequest(key, url), ViewImageCallback(view, loaderOptions), target)
    }

    /**
     * 设置占位图Job至ImageView
     */
    private fun setPlaceholderJob(
            view: ImageView,
            defaultDrawable: Int,
            isBlur: Boolean = false,
            isInMeeting: Boolean = false) {
        // Whatever the helper returns is saved in the view tag, but cancelPlaceholderJob acts on
        // it only if it is an unfinished Job.
        val placeholderJob = if (isBlur) view.setCircularImageResource(defaultDrawable, isInMeeting)
                             else view.setImageResourceAsync(defaultDrawable)
        view.setTag(R.id.tag_simple_img_loader_placeholder_job, placeholderJob)
    }

    /**
     * Any target other than 0 or 1 caches nothing, so the next load for that key fetches again.
     */
    private fun storeBitmap(req: ImageRequest, bitmap: Bitmap, target: Int) {
        // 0：内存缓存，1：会话缓存
        when (target) {
            0 -> memoryCache.put(req.key, bitmap)
            1 -> sessionCache.put(req.key, bitmap)
            else -> return
        }
    }

    /**
     * 加载图片失败时的回调
     */
    private fun reportFailure(callback: ImageCallback, req: ImageRequest, e: Exception) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "onLoadFailed: req = $req, e = ${e.message}", e,
            "unknown_file", "unknown_method", 0)
        // The request's own callback runs first, then every global callback with the same request
        // and exception.
        callback.onFailure(req, e)
        globalCallbacks.forEach {
            it.onFailure(req, e)
        }
    }

    /**
     * 图片加载成功时的加载回调
     */
    private fun reportSuccess(callback: ImageCallback, req: ImageRequest, bitmap: Bitmap) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onLoadSuccess: req = $req, bitmap = $bitmap， callback = $callback", null,
            "unknown_file", "unknown_method", 0)
        callback.onSuccess(req, bitmap)
        globalCallbacks.forEach {
            it.onSuccess(req, bitmap)
        }
    }

    /**
     *  加载普通图片
     */
    override fun loadImage(
            context: Context,
            url: String,
            target: ImageViewTarget2,
            useDefaultId: Boolean,
            toCircle: Boolean,
            isShowLoading: Boolean) {
        // With no view attached, nothing is loaded and no callback is created.
        val imageView = target.imageViewOrNull ?: return
        // Cancelling first stops an older async placeholder from landing after the new one.
        cancelPlaceholderJob(imageView)
        // A placeHolder of 0 means no placeholder, so the view keeps its current image until the
        // result arrives.
        if (target.placeHolder != 0) {
            // useDefaultId selects the circular placeholder, and isShowLoading is passed as its
            // isInMeeting flag.
            setPlaceholderJob(
                view = imageView,
                defaultDrawable = target.placeHolder,
                isBlur = useDefaultId,
                isInMeeting = isShowLoading)
        }
        // The target argument defaults to 0, so results from this path go to the memory cache.
        loadRequest(url, target)
    }

    /**
     * 加载自定义图片
     */
    override fun loadImage(
            context: Context,
            url: String,
            target: ImageViewTarget2,
            useDefaultId: Boolean,
            toCircle: Boolean,
            loaderConfig: CircularImageConfig) {
        val imageView = target.imageViewOrNull ?: return
        cancelPlaceholderJob(imageView)
        if (target.placeHolder != 0) {
            // The config's hasBorder is what feeds the placeholder's isInMeeting flag here.
            setPlaceholderJob(
                view = imageView,
                defaultDrawable = target.placeHolder,
                isBlur = useDefaultId,
                isInMeeting = loaderConfig.hasBorder)
        }
        // Passing loaderConfig makes ViewImageCallback draw the result with setCircularImage
        // instead of setImageBitmap.
        loadRequest(url, target, 0, loaderConfig)
    }

    /**
     * 加载 gif 图片(暂不支持)
     */
    override fun loadImage(context: Context, url: String, target: ImageViewTarget2) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "Image Loader not support load gif $url", null,
            "unknown_file", "unknown_method", 0)
        // Delegates to the plain overload with useDefaultId and toCircle false and isShowLoading
        // true, so a GIF URL loads like any other image.
        loadImage(context, url, target, false, false, true)
    }

    /**
     * Both methods are no-ops by default, so subclasses override only the outcome they need.
     */
    open class ImageCallback {

        open fun onSuccess(req: ImageRequest, bitmap: Bitmap) {}

        open fun onFailure(req: ImageRequest, e: Exception) {}

    }

    /**
     * Equality and hashCode use only key, so two requests with the same key and different URLs
     * compare equal.
     */
    open class ImageRequest(
            val key: String,
            val url: String,
            private val tag: Any? = null,
            private val ignoreCache: Boolean = false) {

        fun isIgnoreCache() = ignoreCache

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ImageRequest
            if (key != other.key) return false
            return true
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }

        override fun toString(): String {
            return "ImageRequest(key='$key', url='$url')"
        }
    }

}
