/*
 * A PAGView that stacks several PAG animations in one shared composition. play loads a file
 * through the caches on Dispatchers.IO and applies image and text replacements to a copy. It then
 * passes the result to showComposition on its scope. showComposition drops finished layers,
 * rebases the rest, appends the new one, caps the layer count and restarts playback from zero.
 */
package com.tencent.wemeet.sdk.pag

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView

open class WemeetPAGView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : PAGView(context, attrs, defStyleAttr) {
    private var composition: PAGComposition? = null
    private val scope: CoroutineScope = MainImmediateScope()
    private var fileCache = PAGFileCache(20)
    /**
     * Three 512x512 images take exactly 3 MiB and still fit, but a fourth evicts the oldest.
     */
    private var imageCache = PAGImageCache(3L * 1024 * 1024)

    fun showComposition(composition: PAGComposition, startTime: Long, maxLayers: Int) {
        // The first call sizes the container from the incoming composition. Later calls reuse it,
        // so any composition of a different size is logged and dropped.
        val c = this.composition ?: PAGComposition.Make(composition.width(), composition.height())
        this.composition = c
        if (composition.width() != c.width() || composition.height() != c.height()) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "width or height not match container", null, "unknown_file", "unknown_method", 0)
            return
        }
        // 删掉已经播放完的 composition
        val time = c.currentTime()
        // Walking from the top index down keeps removals from shifting indices that have not been
        // visited yet.
        for (i in c.numChildren() - 1 downTo 0) {
            val layer = c.getLayerAt(i) ?: continue
            if (layer.startTime() + layer.duration() <= time) {
                c.removeLayerAt(i)
            } else {
                // 调整起始时间，使合成重置到 0 后图层保持当前进度
                layer.setStartTime(-(layer.currentTime() - layer.startTime()))
            }
        }
        // This places the new layer on the container's timeline before it is appended.
        composition.setStartTime(startTime)
        c.addLayer(composition)
        // addLayer appends, so index 0 is the oldest remaining layer. For example, with maxLayers
        // 100 and 101 children, one layer is removed.
        while (c.numChildren() > maxLayers) {
            val layer = c.removeLayerAt(0)
            val logValue = if (layer is PAGFile) {
                layer.path()
            } else {
                layer.javaClass.simpleName
            }
            LoggerHolder.log(3, LogTag.DEFAULT.name, "composition add too many layers, remove oldest $logValue remains ${c.numChildren()}", null, "unknown_file", "unknown_method", 0)
        }
        setComposition(c)
        // The container plays through once per call rather than looping.
        setRepeatCount(1)
        if (!isPlaying) {
            play()
        } else {
            setProgress(0.0)//播放时强制重置到0
        }
    }

    /**
     * This may run on an IO thread, and the cache's lock serialises concurrent loads of the same
     * path.
     */
    open fun getPAGFile(path: String): PAGFile? = fileCache.getOrLoad(path) {
        PAGFile.Load(path)
    }

    open fun getImage(path: String): PAGImage? = imageCache.getOrLoad(path) {
        PAGImage.FromPath(path)
    }

    fun play(map: Variant.Map, startTime: Long = 0, maxLayers: Int = 100) {
        val param = map.copy()
        scope.launch {
            // Loading, decoding and replacement run on the IO dispatcher, and only the finished
            // composition comes back to the scope.
            val pagFile = withContext(Dispatchers.IO) {
                val path = param.getString("path")
                val pagFile = getPAGFile(path) ?: return@withContext null
                // Replacements go to a copy, so the cached file stays unmodified for later calls.
                val composition = pagFile.copyOriginal() ?: return@withContext null
                param["image_modifiers"].asList().forEach {
                    val item = it.asMap()
                    composition.replaceImage(item.getInt("index"), getImage(item.getString("path")))
                }
                param["text_modifiers"].asList().forEach {
                    val item = it.asMap()
                    val index = item.getInt("index")
                    val text = item.getString("text")
                    // An index with no text data is skipped, and the other modifiers are still
                    // applied.
                    val textData = composition.getTextData(index) ?: return@forEach
                    textData.text = text
                    composition.replaceText(index, textData)
                }
                return@withContext composition
            }
            // Null here means the path failed to load or could not be copied.
            if (pagFile == null) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "no pag file: $param", null, "unknown_file", "unknown_method", 0)
                return@launch
            }
            showComposition(pagFile, startTime, maxLayers)
        }
    }
}
