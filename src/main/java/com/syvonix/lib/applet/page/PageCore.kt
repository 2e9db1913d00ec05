package com.syvonix.lib.applet.page

import android.webkit.ValueCallback
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.modules.ext.AsyncResult
import com.syvonix.lib.applet.modules.ext.isInvalid
import com.syvonix.lib.applet.modules.ext.toPath
import com.syvonix.lib.applet.modules.ext.unescape
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.subpackage.manager.fetchPackages
import kotlin.jvm.internal.Ref

class PageCore {

    /**
     * Runs the package fetch for this page; the AsyncResult argument is accepted but never
     * completed here.
     */
    internal inner class PackageLoadLambda : (AsyncResult<PageCore>) -> Unit {
        override fun invoke(asyncResult: AsyncResult<PageCore>) {
            loadPackages(asyncResult)
        }

        /**
         * The shared loadingShown flag ensures the loading toast is shown at most once and hidden
         * only if it was actually shown.
         */
        inner class PackageListCallback(private val loadingShown: Ref.BooleanRef) : FinCallback<List<Package>> {
            override fun onSuccess(packages: List<Package>) {
                activity.runOnUiThread(OnPackagesLoadedRunnable(packages))
            }

            override fun onError(code: Int, error: String?) {
                activity.runOnUiThread(ShowErrorRunnable(code, error))
            }

            override fun onProgress(status: Int, info: String?) {
                // Progress may be reported many times; only the first report posts the loading
                // toast.
                if (!loadingShown.element) {
                    loadingShown.element = true
                    activity.runOnUiThread(ShowLoadingRunnable())
                }
            }

            private inner class ShowLoadingRunnable : Runnable {
                override fun run() {
                    // The activity may have finished before this runnable reaches the UI thread,
                    // so the toast is skipped.
                    if (activity.isInvalid()) {
                        return
                    }

                    val data = "{\"title\":\"${activity.getString(R.string.fin_applet_loading)}\"}"
                    toastView.show(true, data)
                }
            }

            private inner class ShowErrorRunnable(
                private val code: Int,
                private val error: String?
            ) : Runnable {
                override fun run() {
                    if (activity.isInvalid()) {
                        return
                    }

                    // Hides the loading toast and resets the flag so a later progress report can
                    // show it again.
                    if (loadingShown.element) {
                        loadingShown.element = false
                        toastView.hide()
                    }

                    //页面不存在的错误信息直接使用,其余错误信息先经过转换
                    val pageNotFound = activity.getString(R.string.fin_applet_page_not_found)
                    // The page-not-found message is already localized text, so it is passed
                    // through unchanged; any other error, including null, goes through unescape.
                    val actualError = when (error) {
                        pageNotFound -> {
                            pageNotFound
                        }
                        else -> {
                            error.unescape()
                        }
                    }

                    showError(code, actualError)
                }
            }

            private inner class OnPackagesLoadedRunnable(
                private val packages: List<Package>
            ) : Runnable {
                override fun run() {
                    if (activity.isInvalid()) {
                        return
                    }

                    // Clears the loading toast before loading scripts, mirroring the error path.
                    if (loadingShown.element) {
                        loadingShown.element = false
                        toastView.hide()
                    }

                    // Package scripts are handed to the service layer; markPackagesLoaded and
                    // loadPageContent run right after, without waiting for ServiceLoadCallback.
                    packageManager.loadPackageJs(packages, ServiceLoadCallback())
                    markPackagesLoaded()
                    loadPageContent()
                }

                private inner class ServiceLoadCallback : ValueCallback<String> {
                    /**
                     * Marks the service ready once script loading reports back, whatever the
                     * returned value is.
                     */
                    override fun onReceiveValue(value: String?) {
                        FLog.d("PageCore", String.format("notifyServiceLoadPackageJs, $value"))
                        setServiceReady(true)
                        onServiceLoaded()
                    }
                }
            }
        }

        private fun loadPackages(asyncResult: AsyncResult<PageCore>) {
            // A fresh flag per fetch, so each load decides on its own whether it showed the
            // loading toast.
            val loadingShown = Ref.BooleanRef()
            loadingShown.element = false
            appContext.packageManager.fetchPackages(
                path = path.toPath(),
                callback = PackageListCallback(loadingShown)
            )
        }
    }

    /**
     * Each of these callables captures a name and value pair and applies it to whichever
     * VideoPlayer it is given.
     */
    internal class VideoRemoveLambda(private val name: String, private val value: String) : (VideoPlayer) -> Unit {
        override fun invoke(p1: VideoPlayer) {
            removeAttribute(p1)
        }

        private fun removeAttribute(videoPlayer: VideoPlayer) {
            videoPlayer.removeAttribute(name, value)
        }
    }

    internal class VideoInvokeLambda(private val name: String, private val value: String) : (VideoPlayer) -> Unit {
        override fun invoke(p1: VideoPlayer) {
            style(p1)
        }

        private fun style(videoPlayer: VideoPlayer) {
            videoPlayer.setStyle(name, value)
        }
    }

    internal class VideoSetPropertyLambda(private val name: String, private val value: String) : (VideoPlayer) -> Unit {
        override fun invoke(p1: VideoPlayer) {
            setProperty(p1)
        }

        private fun setProperty(videoPlayer: VideoPlayer) {
            videoPlayer.setProperty(name, value)
        }
    }

    internal class VideoSetAttributeLambda(private val name: String, private val value: String) : (VideoPlayer) -> Unit {
        override fun invoke(p1: VideoPlayer) {
            setAttribute(p1)
        }

        private fun setAttribute(videoPlayer: VideoPlayer) {
            videoPlayer.setAttribute(name, value)
        }
    }

    /**
     * Returns a new two-slot array of nulls on every call.
     */
    internal object IntegerArrayFactory : () -> Array<Int?> {
        override fun invoke(): Array<Int?> {
            return arrayOfNulls(2)
        }
    }
}
