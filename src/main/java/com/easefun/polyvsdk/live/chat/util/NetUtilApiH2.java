/*
 * Polls HTTP endpoints periodically on a one-thread ScheduledExecutorService and posts results to
 * a Handler. init creates the scheduler and a shared NetUtil, after which getData or only_getData
 * schedules a task that repeats with a fixed delay. init_getData11 does both steps and builds a
 * new NetUtil for each run. The failure and success callbacks here never shut anything down, so
 * polling continues until shutdownSchedule is called. shutdownSchedule and the per-run task
 * synchronize on this, so a run that starts after shutdown does not put a NetUtil back.
 */
package com.easefun.polyvsdk.live.chat.util;

import android.os.Handler;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ScheduledExecutorService
 */
public abstract class NetUtilApiH2 {

    protected NetUtil netUtil;
    /**
     * new Handler() binds to the constructing thread's Looper, and every posted callback runs
     * there.
     */
    protected Handler handler = new Handler();
    protected ScheduledExecutorService scheduledExecutorService;
    /**
     * Latest callback posted by callOnFail or callOnSuccess; shutdownSchedule removes only this
     * one.
     */
    protected Runnable runnable;

    protected void init(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn) {
        init(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, null, -1);
    }

    protected void init(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, String specifyDnsServerHost, int specifyDnsServerPort) {
        // Skipped while a scheduler exists, so settings from later calls are ignored until
        // shutdownSchedule nulls it.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1);

            netUtil = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, specifyDnsServerHost, specifyDnsServerPort);
        }
    }

    /**
     * Polls without a listener or any mapping, and discards each response. Requires init first.
     */
    protected void only_getData(final long initialDelay, final long delay) {
        // The TimerTask serves only as a Runnable; it is scheduled on the executor, not on a
        // Timer.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                netUtil.getData();
            }
        };
        // Example: initialDelay 1000 and delay 3000 run the first request after 1 s, then each
        // following one 3 s after the previous run finishes, so a slow request pushes later runs
        // back instead of overlapping. An exception escaping run cancels all later runs.
        scheduledExecutorService.scheduleWithFixedDelay(timerTask, initialDelay, delay, TimeUnit.MILLISECONDS);
    }

    //scheduleWithFixedDelay → delay-task: getData() : Init instance
    protected void getData(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes, final long initialDelay, final long delay) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Every run reuses the same netUtil created by init and sets the listener again.
                netUtil.setNetUtilApiListener(listener);
                final String response = netUtil.getData();

                // The mapping is the same as elsewhere: null gives failCodes[0], empty [1], a
                // failed code [2] and a timeout [3]. A failure is only reported, and the next run
                // still happens after delay.
                if (response == null) {
                    callOnFail(listener, "网络异常", failCodes[0]);
                } else if (response.equals("")) {
                    callOnFail(listener, "数据异常", failCodes[1]);
                } else if (NetUtil.isResponseCodeFail(response)) {
                    callOnFail(listener, response, failCodes[2]);
                } else if (NetUtil.isRequestTimeout(response)) {
                    callOnFail(listener, response, failCodes[3]);
                } else {
                    // An interrupted run produces no callback, and the schedule continues.
                    if (NetUtil.isRequestInterrupt(response)) return;
                    try {
                        if (callListener != null) {
                            callListener.success(response);
                        }
                    } catch (Exception e) {
                        // Catching here keeps an exception from success inside run, so the
                        // schedule is not cancelled by it.
                        callOnFail(listener, e.getMessage(), failCodes[4]);
                    }
                }
            }
        };

        //scheduleWithFixedDelay(run() , 第一次起始-时差 , 以后(后续)时差 , 单位)
        //scheduleWithFixedDelay方法的执行规律一般分为3步：1、等待initialDelay的时间 2、执行一次 3、等待delay的时间
        scheduledExecutorService.scheduleWithFixedDelay(timerTask, initialDelay, delay, TimeUnit.MILLISECONDS);
    }

    //自定义getData()
    protected void init_getData11(final String url, final String requestMethod, final int maxReconnectCount, final boolean jsonFormat,
                                  final boolean nullReturn, NetUtilApiListener listener, NetUtilCallListener callListener, int[] failCodes,
                                  long initialDelay, long delay) {
        // Same as the DNS-server overload, with host null and port -1.
        init_getData11(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, null, -1, listener, callListener, failCodes, initialDelay, delay);
    }

    //scheduleWithFixedDelay → delay-task
    protected void init_getData11(final String url, final String requestMethod, final int maxReconnectCount, final boolean jsonFormat,
                                  final boolean nullReturn, final String specifyDnsServerHost, final int specifyDnsServerPort, final NetUtilApiListener listener, final NetUtilCallListener callListener,
                                  final int[] failCodes, long initialDelay, long delay) {
        // Creates the scheduler and an initial NetUtil only if none exists. With an existing
        // scheduler, this adds another periodic task to the same single thread, so the tasks take
        // turns.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1);

            netUtil = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, specifyDnsServerHost, specifyDnsServerPort);
        }

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                // a fresh NetUtil is created for every run
                final NetUtil currentNetUtil;
                // Locking on the instance pairs with shutdownSchedule: a run that begins after
                // shutdown finds the scheduler null and exits without publishing a new NetUtil.
                synchronized (NetUtilApiH2.this) {
                    if (scheduledExecutorService == null) return;
                    currentNetUtil = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, specifyDnsServerHost, specifyDnsServerPort);
                    // Publishing the new instance lets shutdownSchedule shut down the one in use.
                    netUtil = currentNetUtil;
                }

                // From here on only the local copy is used, so if shutdownSchedule nulls netUtil
                // mid-request, this run does not dereference null.
                currentNetUtil.setNetUtilApiListener(listener);
                final String response = currentNetUtil.getData();

                if (response == null) {
                    callOnFail(listener, "网络异常", failCodes[0]);
                } else if (response.equals("")) {
                    callOnFail(listener, "数据异常", failCodes[1]);
                } else if (NetUtil.isResponseCodeFail(response)) {
                    callOnFail(listener, response, failCodes[2]);
                } else if (NetUtil.isRequestTimeout(response)) {
                    callOnFail(listener, response, failCodes[3]);
                } else {
                    // An interrupted run is dropped without a callback, and the next run still
                    // follows after delay.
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
        };
        //scheduleWithFixedDelay(run() , 第一次起始-时差 , 以后(后续)时差 , 单位)
        //scheduleWithFixedDelay方法的执行规律一般分为3步：1、等待initialDelay的时间 2、执行一次 3、等待delay的时间
        scheduledExecutorService.scheduleWithFixedDelay(timerTask, initialDelay, delay, TimeUnit.MILLISECONDS);
    }

    //同一 netUtil (Public)
    //非线程内部
    public void getData22(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes) {

        // Runs on the caller's thread against whatever netUtil was last set by init, init2 or a
        // scheduled run. Failures are still posted through the Handler.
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
     * 初始化NetUtil
     * @param url
     * @param maxReconnectCount
     * @param jsonFormat
     * @param nullReturn
     */
    public void init2(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn) {
        init2(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, null, -1);
    }

    protected void init2(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, String specifyDnsServerHost, int specifyDnsServerPort) {
        // Replaces netUtil without touching the scheduler; an active init_getData11 task
        // overwrites it again on its next run.
        netUtil = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, specifyDnsServerHost, specifyDnsServerPort);
    }

    /**
     * Builds a NetUtil that no field stores, and hands it to the listener before returning it.
     */
    public static NetUtil syncInit(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, NetUtilGetListener netUtilGetListener) {
        NetUtil netUtil = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn);
        if (netUtilGetListener != null) {
            netUtilGetListener.get(netUtil);
        }
        return netUtil;
    }

    /**
     * Same mapping on the calling thread with a caller-owned NetUtil. Failures go directly to
     * listener.fail, with no Handler.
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

    protected static void checkOnFail(NetUtilApiListener listener, String failTips, int failCode) {
        if (listener != null) {
            listener.fail(failTips, failCode);
        }
    }

    /**
     * Only posts listener.fail and shuts nothing down, so periodic tasks keep running after a
     * failure.
     */
    protected void callOnFail(final NetUtilApiListener listener, final String failTips, final int failCode) {
        if (listener != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    listener.fail(failTips, failCode);
                }
            };
            handler.post(runnable);
        }
    }

    /**
     * A non-null listener only decides whether onListener is posted; listener itself is not
     * called.
     */
    public void callOnSuccess(final NetUtilApiListener listener, final NetUtilOnListener onListener) {
        if (listener != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (onListener != null) {
                        onListener.on();
                    }
                }
            };
            handler.post(runnable);
        }
    }

    public void shutdownSchedule() {
        final NetUtil currentNetUtil;
        final ScheduledExecutorService currentService;
        // The fields are read and cleared under the same lock the per-run task uses, and the
        // snapshots are shut down after the lock is released.
        synchronized (this) {
            currentNetUtil = netUtil;
            currentService = scheduledExecutorService;
            netUtil = null;
            scheduledExecutorService = null;
        }
        if (currentNetUtil != null) {
            // NetUtil.shutdown receives the scheduler. When no NetUtil is set, shutdownNow is
            // called directly, which also stops the periodic tasks.
            currentNetUtil.shutdown(currentService);
        } else if (currentService != null) {
            currentService.shutdownNow();
        }

        // Removes only the last posted callback.
        handler.removeCallbacks(runnable);
    }

}
