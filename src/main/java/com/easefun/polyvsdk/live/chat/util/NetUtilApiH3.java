/*
 * Combines two independent request paths. The one-shot path (init, getData, callOnFail,
 * callOnSuccess, shutdown) uses a single-thread executor with netUtil. The polling path (initS,
 * getDataS, callOnFailS, callOnSuccessS, shutdownSchedule) uses a one-thread scheduler with
 * netUtil_scheduled. Each path has its own executor, NetUtil and stored Handler callback, so
 * shutting down one leaves the other running. One-shot results shut their path down after being
 * reported, while polling results never stop the schedule.
 */
package com.easefun.polyvsdk.live.chat.util;

import android.os.Handler;

import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 常规和定时器都存在，除了ExecutorService就是ScheduledExecutorService
 *
 */
public abstract class NetUtilApiH3 {
    protected NetUtil netUtil;
    /**
     * Used only by the polling path; keeping it apart from netUtil means the one-shot shutdown
     * never nulls the instance a polling task reads.
     */
    protected NetUtil netUtil_scheduled;
    /**
     * new Handler() binds to the constructing thread's Looper, and both paths post their callbacks
     * there.
     */
    protected Handler handler = new Handler();
    protected ExecutorService executorService;
    protected ScheduledExecutorService scheduledExecutorService;
    protected Runnable runnable;
    /**
     * Callback slot for the polling path, kept apart from runnable so each shutdown removes only
     * its own path's pending callback.
     */
    protected Runnable runnable_scheduled;

    /**
     * non_bind_ip common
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
     * bind_ip common
     * @param url
     * @param maxReconnectCount
     * @param jsonFormat
     * @param nullReturn
     * @param specifyDnsServerHost
     * @param specifyDnsServerPort
     */
    protected void init(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, String specifyDnsServerHost, int specifyDnsServerPort) {
        // Does nothing while the executor exists; after shutdown nulls it, the next call rebuilds
        // the executor and netUtil.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
            netUtil = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, specifyDnsServerHost, specifyDnsServerPort);
        }
    }

    /**
     * Requires init first, and failCodes needs at least five entries for indexes 0 to 4.
     */
    protected void getData(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                netUtil.setNetUtilApiListener(listener);
                final String response = netUtil.getData();

                // The first match wins: null gives failCodes[0], empty [1], a failed code [2] and
                // a timeout [3]. Any reported failure ends in shutdown(true) of this path.
                if (response == null) {
                    callOnFail(listener, "网络异常", failCodes[0]);
                } else if (response.equals("")) {
                    callOnFail(listener, "数据异常", failCodes[1]);
                } else if (NetUtil.isResponseCodeFail(response)) {
                    callOnFail(listener, response, failCodes[2]);
                } else if (NetUtil.isRequestTimeout(response)) {
                    callOnFail(listener, response, failCodes[3]);
                } else {
                    // An interrupted request is dropped without a callback, so no shutdown
                    // follows.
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
     * Same as the DNS-server overload of initS, with host null and port -1.
     */
    protected void initS(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn) {
        initS(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, null, -1);
    }

    protected void initS(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, String specifyDnsServerHost, int specifyDnsServerPort) {
        // Only the first call builds the scheduler and netUtil_scheduled. After shutdownSchedule
        // has nulled both, the next call recreates them.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
            //需要Init_netUtil_S
            netUtil_scheduled = NetUtil.with(url, requestMethod, maxReconnectCount, jsonFormat, nullReturn, specifyDnsServerHost, specifyDnsServerPort);
        }
    }

    //scheduleWithFixedDelay → delay-task: getData() : Init instance
    protected void getDataS(final NetUtilApiListener listener, final NetUtilCallListener callListener, final int[] failCodes, final long initialDelay, final long delay) {
        // The TimerTask serves only as a Runnable on the scheduler, and every run reuses
        // netUtil_scheduled.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                //!!!同一个netUtil_S,实例化后直接用,无需反复初始化(它不是每执行一次就进行一次实例化)
                netUtil_scheduled.setNetUtilApiListener(listener);
                final String response = netUtil_scheduled.getData();

                // Failures go through callOnFailS, which does not stop polling, so the next run
                // still happens after delay.
                if (response == null) {
                    callOnFailS(listener, "网络异常", failCodes[0]);
                } else if (response.equals("")) {
                    callOnFailS(listener, "数据异常", failCodes[1]);
                } else if (NetUtil.isResponseCodeFail(response)) {
                    callOnFailS(listener, response, failCodes[2]);
                } else if (NetUtil.isRequestTimeout(response)) {
                    callOnFailS(listener, response, failCodes[3]);
                } else {
                    if (NetUtil.isRequestInterrupt(response)) return;
                    try {
                        if (callListener != null) {
                            callListener.success(response);
                        }
                    } catch (Exception e) {
                        // Catching here keeps an exception from success inside run; one escaping
                        // run would cancel all later runs.
                        callOnFailS(listener, e.getMessage(), failCodes[4]);
                    }
                }
            }
        };
        //scheduleWithFixedDelay方法的执行规律一般分为3步：1、等待initialDelay的时间 2、执行一次 3、等待delay的时间
        scheduledExecutorService.scheduleWithFixedDelay(timerTask, initialDelay, delay, TimeUnit.MILLISECONDS);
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
     * Same mapping on the calling thread with a caller-owned NetUtil, reporting failures directly
     * with no Handler or shutdown.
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
     * Shuts down only the one-shot path. This happens on the Handler thread after fail returns, or
     * immediately when listener is null.
     */
    public void callOnFail(final NetUtilApiListener listener, final String failTips, final int failCode) {
        if (listener != null) {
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
     * A non-null listener only decides whether onListener runs on the Handler thread;
     * shutdown(true) follows in both branches.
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

    /**
     * Only posts the failure; the polling schedule keeps running.
     */
    public void callOnFailS(final NetUtilApiListener listener, final String failTips, final int failCode) {
        if (listener != null) {
            runnable_scheduled = new Runnable() {
                @Override
                public void run() {
                    listener.fail(failTips, failCode);
                }
            };
            handler.post(runnable_scheduled);
        }
    }

    /**
     * A non-null listener only decides whether onListener is posted; nothing is shut down.
     */
    public void callOnSuccessS(final NetUtilApiListener listener, final NetUtilOnListener onListener) {
        if (listener != null) {
            runnable_scheduled = new Runnable() {
                @Override
                public void run() {
                    if (onListener != null) {
                        onListener.on();
                    }
                }
            };
            handler.post(runnable_scheduled);
        }
    }

    public void shutdown() {
        shutdown(false);
    }

    //recursive:递归的;循环的
    protected void shutdown(boolean recursive) {
        // Touches only the one-shot path; recursive is passed through to NetUtil.shutdown.
        if (netUtil != null) {
            netUtil.shutdown(executorService, recursive);
        } else if (executorService != null) {
            executorService.shutdownNow();
        }
        netUtil = null;
        executorService = null;

        // Removes only the one-shot callback, leaving runnable_scheduled queued.
        handler.removeCallbacks(runnable);
    }

    /**
     * Passes the scheduler to netUtil_scheduled.shutdown, or calls shutdownNow directly when no
     * NetUtil is set. Nulling both fields lets initS rebuild them.
     */
    public void shutdownSchedule() {
        if (netUtil_scheduled != null) {
            netUtil_scheduled.shutdown(scheduledExecutorService);
        } else if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        netUtil_scheduled = null;
        scheduledExecutorService = null;

        // Removes only the polling path's last posted callback.
        handler.removeCallbacks(runnable_scheduled);
    }

}
