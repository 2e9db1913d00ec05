/*
 * Builds a ParallelGetter for a host on a plain FragmentActivity and gives it three tasks that
 * answer at once. The applet info succeeds, the framework task reports version 1.2.0 and the
 * download task reports a zip file. The tasks that get a CountDownLatch count it down after
 * calling back. The result callback writes one line per outcome into a blocking queue, and the
 * test polls that queue until a value shows. This lets the check pass whether start answers on
 * this thread or on another.
 */
package org.zennevex.compose.applet

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.LoadResult
import com.syvonix.lib.applet.main.loader.ParallelGetter
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.awaitValue
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue

/**
 * How the runtime's loader (ParallelGetter) reports an applet's load: the applet's info, its
 * framework and its package are fetched in parallel, and a load whose framework and package both
 * came is a success carrying the fetched framework.
 */
@RunWith(RobolectricTestRunner::class)
class AppletLoadTest {

    @Test
    fun aLoadWhoseFrameworkAndPackageCameSucceedsWithThatFramework() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val outcome = LinkedBlockingQueue<String>()
        ParallelGetter(Host(activity, FinAppInfo(appId = "APPLET_ID_PLACEHOLDER")))
            .setAppletInfoAsyncTask(object : ParallelGetter.AppletInfoTask<FinApplet, ApiError>() {
                // Succeeds at once with an applet carrying the same id as the host's info;
                // onFailure is never called.
                override fun request(onSuccess: (FinApplet) -> Unit, onFailure: (ApiError) -> Unit) =
                    onSuccess(FinApplet("APPLET_ID_PLACEHOLDER"))
            })
            .setFrameworkTask(object : ParallelGetter.FrameworkTask<FinApplet>() {
                override fun fetch(param: FinApplet, callback: ParallelGetter.FrameworkInfoCallback, latch: CountDownLatch) {
                    // Calls back before counting the latch down, so the framework result is in
                    // place by the time this task counts as finished.
                    callback.onFrameworkSuccess(LoadResult(FrameworkInfo(version = "1.2.0"), null))
                    latch.countDown()
                }
            })
            .setDownloadAppletTask(object : ParallelGetter.AppletDownloadTask() {
                override fun downloadApplet(applet: FinApplet, callback: ParallelGetter.DownloadCallback, latch: CountDownLatch) {
                    // AppletStats gets false and a File named applet.zip; the file is never
                    // created here, only the File object is passed.
                    callback.onDownloaded(LoadResult(ParallelGetter.AppletStats(false, File("applet.zip")), null))
                    latch.countDown()
                }
            })
            .start(object : ParallelGetter.ResultCallback {
                override fun onSuccess(applet: FinApplet, frameworkInfo: FrameworkInfo?, result: ParallelGetter.AppletStats) {
                    outcome.add("success ${frameworkInfo?.version}")
                }
                // Each outcome writes its own text with its error code, so a wrong path shows in
                // the assertion message instead of a timeout.
                override fun onError(error: ApiError) { outcome.add("framework error ${error.errorCode}") }
                override fun onFailure(error: ApiError) { outcome.add("download failure ${error.errorCode}") }
            })
        // awaitValue retries the poll until it returns a value; the expected text proves the
        // fetched framework's version reached onSuccess.
        assertEquals("success 1.2.0", awaitValue { outcome.poll() })
    }
}
