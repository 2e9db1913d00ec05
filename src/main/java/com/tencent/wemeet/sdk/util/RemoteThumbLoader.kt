/*
 * Loads bitmaps from URLs, serving them from memory when allowed and otherwise downloading them on
 * a thread pool. load checks the two caches only when the request does not ignore cache, and a hit
 * is delivered at once on the calling thread. On a miss, download runs on a pool thread: it
 * decodes the stream, stores the bitmap by request key according to cacheLevel, and posts success
 * or failure to the main thread. The caches are shared by all callers and keyed by
 * ThumbRequest.key, not by URL.
 */
package com.tencent.wemeet.sdk.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.InputStream
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object RemoteThumbLoader {
    private val mDefaultCallback = ThumbCallback()
    /**
     * There are four core threads and at most 16 in total; because the LinkedBlockingQueue is
     * unbounded, extra work waits in the queue rather than adding threads beyond the core four.
     */
    private val mThreadPool = ThreadPoolExecutor(4, 16, 1L, TimeUnit.MINUTES, LinkedBlockingQueue())
    private val mMainThreadHandler = Handler(Looper.getMainLooper())
    /**
     * With LruCache's default entry size of 1, this holds at most 32 bitmaps and evicts the least
     * recently used; mCommonCache has no limit, and nothing in this object removes from it.
     */
    private val mLruCache = LruCache<String, Bitmap>(32)
    private val mCommonCache = ConcurrentHashMap<String, Bitmap>()

    fun load(req: ThumbRequest, callback: ThumbCallback = mDefaultCallback, cacheLevel: Int = 0) {
        val url = req.url
        LogTag.DEFAULT
        val cachedBitmap = if (req.ignoreCache) null else findCachedBitmap(req)
        if (cachedBitmap != null) {
            deliverSuccess(callback, req, cachedBitmap)
        } else {
            LogTag.DEFAULT
            try {
                mThreadPool.execute {
                    download(url, req, cacheLevel, callback)
                }
            } catch (e: Exception) {
                // If execute throws, failure is reported at once on the caller's thread and skips
                // deliverFailure's log.
                callback.onFailure(req, e)
            }
        }
    }

    private fun lookupCache(key: String): Bitmap? {
        var target = mLruCache[key]
        if (target == null) {
            target = mCommonCache[key]
        }
        if (target != null) {
            LogTag.DEFAULT
        }
        return target
    }

    private fun postSuccess(callback: ThumbCallback, req: ThumbRequest, bitmap: Bitmap) {
        deliverSuccess(callback, req, bitmap)
    }

    private fun download(url: String, req: ThumbRequest, cacheLevel: Int, callback: ThumbCallback) {
        var stream: InputStream? = null
        try {
            val connection = URL(url).openConnection()
            // Both timeouts are 15 seconds; a timeout surfaces as an exception and goes through
            // the catch below.
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            stream = connection.getInputStream()
            val bitmap = BitmapFactory.decodeStream(stream)
            // decodeStream returns null rather than throwing when the data is not an image, so
            // that case is turned into an IllegalArgumentException here.
            if (bitmap == null) {
                mMainThreadHandler.post {
                    val decodeError = IllegalArgumentException("cannot decode $url")
                    deliverFailure(callback, req, decodeError)
                }
            } else {
                // The bitmap is cached on the pool thread before success is posted, so a later
                // load with the same key that does not ignore cache finds it.
                cacheBitmap(req, bitmap, cacheLevel)
                mMainThreadHandler.post {
                    postSuccess(callback, req, bitmap)
                }
            }
        } catch (e: Exception) {
            // This failure is posted to the main thread, like success and decode failure.
            mMainThreadHandler.post {
                deliverFailure(callback, req, e)
            }
        } finally {
            stream?.close()
        }
    }

    private fun findCachedBitmap(req: ThumbRequest): Bitmap? = lookupCache(req.key)

    private fun cacheBitmap(req: ThumbRequest, bitmap: Bitmap, cacheLevel: Int) {
        LogTag.DEFAULT
        // 0: 放入 LruCache，1: 放入常驻缓存
        when (cacheLevel) {
            0 -> mLruCache.put(req.key, bitmap)
            1 -> mCommonCache[req.key] = bitmap
        }
    }

    private fun deliverSuccess(callback: ThumbCallback, req: ThumbRequest, bitmap: Bitmap) {
        LogTag.DEFAULT
        callback.onSuccess(req, bitmap)
    }

    private fun deliverFailure(callback: ThumbCallback, req: ThumbRequest, e: Exception) {
        LoggerHolder.e(LogTag.DEFAULT, "onLoadFailed: req = $req, e = ${e.message}", e)
        callback.onFailure(req, e)
    }

    open class ThumbRequest(val key: String,
                       val url: String,
                       val tag: Any? = null,
                       val ignoreCache: Boolean = true) {
        /**
         * This constructor uses the URL as key and sets ignoreCache, so load always downloads; the
         * result is still cached under the URL at the given cacheLevel.
         */
        constructor(url: String, tag: Any? = null) : this(url, url, tag, true)

        /**
         * Equality and hashCode use only key, so two requests with the same key but a different
         * url or tag compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ThumbRequest

            if (key != other.key) return false

            return true
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }

        override fun toString(): String {
            return "ThumbRequest(key='$key', url='$url')"
        }
    }

    open class ThumbCallback {
        open fun onSuccess(req: ThumbRequest, bitmap: Bitmap) {}

        open fun onFailure(req: ThumbRequest, e: Exception) {}
    }
}
