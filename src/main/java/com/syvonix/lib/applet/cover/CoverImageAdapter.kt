/*
 * Shows the image named by the cover's URL in a lazily created GifImageView and reports the
 * displayed size to the container. updateContent resolves relative paths through the host's app
 * config, then asks ImageLoader for a file. FileLoadCallback plays GIF bytes directly; for other
 * images it loads the URL again as a bitmap through BitmapLoadCallback, which compresses it first.
 * All view changes run on the UI thread through AsyncExecutor, and every failure path clears the
 * view and reports a 0×0 size.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.graphics.Bitmap
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library.GifImageView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.AsyncExecutor
import com.syvonix.lib.applet.modules.ext.compressBitmap
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.FileCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.utils.DownloadUtils
import com.syvonix.lib.applet.utils.FileUtils2
import java.io.File

class CoverImageAdapter(context: Context, private val container2: CoverContainer) : CoverView(context, container2, container2) {

    /**
     * Built on the first read of imageView. FIT_XY stretches the image to whatever size setSize
     * gives the view.
     */
    private val imageViewLazy = lazy {
        GifImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    companion object {
        private const val LOG_TAG = "CoverImageAdapter"
        /**
         * This is the byte cap passed to compressBitmap before a decoded bitmap is shown.
         */
        internal const val MAX_BITMAP_SIZE = 25 * 1024 * 1024 // 25m
    }

    private val imageView: GifImageView by imageViewLazy

    override fun attachContent(layout: FrameLayout) {
        // A size of -1 is MATCH_PARENT, so the image view fills the content layout.
        layout.addView(imageView, -1, -1)
    }

    /**
     * Changes the existing layout params in place without calling requestLayout.
     */
    private fun setSize(width: Int, height: Int) {
        val lp = imageView.layoutParams
        lp.width = width
        lp.height = height
    }

    private fun showLoadError(url: String) {
        FLog.d(LOG_TAG, "onLoadFailure $url")
        AsyncExecutor.runOnUiThread(context) {
            setSize(0, 0)
            imageView.setImageBitmap(null)
            imageView.stopAnimation()
            container2.notifySizeChanged(0, 0)
        }
    }

    inner class FileLoadCallback(private val url: String, private val host: Host?) : FileCallback {

        override fun onLoadSuccess(file: File) {
            // GIF detection is done on the file path. A GIF fills its parent, and the container
            // receives the GIF's own dimensions.
            if (FileUtils2.isGif(file.absolutePath)) {
                FLog.d(LOG_TAG, "onLoadSuccess $url")
                AsyncExecutor.runOnUiThread(context) {
                    setSize(-1, -1)
                    imageView.setImageBitmap(null)
                    imageView.setGif(FileUtils2.readBytes(file))
                    imageView.startAnimation()
                    container2.notifySizeChanged(imageView.getGifWidth(), imageView.getGifHeight())
                }
            } else {
                // Files that are not GIFs are fetched a second time as a bitmap, using the
                // original url rather than the downloaded file.
                ImageLoader.get(context).load(
                        url,
                        BitmapLoadCallback())
            }
        }

        override fun onLoadFailure() {
            showLoadError(url)
        }

        inner class BitmapLoadCallback : BitmapCallback {
            override fun onLoadSuccess(bitmap: Bitmap) {
                FLog.d(LOG_TAG, "onLoadSuccess $url")
                try {
                    // Failures in compressBitmap are caught, logged and handled as a load error.
                    val bmp = bitmap.compressBitmap(MAX_BITMAP_SIZE)
                    AsyncExecutor.runOnUiThread(context) {
                        setSize(-1, -1)
                        imageView.stopAnimation()
                        imageView.setImageBitmap(bmp)
                        container2.notifySizeChanged(bmp.width, bmp.height)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    showLoadError(url)
                }
            }

            override fun onLoadFailure() {
                showLoadError(url)
            }

        }
    }


    override fun updateContent(params: CoverParams) {
        // Reads the stored cover params, which applyParams has already merged before it calls
        // this, not the params argument. Nothing loads when there is no URL.
        var src = cover.coverParams.url ?: return
        val host = container2.host
        // Only relative sources are rewritten, and only when a host exists. For example,
        // "img/a.png" becomes the host's local absolute path, while http(s) URLs and absolute
        // local paths stay as they are.
        if (host != null && !URLUtil.isNetworkUrl(src) && !DownloadUtils.isLocalAbsolutePath(src)) {
            src = host.appConfig.getLocalFileAbsolutePath(context, src!!)
        }
        ImageLoader.get(context).load(
                src,
                FileLoadCallback(src, host))
    }

}
