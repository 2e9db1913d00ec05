/*
 * Decodes SVGA animations from app assets through the shared SVGAParser and turns them into
 * SVGADrawable objects. The overload that takes a view caches decoded entities by asset name,
 * reuses a cached one without decoding, and sets the drawable on the view. If autoRelease is set
 * and the view's context is a LifecycleOwner, it also drops that name from the cache when the
 * owner is destroyed. The callback overload decodes on every call, never uses the cache, and
 * reports failure through an optional callback.
 */
package com.pelrinex.thirdpart.svga

import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelrinex.foundationsdk.log.PLVCommonLog
import com.pelrinex.foundationsdk.utils.PLVAppUtils
import com.pelrinex.foundationsdk.utils.PLVSugarUtil

/**
 * desc: SVGA加载辅助类
 */
object PLVSvgaHelper {
    private val TAG = PLVSvgaHelper::class.java.simpleName

    /**
     * Keyed by asset name. Only successful decodes in the view overload add entries, and only its
     * lifecycle observer removes them.
     */
    private val svgaVideoEntityMap: MutableMap<String, SVGAVideoEntity> = LinkedHashMap()

    /**
     * Runs once, on first access to the object, so the parser gets the application before any
     * decode. It is skipped when no application is returned.
     */
    init {
        PLVAppUtils.getApp()?.also {
            SVGAParser.shareParser().init(it)
        }
    }

    /**
     * 加载本地svga动画，assets下
     * @param imageView SVGAImageView控件
     * @param assetsName 资源名称
     */
    @JvmOverloads
    @JvmStatic
    fun loadFromAssets(imageView: SVGAImageView, assetsName: String, autoStart: Boolean = true, autoRelease: Boolean = true) {
        // Both the cache-hit path and the fresh-decode path use this, so the drawable is set and
        // optionally started the same way.
        val onPrepared: PLVSugarUtil.Consumer<SVGADrawable> = object : PLVSugarUtil.Consumer<SVGADrawable> {
            override fun accept(svgaDrawable: SVGADrawable) {
                imageView.setImageDrawable(svgaDrawable)
                if (autoStart) {
                    imageView.startAnimation()
                }
            }
        }
        // A cache hit returns here, before the lifecycle observer below is registered.
        if (svgaVideoEntityMap.containsKey(assetsName)) {
            val svgaVideoEntity = svgaVideoEntityMap[assetsName]
            onPrepared.accept(SVGADrawable(svgaVideoEntity!!))
            return
        }
        // On error nothing is cached and the view is left unchanged.
        SVGAParser.shareParser().decodeFromAssets(assetsName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaVideoEntityMap[assetsName] = videoItem
                onPrepared.accept(SVGADrawable(videoItem))
            }

            override fun onError() {
                PLVCommonLog.e(TAG, "loadFromAssets error: $assetsName")
            }
        })

        // 自动释放
        if (autoRelease && imageView.context is LifecycleOwner) {
            (imageView.context as LifecycleOwner).lifecycle.addObserver(object : GenericLifecycleObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // Every state change reaches this method, but only DESTROYED removes the name.
                    if (source?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
                        // Removes the cached entity, so the next load of this name decodes again.
                        // The entity itself is not cleared, since another view may still show a
                        // drawable built from it.
                        svgaVideoEntityMap.remove(assetsName)
                    }
                }
            })
        }
    }

    /**
     * 加载本地svga动画，assets下
     * @param assetsName 资源名称
     */
    @JvmOverloads
    @JvmStatic
    fun loadFromAssets(assetsName: String, onSuccess: PLVSugarUtil.Consumer<SVGADrawable>, onError: PLVSugarUtil.Callback? = null) {
        // Each call decodes again, even for a name the view overload has cached.
        SVGAParser.shareParser().decodeFromAssets(assetsName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                onSuccess.accept(drawable)
            }

            // When onError is null, only the log entry is written.
            override fun onError() {
                PLVCommonLog.e(TAG, "loadFromAssets error: $assetsName")
                onError?.onCallback()
            }
        })
    }
}
