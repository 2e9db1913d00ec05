/*
 * Sends error reports to an HTTP endpoint as GET requests, one at a time, on a single background
 * thread. getInstance creates the singleton and blocks until its worker thread is running.
 * setReportBaseParams must fill in the identity before addReportTask will queue anything. Each
 * task copies the shared parameters into a finished URL when it is queued, and the worker takes
 * tasks off the deque and runs them synchronously. A failed send sleeps, then goes back to the
 * front of the deque. stop pushes a StopTask to the front and clears the ready flag, which ends
 * the loop.
 */
package org.jaltavia.sdk.adapter;

import android.os.Build;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.sdk.utils.HttpsUtils;
import org.jaltavia.sdk.utils.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BRTCErrorReport {
    public static final String LOG_TAG = "BRTCSDKErrReport";
    /**
     * The URL is read when each task is built, so resetReportUrl changes only reports queued after
     * the call.
     */
    public static final String DEFAULT_REPORT_URL = "https://report.sdk-logs.example/brtcsdkreport";
    /**
     * Upper bound on how long the worker waits on a task's latch after execute returns.
     */
    public static final int waitTimeoutMs = 20000;
    /**
     * The sleep happens on the worker thread, so every other queued report waits through it too.
     */
    public static int retryDelayMs = 8000;

    public static BRTCErrorReport instance;
    public ReportThread reportThread;

    /**
     * A deque rather than a plain queue, so retries and the stop marker can go to the front while
     * new reports go to the back.
     */
    public BlockingDeque<Task> taskQueue = new LinkedBlockingDeque<>();
    public String reportUrl = DEFAULT_REPORT_URL;
    /**
     * A single mutable object shared by all reports; addReportTask overwrites its error fields
     * before each task copies it into a URL.
     */
    public BRTCReportParams reportParams;

    /**
     * Synchronized so concurrent first calls create only one instance and one worker thread. On
     * first use it returns only once that thread has set ready.
     */
    public static synchronized BRTCErrorReport getInstance() {
        if(instance == null) {
            instance = new BRTCErrorReport();
            instance.init();
        }
        return instance;
    }

    public static int getRetryDelay() {
        return retryDelayMs;
    }

    public static String getReportUrl(BRTCErrorReport instance) {
        return instance.reportUrl;
    }

    public static BlockingDeque getTaskQueue(BRTCErrorReport instance) {
        return instance.taskQueue;
    }

    /**
     * Replaces the params on every call but starts a thread only when none is held. waitForReady
     * blocks the caller until run has begun.
     */
    public void init() {
        reportParams = new BRTCReportParams();
        if(reportThread == null) {
            reportThread = new ReportThread();
            reportThread.start();
            reportThread.waitForReady();
        }
        LogUtil.i(LOG_TAG, "BRTCReport init");
    }

    /**
     * An empty string keeps the current URL. A null would throw, because isEmpty is called on it
     * directly.
     */
    public void resetReportUrl(String baseUrl) {
        if(!baseUrl.isEmpty()) {
            reportUrl = baseUrl;
        }
    }

    /**
     * Must be called before addReportTask, because isValid needs appId, roomId, userId and sig to
     * be non-empty. Until then reports are dropped with no log.
     */
    public void setReportBaseParams(BRTCRoomConfig roomConfig) {
        reportParams.appId = roomConfig.appId;
        reportParams.roomId = roomConfig.roomId;
        reportParams.userId = roomConfig.userId;
        reportParams.rtcType = roomConfig.getEngineType().getEngineIndex();
        reportParams.sig = roomConfig.sign;
    }

    /**
     * Synchronized so two callers can't interleave writing errCode and errMsg into the shared
     * params and building the URL. Invalid params mean nothing is queued.
     */
    public synchronized void addReportTask(int errCode, String errMsg) {
        if(taskQueue != null && reportParams != null && reportParams.isValid()) {
            reportParams.errCode = errCode;
            reportParams.errMsg = errMsg;
            taskQueue.addLast(new ReportTask(reportParams));
        }
    }

    /**
     * StopTask goes ahead of any pending reports, so those are never sent, and quit alone would
     * not wake a worker blocked in take. getInstance keeps returning this same instance
     * afterwards.
     */
    public void stop() {
        taskQueue.addFirst(new StopTask());
        if(reportThread != null) {
            reportThread.quit();
            reportThread = null;
        }
        LogUtil.i(LOG_TAG, "BRTCReport dispose");
    }

    /**
     * execute runs on the worker thread and must call onError or onFinished so the worker's latch
     * is released. The loop ignores the boolean it returns.
     */
    public interface Task {
        String getTaskName();
        boolean execute(TaskEvents events);
    }

    public interface TaskEvents {
        void onError();
        void onFinished();
    }

    public class ReportTask implements Task {
        public int errCode;
        public String url;

        /**
         * The URL is fixed here, at queue time, so later changes to the shared params don't alter
         * it.
         */
        public ReportTask(BRTCReportParams reportParams) {
            if(reportParams != null) {
                this.buildUrl(reportParams);
            }
        }

        /**
         * Sends synchronously. A non-2xx response or an exception calls retryLater, which sleeps
         * and requeues this task; onFinished still runs in finally, after that sleep. Returns
         * false only for an empty URL.
         */
        public boolean execute(TaskEvents events) {
            if (this.url.isEmpty()) {
                events.onError();
                return false;
            }
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(this.url).get().build();

            // A new client is built on every attempt, including retries.
            OkHttpClient.Builder httpClientBuilder = HttpsUtils.getX509TrustHttpsClientBuilder();
            OkHttpClient mOkHttpClient = httpClientBuilder.build();
            Call call = mOkHttpClient.newCall(request);
            try {
                Response response = call.execute();
                boolean successful = response.isSuccessful();
                // Only the success flag is needed, so the response is closed at once to free the
                // connection.
                response.close();
                if(!successful) {
                    retryLater();
                }
            } catch (Exception e) {
                retryLater();
                e.printStackTrace();
            } finally {
                events.onFinished();
            }
            return true;
        }

        public String getTaskName() {
            return "ReportTask";
        }

        /**
         * With the default 8000 ms, a failed report is resent about 8 s later, ahead of newer
         * ones. If the sleep is interrupted, the flag is restored, the task is still requeued, and
         * the worker's loop condition then stops it.
         */
        public final void retryLater() {
            LogUtil.w(LOG_TAG, "Failed to send error report, try after " + getRetryDelay() + " ms");
            try {
                Thread.sleep(getRetryDelay());
            } catch (InterruptedException e) {
                LogUtil.e(LOG_TAG, "addToQueueAfterFailed catch InterruptedException: " + e.getMessage());
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            getTaskQueue(BRTCErrorReport.this).addFirst(this);
        }

        /**
         * For errMsg "timeout", ext is {"err_msg":"timeout"}, which goes on the wire as
         * %7B%22err_msg%22%3A%22timeout%22%7D.
         */
        public final void buildUrl(BRTCReportParams reportParams) {
            JSONObject extJson = new JSONObject();
            try {
                extJson.put("err_msg", reportParams.errMsg != null
                        ? reportParams.errMsg : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            errCode = reportParams.errCode;
            url = getReportUrl(BRTCErrorReport.this);
            // The parameter values are URL encoded before being appended. The err_msg text is sent
            // inside the JSON-encoded ext value.
            url += "?appid=" + encode(reportParams.appId)
                    + "&rid=" + encode(reportParams.roomId)
                    + "&uid=" + encode(reportParams.userId)
                    + "&rtc_type=" + reportParams.rtcType
                    + "&sig=" + encode(reportParams.sig)
                    + "&sdk_ver=" + encode(BRTCUtility.getSdkVersion())
                    + "&os=Android"
                    + "&os_ver=" + encode(Build.VERSION.RELEASE)
                    + "&err_code=" + reportParams.errCode
                    + "&network_type=" + encode(NetworkUtils.getNetworkType())
                    + "&carrier_name=" + encode(NetworkUtils.getSimOperatorName())
                    + "&device=" + encode(Build.MANUFACTURER + Build.MODEL)
                    + "&ext=" + encode(extJson.toString());
            // The signature is masked so it does not end up in the log
            LogUtil.i(LOG_TAG, url.replace("&sig=" + encode(reportParams.sig), "&sig=***"));
        }

        /**
         * String.valueOf turns a null into the text "null". Java always supports UTF-8, so the
         * catch branch is not reached in practice.
         */
        private String encode(Object value) {
            try {
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return "";
            }
        }
    }

    /**
     * Never executed; the worker recognises it by name and leaves its loop.
     */
    public class StopTask implements Task {
        private StopTask() { }

        public boolean execute(TaskEvents events) {
            return false;
        }

        public String getTaskName() {
            return "StopTask";
        }
    }

    public class ReportThread extends Thread {
        /**
         * Volatile because run sets it on the worker thread, waitForReady reads it on the caller's
         * thread, and quit clears it from whichever thread calls stop.
         */
        public volatile boolean ready;

        private ReportThread() { }

        public boolean getReady() {
            return this.ready;
        }

        /**
         * The loop notices this only after the current take returns, which is why stop also queues
         * a StopTask.
         */
        public final void quit() {
            this.ready = false;
        }

        /**
         * Polls every 20 ms and logs each round until run has set the flag.
         */
        public final void waitForReady() {
            while(!this.ready) {
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    LogUtil.e(LOG_TAG, "ReportThread waitForReady catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                LogUtil.i(LOG_TAG, "wait for " + BRTCErrorReport.class.getSimpleName());
            }
        }

        public void run() {
            super.run();
            // Set before the loop starts, so waitForReady can return as soon as the thread is
            // running.
            this.ready = true;

            while(!this.isInterrupted() && this.ready) {
                try {
                    Task task  = (Task) BRTCErrorReport.getTaskQueue(BRTCErrorReport.this).take();
                    if (task == null) {
                        continue;
                    }
                    // Compared by name, ignoring case, so any task named "StopTask" ends the loop.
                    if (task.getTaskName().compareToIgnoreCase("StopTask") != 0) {
                        final CountDownLatch latch = new CountDownLatch(1);
                        task.execute(new TaskEvents() {
                            @Override
                            public void onError() {
                                latch.countDown();
                            }
                            @Override
                            public void onFinished() {
                                latch.countDown();
                            }
                        });
                        // Because execute is synchronous, the latch is normally already at zero
                        // here; the timeout only bounds a task that never signals.
                        ThreadUtils.awaitUninterruptibly(latch, waitTimeoutMs);
                        continue;
                    }
                    LogUtil.i(LOG_TAG, "Receive stop task, quit thread loop");
                } catch (InterruptedException e) {
                    LogUtil.e(LOG_TAG, "ReportThread catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    continue;
                }
                break;
            }
            LogUtil.i(LOG_TAG, "BRTCReport thread finished");
        }
    }

    /**
     * errCode -1 and errMsg "Undefined" stand until addReportTask first overwrites them.
     */
    public class BRTCReportParams {
        public String appId;
        public String roomId;
        public String userId;
        public String sig;
        public int rtcType;
        public int errCode;
        public String errMsg;

        public BRTCReportParams() {
            this.rtcType = 0;
            this.errCode = -1;
            this.errMsg = "Undefined";
        }

        /**
         * Only the four identity strings are checked; rtcType and the error fields are not.
         */
        public boolean isValid() {
            return this.appId != null && !this.appId.isEmpty()
                    && this.roomId != null && !this.roomId.isEmpty()
                    && this.userId != null && !this.userId.isEmpty()
                    && this.sig != null && !this.sig.isEmpty();
        }
    }
}
