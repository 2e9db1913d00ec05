/*
 * Uploads one private report after a random delay and retries it on failure. report() waits 0 to
 * 10 s on the main-thread handler, then moves to the reporter's thread pool to enqueue the
 * Retrofit call. On success, the returned config goes to the config manager. On a network failure
 * or a non-successful response, the code waits 30 s, moves to the pool again and asks ReportRetry
 * to continue. ReportRetry rebuilds the request and calls report() again while the shared counter
 * allows it.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import retrofit2.Call as ApiCall
import retrofit2.Response as ApiCallResponse
import retrofit2.Callback as ApiCallback
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.utils.MainThreadHandler
import kotlin.jvm.internal.Ref

/**
 * The counter is a mutable box supplied by the creator, so that owner sees every increment a retry
 * makes. Its starting value decides how many retries run.
 */
internal class ReportTask(
    private val reporter: PrivateReporter,
    private val counter: Ref.IntRef,
    private val request: PrivateReportReq
) : () -> Unit {
    override fun invoke() {
        report()
    }

    private fun report() {
        val retry = ReportRetry(this)
        val upload = ReportUpload(this, retry)
        // Every call, including each retry, draws a fresh delay from 0 to 10000 ms inclusive.
        val delay = (0L..10000L).random()
        FLog.d("PrivateReporter", "singleReport delay : $delay")
        // The main looper only times the wait; DelayedUploadPoster then starts the upload from the
        // reporter's thread pool.
        MainThreadHandler.getInstance().postDelayed(DelayedUploadPoster(this, upload), delay)
    }

    class DelayedUploadPoster(
        private val task: ReportTask,
        private val upload: ReportUpload
    ) : Runnable {
        override fun run() {
            task.reporter.threadPool.execute(DelayedUploadRunnable(this))
        }

        private class DelayedUploadRunnable(private val poster: DelayedUploadPoster) : Runnable {
            override fun run() {
                poster.upload.upload()
            }
        }
    }

    class ReportUpload(
        private val task: ReportTask,
        private val retry: ReportRetry
    ) : () -> Unit {
        override fun invoke() {
            upload()
        }

        fun upload() {
            // finStoreConfig is serialized again on every attempt, so changes made to it between
            // retries are sent. enqueue is asynchronous, and the outcome arrives in
            // ReportCallback.
            ApiClientProvider.getRequestApi().privateReport(
                gSon.toJson(task.reporter.finStoreConfig),
                task.request, task.reporter.compressionType
            )
                .enqueue(ReportCallback(this))
        }

        private class ReportCallback(private val upload: ReportUpload) :
            ApiCallback<ApiResponse<ReportConfig>> {
            override fun onFailure(call: ApiCall<ApiResponse<ReportConfig>>, e: Throwable) {
                FLog.d("RestUtil", "request onFailure:${e.localizedMessage}")
                // 上报失败时，重试
                val errorMessage = e.localizedMessage
                FLog.e("PrivateReporter", "singleReport error : $errorMessage")
                // The retry waits a fixed 30 s; the delay does not grow between attempts.
                MainThreadHandler.getInstance()
                    .postDelayed(FailureRetryScheduler(this), 30000L)
            }

            override fun onResponse(
                call: ApiCall<ApiResponse<ReportConfig>>,
                response: ApiCallResponse<ApiResponse<ReportConfig>>
            ) {
                if (response.isSuccessful()) {
                    // data may be null and is handed to updateReportConfigCache as is.
                    val body = response.body() as ApiResponse<ReportConfig?>
                    FLog.d("PrivateReporter", "singleReport success ${upload.task.request}")
                    upload.task.reporter.reportConfigManager.updateReportConfigCache(body.data)
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val error = ApiError.convert(response)
                    // Falls back to the raw body error when the parsed message is blank.
                    val errorMsg = error.errorMsg.ifBlank { error.bodyError }
                    FLog.e("PrivateReporter", "singleReport error : ${Throwable(errorMsg).localizedMessage}")
                    // Uses the same 30 s delay and pool hop as onFailure, so HTTP errors and
                    // network errors are retried alike.
                    MainThreadHandler.getInstance()
                        .postDelayed(ResponseRetryScheduler(this), 30000L)
                }
            }

            /**
             * Runs on the main looper after the delay and only forwards the retry to the thread
             * pool.
             */
            private class FailureRetryScheduler(
                private val callback: ReportCallback
            ) : Runnable {
                override fun run() {
                    callback.upload.task.reporter.threadPool
                        .execute(FailureRetryRunnable(this))
                }

                private class FailureRetryRunnable(
                    private val scheduler: FailureRetryScheduler
                ) : Runnable {
                    override fun run() {
                        scheduler.callback.upload.retry.retry()
                    }
                }
            }

            private class ResponseRetryScheduler(private val callback: ReportCallback) : Runnable {
                override fun run() {
                    callback.upload.task.reporter.threadPool
                        .execute(ResponseRetryRunnable(this))
                }

                private class ResponseRetryRunnable(private val scheduler: ResponseRetryScheduler) :
                    Runnable {
                    override fun run() {
                        scheduler.callback.upload.retry.retry()
                    }
                }
            }
        }
    }

    class ReportRetry(private val task: ReportTask) : () -> Unit {
        override fun invoke() {
            retry()
        }

        fun retry() {
            // Retries only while the counter is negative, and each retry raises it by one. A
            // counter starting at -3 allows three retries (at -3, -2 and -1) and then stops at 0.
            if (task.counter.element < 0) {
                // 重试前重新生成请求数据
                FLog.d("PrivateReporter", "singleReport onRetry")
                // The same request object is reused, so its payload is rebuilt with the current
                // secret and crypt type before the next attempt.
                task.request.resetData(
                    task.reporter.finStoreConfig.sdkSecret,
                    task.reporter.finStoreConfig.cryptType
                )
                // report() only schedules the next attempt, so the increment below happens before
                // that attempt's upload runs.
                task.report()
                task.counter.element++
            }
        }
    }

}
