/*
 * Runs one-shot HTTP requests on a single background thread and posts their failure and completion
 * callbacks back through a Handler. A subclass calls init to create the executor and a NetUtil
 * together. A getData variant then submits a task that fetches a response, maps it to one of five
 * failure codes, or passes it to a NetUtilCallListener. Reporting through callOnFail or
 * callOnSuccess always ends in shutdown(true), which releases and nulls both fields, so the next
 * request needs init again. The static sync methods do the same mapping on the caller's thread,
 * with no executor or Handler.
 */
package com.easefun.polyvsdk.live.chat.util;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求api的接口
 */
public abstract class NetUtilApiH1 {

    protected NetUtil netUtil;
    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so instances
     * must be created on a thread with a Looper, and every posted callback runs on that thread.
     */
    protected Handler handler = new Handler();
    protected ExecutorService executorService;
    /**
     * Holds only the most recently posted callback, and shutdown removes just this one from the
     * Handler queue.
     */
    protected Runnable runnable;

    /**
     * non_bind_ip
     * @param url
     * @param maxReconnectCount
     * @param jsonFormat
     * @param nullReturn
     */
    protected void init(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn) {
        // Same as the DNS-server overload, with host null and port -1.
        init(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, null, -1);
    }

    /**
     * bind_ip
     * @param url
     * @param maxReconnectCount
     * @param jsonFormat
     * @param nullReturn
     * @param specifyDnsServerHost
     * @param specifyDnsServerPort
     */
    protected void init(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, String specifyDnsServerHost, int specifyDnsServerPort) {
        // Does nothing while an executor exists, so later calls keep the first url and settings.
        // After shutdown has nulled executorService, the next call builds both the executor and a
        // new NetUtil.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
            netUtil = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, specifyDnsServerHost, specifyDnsServerPort);
        }
    }

    //自定义getData()
    protected void getData(final Runnable runnable){
        // Creates the executor lazily but never creates netUtil, so the submitted Runnable cannot
        // count on init having run.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.submit(runnable);
    }

    /**
     * Requires init first, because executorService and netUtil are used without null checks.
     * failCodes needs at least five entries, since indexes 0 to 4 may be read.
     */
    protected void getData(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                netUtil.setNetUtilApiListener(listener);
                final String response = netUtil.getData();

                // The checks run in this order and the first match wins: null gives failCodes[0],
                // empty gives failCodes[1], a failed response code gives failCodes[2], and a
                // timeout gives failCodes[3]. For example, a response of "" is reported with the
                // tip 数据异常 and failCodes[1].
                if (response == null) {
                    callOnFail(listener, "网络异常", failCodes[0]);
                } else if (response.equals("")) {
                    callOnFail(listener, "数据异常", failCodes[1]);
                } else if (NetUtil.isResponseCodeFail(response)) {
                    callOnFail(listener, response, failCodes[2]);
                } else if (NetUtil.isRequestTimeout(response)) {
                    callOnFail(listener, response, failCodes[3]);
                } else {
                    // An interrupted request is dropped silently, with neither a success call nor
                    // a fail callback, so no shutdown is triggered from this path.
                    if (NetUtil.isRequestInterrupt(response)) return;
                    try {
                        if (callListener != null) {
                            callListener.success(response);
                        }
                    } catch (Exception e) {
                        // An exception thrown by the success callback is reported as failCodes[4]
                        // with the exception's message, which callOnFail posts to the Handler
                        // thread.
                        callOnFail(listener, e.getMessage(), failCodes[4]);
                    }
                }
            }
        });
    }

    //POST
    protected void getData(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes, final String postData) {
        // Same mapping as the GET variant, but the request sends postData through
        // netUtil.getData(postData).
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                netUtil.setNetUtilApiListener(listener);

                final String response = netUtil.getData(postData);

                if (response == null) {
                    callOnFail(listener, "网络异常", failCodes[0]);
                } else if (response.equals("")) {
                    callOnFail(listener, "数据异常", failCodes[1]);
                } else if (NetUtil.isResponseCodeFail(response)) {
                    callOnFail(listener, response, failCodes[2]);
                } else if (NetUtil.isRequestTimeout(response)) {
                    callOnFail(listener, response, failCodes[3]);
                } else {
                    if (NetUtil.isRequestInterrupt(response)) return;
                    try {
                        if (callListener != null) {
                            callListener.success(response);
                        }
                    } catch (Exception e) {
                        callOnFail(listener, e.getMessage(), failCodes[4]);
                    }
                }
            }
        });
    }

    /**
     * Skips the null, empty, response-code and timeout checks, so callListener.success receives
     * the raw response, which can be null or empty. Only failCodes[4] is used, for exceptions
     * thrown by success.
     */
    protected void getData1(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                netUtil.setNetUtilApiListener(listener);
                final String response = netUtil.getData();

                if (NetUtil.isRequestInterrupt(response)) return;
                try {
                    if (callListener != null) {
                        callListener.success(response);
                    }
                } catch (Exception e) {
                    callOnFail(listener, e.getMessage(), failCodes[4]);
                }

            }
        });
    }

    //非线程内部
    public void getData22(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes) {
        // Runs on the caller's thread and waits for netUtil.getData to return. Failures still go
        // through callOnFail, so they are posted to the Handler and shut the executor down.
        netUtil.setNetUtilApiListener(listener);
        final String response = netUtil.getData();

        if (response == null) {
            callOnFail(listener, "网络异常", failCodes[0]);
        } else if (response.equals("")) {
            callOnFail(listener, "数据异常", failCodes[1]);
        } else if (NetUtil.isResponseCodeFail(response)) {
            callOnFail(listener, response, failCodes[2]);
        } else if (NetUtil.isRequestTimeout(response)) {
            callOnFail(listener, response, failCodes[3]);
        } else {
            if (NetUtil.isRequestInterrupt(response)) return;
            if (callListener != null) {
                try {
                    callListener.success(response);
                } catch (Exception e) {
                    callOnFail(listener, e.getMessage(), failCodes[4]);
                }
            }
        }
    }

    /**
     * Replaces netUtil every time and leaves the executor alone, unlike init, which is skipped
     * while an executor exists.
     */
    public void init2(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn) {
        init2(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, null, -1);
    }

    protected void init2(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, String specifyDnsServerHost, int specifyDnsServerPort) {
        netUtil = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, specifyDnsServerHost, specifyDnsServerPort);
    }

    /**
     * Builds a standalone NetUtil that no field stores, and hands it to the listener before
     * returning it.
     */
    public static NetUtil syncInit(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, NetUtilGetListener netUtilGetListener) {
        NetUtil netUtil = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn);
        if (netUtilGetListener != null) {
            netUtilGetListener.get(netUtil);
        }
        return netUtil;
    }

    /**
     * Synchronous version for a caller-owned NetUtil, using the same five-way mapping. Failures go
     * straight to listener.fail on the calling thread through checkOnFail, with no Handler and no
     * shutdown.
     */
    public static void syncGetData(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes, NetUtil netUtil) {
        netUtil.setNetUtilApiListener(listener);
        final String response = netUtil.getData();

        if (response == null) {
            checkOnFail(listener, "网络异常", failCodes[0]);
        } else if (response.equals("")) {
            checkOnFail(listener, "数据异常", failCodes[1]);
        } else if (NetUtil.isResponseCodeFail(response)) {
            checkOnFail(listener, response, failCodes[2]);
        } else if (NetUtil.isRequestTimeout(response)) {
            checkOnFail(listener, response, failCodes[3]);
        } else {
            if (NetUtil.isRequestInterrupt(response)) return;
            if (callListener != null) {
                try {
                    callListener.success(response);
                } catch (Exception e) {
                    checkOnFail(listener, e.getMessage(), failCodes[4]);
                }
            }
        }
    }

    /**
     * Like getData1 but run on the calling thread with a caller-owned NetUtil; an exception from
     * success is reported synchronously as failCodes[4].
     */
    public static void syncGetData1(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes, NetUtil netUtil) {
        netUtil.setNetUtilApiListener(listener);
        final String response = netUtil.getData();

        if (NetUtil.isRequestInterrupt(response)) return;
        if (callListener != null) {
            try {
                callListener.success(response);
            } catch (Exception e) {
                checkOnFail(listener, e.getMessage(), failCodes[4]);
            }
        }
    }

    protected static void checkOnFail(NetUtilApiListener listener, String failTips, int failCode) {
        if (listener != null) {
            listener.fail(failTips, failCode);
        }
    }

    /**
     * With a null listener nothing is posted, and shutdown runs at once on the current thread.
     * Otherwise shutdown runs on the Handler thread after fail returns, so either way the executor
     * and netUtil are released once a failure is reported.
     */
    public void callOnFail(final NetUtilApiListener listener, final String failTips, final int failCode) {
        if (listener != null) {
            // Overwrites the stored callback, so an earlier posted one can no longer be removed by
            // shutdown.
            runnable = new Runnable() {
                @Override
                public void run() {
                    listener.fail(failTips, failCode);

                    shutdown(true);
                }
            };
            handler.post(runnable);
        } else {
            shutdown(true);
        }
    }

    /**
     * listener itself is never called here; a non-null listener only decides whether onListener
     * runs on the Handler thread before shutdown.
     */
    public void callOnSuccess(final NetUtilApiListener listener, final NetUtilOnListener onListener) {
        if (listener != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (onListener != null) {
                        onListener.on();
                    }

                    shutdown(true);
                }
            };
            handler.post(runnable);
        } else {
            shutdown(true);
        }
    }

    public void shutdown() {
        shutdown(false);
    }

    //recursive:递归的;循环的
    protected void shutdown(boolean recursive) {
        // recursive is passed through to NetUtil.shutdown along with the executor. Without a
        // NetUtil, the executor is stopped directly with shutdownNow, which interrupts a running
        // task.
        if (netUtil != null) {
            netUtil.shutdown(executorService, recursive);
        } else if (executorService != null) {
            executorService.shutdownNow();
        }
        // Nulling both fields lets the next init create fresh instances.
        netUtil = null;
        executorService = null;

        // Removes only the callback currently held in runnable. When shutdown is reached from
        // inside that callback, the callback is already running, so removing it changes nothing.
        handler.removeCallbacks(runnable);
    }

}
