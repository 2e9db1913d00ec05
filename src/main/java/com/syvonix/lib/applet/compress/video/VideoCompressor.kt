/*
 * Wraps one video compression in an AsyncTask-based task. The caller gets a CompressTask from
 * VideoCompressor, chains its actions, then calls start to transcode on a pool thread or
 * executeSync to transcode on the calling thread. The background result is either the output or
 * the error that was thrown, and the main-thread callbacks pick the action by the result's type.
 */
package com.syvonix.lib.applet.compress.video

import android.content.Context
import android.os.AsyncTask
import com.syvonix.lib.applet.compress.video.config.CompressConfig
import com.syvonix.lib.applet.video.processing.output.VideoOutput

/** Starts video compressions: each task re-encodes one video as [CompressConfig] says. */
object VideoCompressor {

    /**
     * Both factories keep only the application context, so a task that outlives its caller holds
     * no Activity.
     */
    @JvmStatic
    fun newTask(context: Context, config: CompressConfig) = CompressTask(context.applicationContext, config)

    @JvmStatic
    fun compress(context: Context, config: CompressConfig) = CompressTask(context.applicationContext, config)
}

/** One compression, run in the background by [start] (answers on the main thread) or in place by [executeSync]. */
@Suppress("DEPRECATION")
class CompressTask internal constructor(
    private val context: Context,
    private val config: CompressConfig
) : AsyncTask<Unit, Unit, Any>() {

    private var startAction: (() -> Unit)? = null
    private var successAction: ((VideoOutput) -> Unit)? = null
    private var errorAction: ((Throwable) -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    private val finishActions = ArrayList<() -> Unit>()

    fun onStart(action: () -> Unit) = apply { startAction = action }
    fun onSuccess(action: (VideoOutput) -> Unit) = apply { successAction = action }
    fun onError(action: (Throwable) -> Unit) = apply { errorAction = action }
    fun onCancel(action: () -> Unit) = apply { cancelAction = action }
    /**
     * onFinish and onComplete append to the same list, which runs in the order added after
     * success, error or cancel.
     */
    fun onFinish(action: () -> Unit) = apply { finishActions.add(action) }
    fun onComplete(action: () -> Unit) = apply { finishActions.add(action) }

    /**
     * Runs on the shared thread pool, so several tasks may compress at once.
     */
    fun start(): CompressTask = apply { executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR) }

    /** Compresses on the calling thread; true when the output was written. */
    fun executeSync(): Boolean = try {
        VideoTranscoder.transcode(context, config)
        true
    } catch (e: Exception) {
        false
    }

    override fun onPreExecute() {
        startAction?.invoke()
    }

    /**
     * The result is either a VideoOutput or the Throwable that was caught, and onPostExecute tells
     * them apart by type.
     */
    override fun doInBackground(vararg params: Unit?): Any = try {
        VideoOutput(VideoTranscoder.transcode(context, config))
    } catch (e: Throwable) {
        e
    }

    override fun onPostExecute(result: Any) {
        if (result is VideoOutput) successAction?.invoke(result) else errorAction?.invoke(result as Throwable)
        finishActions.forEach { it() }
    }

    /**
     * AsyncTask does not call onPostExecute after a cancel, so the finish actions run here
     * instead.
     */
    override fun onCancelled(result: Any?) {
        cancelAction?.invoke()
        finishActions.forEach { it() }
    }
}
