package com.syvonix.lib.applet.page

import android.webkit.URLUtil
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.modules.ext.getImageType
import com.syvonix.lib.applet.modules.ext.toBase64
import com.syvonix.lib.applet.modules.imageloader.FileCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.utils.AppFileUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException

internal class PageImageLoader(
    private val appConfig: AppConfig,
    private val pageCore: PageCore
) {

    private val context by lazy { pageCore.context }

    fun setImage(webViewId: String?, data: String?) {
        val notifier = DataUrlNotifier(webViewId)
        // Blank input still answers the page, so it is not left waiting; each null part prints as
        // "null" inside the data URL.
        if (data.isNullOrBlank()) {
            notifier(null, null, null)
            return
        } else {
            try {
                val jsonObject = JSONObject(data)
                val src = jsonObject.optString("src")
                if (src.isNullOrBlank()) {
                    notifier(src, null, null)
                } else {
                    val type = src.getImageType()
                    if (URLUtil.isNetworkUrl(src)) {
                        // The answer comes later through ImageLoadCallback, which sends null data
                        // if the download fails.
                        ImageLoader.get(context).load(src, ImageLoadCallback(notifier, src, type))
                    } else if (src.startsWith("finfile://")) {
                        notifier(src, type, File(AbsAppletDirProvider.convertFinFilePath(context, appConfig, src)).toBase64())
                    } else {
                        // The leading slash is dropped so the path is appended to the source
                        // folder path rather than treated as absolute.
                        val sourceFile = resolveSourceFile(
                            appConfig.getMiniAppSourcePath(context),
                            src.removePrefix("/")
                        )
                        if (sourceFile == null) {
                            notifier(src, type, null)
                        } else {
                            if (FtpkgCache.isFlagSet(appConfig.appId)) {
                                AppFileUtils.prepareFile(pageCore.host, src)
                            }
                            notifier(src, type, sourceFile.toBase64())
                        }
                    }
                }
            } catch (e: JSONException) {
                // Malformed JSON is answered the same way as blank input.
                e.printStackTrace()
                notifier(null, null, null)
            }
        }
    }

    /**
     * Canonical paths resolve ".." and links. For example, a base "/a/src/" with "../x.png"
     * becomes "/a/x.png", which is outside the base, so the result is null. The base directory
     * itself is also rejected.
     */
    private fun resolveSourceFile(basePath: String, relativePath: String): File? {
        return try {
            val baseDir = File(basePath).canonicalFile
            val file = File("$basePath$relativePath").canonicalFile
            if (file.path.startsWith(baseDir.path + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }

    inner class DataUrlNotifier(val webViewId: String?) : (String?, String?, String?) -> Unit {
        override fun invoke(src: String?, type: String?, base64: String?) {
            sendImageData(src, type, base64)
        }
        private fun sendImageData(src: String?, type: String?, base64: String?) {
            val data = JSONObject()
                .put("src", src)
                .put("data", "data:image/${type};base64,${base64}")
            pageCore.publish(webViewId, data.toString())
        }
    }

    class ImageLoadCallback(
        private val notifier: DataUrlNotifier,
        private val src: String?,
        private val type: String?
    ) : FileCallback {

        override fun onLoadSuccess(file: File) {
            notifier(src, type, file.toBase64())
        }

        override fun onLoadFailure() {
            notifier(src, type, null)
        }
    }

}
