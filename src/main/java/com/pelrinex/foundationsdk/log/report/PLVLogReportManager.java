/*
 * Uploads locally written log files when the server asks for them, as one shared singleton. The
 * setters store identity strings (null becomes "") and pass them on to PLVLogWriter.
 * checkAndReportIfNeed picks a user id, sends a signed request for log tasks, keeps the tasks that
 * have not yet ended as futureTask, and then starts an upload of the files that match. The upload
 * asks for a token, then sends the files one at a time as multipart forms and marks the status of
 * each. After that first run, checkAndReportFutureTask reuses the stored futureTask without a new
 * task request, and each path reports to the listener through onInterrupt, onFail or onSuccess.
 */
package com.pelrinex.foundationsdk.log.report;

import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.log.elog.IPLVErrorCodeSender;
import com.pelrinex.foundationsdk.log.elog.PLVErrorCodeSender;
import com.pelrinex.foundationsdk.log.elog.logcode.upload.PLVErrorCodeUploadProcessError;
import com.pelrinex.foundationsdk.model.log.PLVLogTaskVO;
import com.pelrinex.foundationsdk.model.log.PLVLogTokenVO;
import com.pelrinex.foundationsdk.net.PLVRfProgressListener;
import com.pelrinex.foundationsdk.net.api.PLVFoundationApiManager;
import com.pelrinex.foundationsdk.rx.PLVRxBaseRetryFunction;
import com.pelrinex.foundationsdk.rx.PLVRxEncryptDataFunction;
import com.pelrinex.foundationsdk.sign.PLVKeyTag;
import com.pelrinex.foundationsdk.sign.PLVSignCreator;
import com.pelrinex.foundationsdk.utils.PLVKeyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The fluent setters of IPLVLogReportParamSet return this, so calls like setUserId(a).setVid(b)
 * can be chained.
 */
public class PLVLogReportManager implements IPLVLogReportManager, IPLVLogReportParamSet<PLVLogReportManager> {
    // <editor-fold defaultstate="collapsed" desc="常量">
    private static final String TAG = "PLVLogReportManager";

    /**
     * Form field names sent with every upload request built in requestTokenAndUpload.
     */
    private static final String SUCCESS_ACTION_STATUS = "success_action_status";
    private static final String POLICY = "policy";
    private static final String OSS_ACCESS_KEY_ID = "OSSAccessKeyId";
    private static final String SIGNATURE = "signature";
    private static final String KEY = "key";
    private static final String FILE = "file";
    /**
     * SimpleDateFormat is not thread-safe, and concurrent uploads share this one instance, so its
     * only use locks on it.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="成员变量">
    /**
     * 是否可用
     */
    private boolean enabled = true;
    /**
     * 是否只执行一次
     */
    private boolean runAtMostOnce = true;
    /**
     * 本次启动生命周期中是否ReportIfNeed
     */
    private boolean runFlag;

    /**
     * The reporting logic here reads only userId from these fields; the others are stored and
     * forwarded to PLVLogWriter. userId is volatile because checkAndReportIfNeed may overwrite it
     * while other threads read it.
     */
    private String viewerId;
    private String sdkVersion;
    private String channelId;
    private volatile String userId;
    private String vid;

    /**
     * The task disposable is disposed before every new task request. The token disposable is
     * disposed only when isDispose is true, so a future-task upload does not cancel an upload that
     * is already running.
     */
    private Disposable requestLogTaskDisposable;
    private Disposable requestLogTokenDisposable;

    /**
     * Written by takeFutureTask on the network thread and read by hasFutureTask and
     * checkAndReportFutureTask, hence volatile.
     */
    private volatile PLVLogTaskVO futureTask;
    /**
     * Stays null until setElogVOCreator receives a non-null creator, and errors are submitted only
     * after that.
     */
    private IPLVErrorCodeSender errorCodeSender;
    private IPLVLogReportListener logReportListener;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="单例">
    public static PLVLogReportManager getInstance() {
        // The instance is created once, when SingletonHolder is first loaded by the JVM on the
        // first getInstance call.
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static final PLVLogReportManager INSTANCE = new PLVLogReportManager();

        private SingletonHolder() {}
    }

    private PLVLogReportManager() {}
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="初始化参数设置">
    @Override
    public void setViewerId(String viewerId) {
        // nonNull stores "" in place of null, so PLVLogWriter never receives null from these
        // setters.
        this.viewerId = nonNull(viewerId);
        PLVLogWriter.getInstance().setViewerId(
                this.viewerId
        );
    }

    /**
     * Together with runFlag this decides whether checkAndReportIfNeed may run again in the same
     * lifecycle.
     */
    public void setRunAtMostOnce(boolean runAtMostOnce) {
        this.runAtMostOnce = runAtMostOnce;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // When false, checkAndReportIfNeed only calls onInterrupt.
        this.enabled = enabled;
    }

    @Override
    public void setLogReportListener(IPLVLogReportListener logReportListener) {
        this.logReportListener = logReportListener;
    }

    public void setElogVOCreator(IPLVErrorCodeSender.ELogVOCreator creator) {
        // A null creator is ignored. The sender is created on the first call and reused
        // afterwards, and later calls only replace its creator.
        if (creator == null) {
            // 禁止传入null
            return;
        }
        if (errorCodeSender == null) {
            errorCodeSender = new PLVErrorCodeSender();
        }
        errorCodeSender.setElogVOCreator(creator);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="参数构建设置">
    @Override
    public PLVLogReportManager setUserId(String userId) {
        // Even a null argument leaves userId as "", which is non-null, so checkAndReportIfNeed
        // will then prefer it over ids found in history files.
        this.userId = nonNull(userId);
        PLVLogWriter.getInstance().setUserId(
                this.userId
        );
        return this;
    }

    @Override
    public PLVLogReportManager setVid(String vid) {
        this.vid = nonNull(vid);
        PLVLogWriter.getInstance().setVid(
                this.vid
        );
        return this;
    }

    @Override
    public PLVLogReportManager setChannelId(String channelId) {
        this.channelId = nonNull(channelId);
        PLVLogWriter.getInstance().setChannelId(
                this.channelId
        );
        return this;
    }

    @Override
    public PLVLogReportManager setSdkVersion(String sdkVersion) {
        this.sdkVersion = nonNull(sdkVersion);
        PLVLogWriter.getInstance().setSdkVersion(
                this.sdkVersion
        );
        return this;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="逻辑实现">
    @Override
    public boolean hasFutureTask() {
        // True only while the last takeFutureTask call kept at least one task whose end time was
        // still ahead.
        return futureTask != null;
    }

    @Override
    public void checkAndReportFutureTask() {
        PLVCommonLog.d(TAG, "checkAndReportFutureTask: " + futureTask + "*" + userId + "*" + runFlag);
        // Before the first full run in this lifecycle, the full path with its server task request
        // is taken instead.
        if (!runFlag) {
            checkAndReportIfNeed();
            return;
        }
        // 发起下次上报任务
        final PLVLogTaskVO task = futureTask;
        final String uid = userId;
        if (task == null || uid == null) {
            if (logReportListener != null) {
                logReportListener.onInterrupt();
            }
            return;
        }
        // futureTask is recomputed from itself only when an upload started. Example: a task with
        // start 1000 and end 5000, checked at now 3000, becomes start 3000 and end 5000; at now
        // 6000 it is dropped and futureTask becomes null.
        if (findFilesAndUpload(task, uid, false)) {
            // 提取下一个任务
            takeFutureTask(task);
        }
    }

    @Override
    public void checkAndReportIfNeed() {
        PLVCommonLog.d(TAG, "checkAndReportIfNeed: runAtMostOnce=" + runAtMostOnce + " runFlag=" + runFlag + " enabled=" + enabled);
        // Interrupts when reporting is disabled, or when it already ran once and runAtMostOnce is
        // set.
        if (!enabled || (runAtMostOnce && runFlag)) {
            if (logReportListener != null) {
                logReportListener.onInterrupt();
            }
            return;
        }
        // 获取历史日志文件中的用户ID
        Set<String> userIdSet = PLVLogWriter.getInstance().getAllUserId();
        // Without any id from history files or from setUserId there is nobody to request tasks
        // for.
        if (userIdSet.isEmpty() && userId == null) {
            PLVCommonLog.d(TAG, "userId is empty.");
            if (logReportListener != null) {
                logReportListener.onInterrupt();
            }
            return;
        }
        // Set before the request, so a failed request still counts as the one run, and later
        // checkAndReportFutureTask calls take the futureTask path.
        runFlag = true;
        // 取最后一个用户ID
        String u = null;
        // Keeps the last id in the set's iteration order, which depends on the Set returned by
        // getAllUserId.
        for (String temp : userIdSet) {
            u = temp;
        }
        // An explicitly set userId wins over history. The result is stored back so future-task
        // runs use the same id.
        u = userId == null ? u : userId;
        userId = u;
        final String finalUserId = u;

        long timestamp = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("userId", finalUserId);
        params.put("timestamp", timestamp + "");
        // The user id and timestamp are signed, and the three returned strings go into the request
        // in order, around the signature method.
        String[] signArray = PLVSignCreator.createSignWithSignatureNonceEncrypt("YOUR_SIGN_SECRET", params);

        // Disposing the earlier request means only one task request is live, and the callbacks of
        // the old one no longer fire.
        if (requestLogTaskDisposable != null) {
            requestLogTaskDisposable.dispose();
        }
        // 请求上报日志任务
        requestLogTaskDisposable = PLVFoundationApiManager.getFoundationApi()
                .requestLogTask(finalUserId, timestamp, signArray[0], PLVSignCreator.getSignatureMethod(), signArray[1], signArray[2])
                .subscribeOn(Schedulers.io())
                .retryWhen(new PLVRxBaseRetryFunction(3, 5 * 1000, true))
                .map(new PLVRxEncryptDataFunction<PLVLogTaskVO>(PLVLogTaskVO.DataBean.class) {
                    @Override
                    public Pair<Object, Boolean> accept(PLVLogTaskVO plvLogTaskVO) {
                        // Hands the raw data object and its encryption flag to
                        // PLVRxEncryptDataFunction, which produces the PLVLogTaskVO passed
                        // downstream.
                        return new Pair<>(plvLogTaskVO.getDataObj(), plvLogTaskVO.isEncryption());
                    }
                })
                .subscribe(new Consumer<PLVLogTaskVO>() {
                    @Override
                    public void accept(PLVLogTaskVO plvLogTaskVO) {
                        PLVCommonLog.d(TAG, "log task: " + plvLogTaskVO);
                        // 提取下一个任务
                        takeFutureTask(plvLogTaskVO);
                        // isDispose true lets a full run cancel any earlier token and upload
                        // chain.
                        findFilesAndUpload(plvLogTaskVO, finalUserId, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures of the task request, including after retries, end here; no
                        // upload is attempted.
                        PLVCommonLog.e(TAG, "checkAndReportIfNeed exception: \n" + Log.getStackTraceString(throwable));
                        if (errorCodeSender != null) {
                            errorCodeSender.submitError(PLVErrorCodeUploadProcessError.class,
                                    6,
                                    "",
                                    throwable);
                        }
                        if (logReportListener != null) {
                            logReportListener.onFail(throwable);
                        }
                    }
                });
    }

    /**
     * 从服务器返回的任务列表中提取尚未结束的任务
     */
    private void takeFutureTask(PLVLogTaskVO plvLogTaskVO) {
        // The new list is built aside and published at the end, so a reader never sees it
        // half-built. An empty or null task list leaves no future task.
        PLVLogTaskVO nextTask = null;
        if (plvLogTaskVO.getData().getTasks() == null || plvLogTaskVO.getData().getTasks().isEmpty()) {
            futureTask = null;
            return;
        }
        // Tasks ending at or before this instant are skipped.
        long now = System.currentTimeMillis();
        for (PLVLogTaskVO.DataBean.TaskBean taskBean : plvLogTaskVO.getData().getTasks()) {
            if (taskBean.getEndTime() <= now) {
                continue;
            }
            // The container is created only when a task survives, so if every task has ended
            // futureTask becomes null.
            if (nextTask == null) {
                nextTask = new PLVLogTaskVO();
                PLVLogTaskVO.DataBean dataBean = new PLVLogTaskVO.DataBean();
                dataBean.setTasks(new ArrayList<>());
                nextTask.setData(dataBean);
            }
            if (nextTask.getData().getTasks() != null) {
                // The copy keeps the caller's task unchanged for the upload that follows, while
                // the stored start is moved up to now so the next run only looks at the time after
                // this one.
                PLVLogTaskVO.DataBean.TaskBean copy = taskBean.copy();
                if (copy.getStartTime() < now) {
                    copy.setStartTime(now);
                }
                nextTask.getData().getTasks().add(copy);
            }
        }
        futureTask = nextTask;
    }

    /**
     * 查找需要上传的文件并上传
     */
    private boolean findFilesAndUpload(PLVLogTaskVO plvLogTaskVO,
                                       final String finalUserId,
                                       final boolean isDispose) {
        // Returns true once the upload chain has been started, not when it finishes; false also
        // reports onInterrupt.
        final List<File> needUploadFile = findNeedUploadFiles(plvLogTaskVO, finalUserId);
        if (needUploadFile == null || needUploadFile.isEmpty()) {
            PLVCommonLog.d(TAG, "no log file need upload.");
            if (logReportListener != null) {
                logReportListener.onInterrupt();
            }
            return false;
        } else {
            requestTokenAndUpload(needUploadFile, finalUserId, isDispose);
            return true;
        }
    }

    /**
     * 查找需要上传的文件
     */
    private List<File> findNeedUploadFiles(PLVLogTaskVO plvLogTaskVO, String finalUserId) {
        // Null rather than an empty list signals that there is nothing to do.
        if (plvLogTaskVO.getData().getTasks() == null || plvLogTaskVO.getData().getTasks().isEmpty()) {
            return null;
        }
        List<File> needUploadFiles = new ArrayList<>();
        for (PLVLogTaskVO.DataBean.TaskBean taskBean : plvLogTaskVO.getData().getTasks()) {
            // Each task gets its own query, using its time window, its viewer and channel ids, and
            // the chosen user id.
            List<File> files = PLVLogWriter.getInstance().findFileByComb(
                    6,
                    taskBean.getStartTime(),
                    taskBean.getEndTime(),
                    taskBean.getViewerIds(),
                    taskBean.getChannelIds(),
                    finalUserId
            );
            // 去除重复文件
            List<File> filterFile = new ArrayList<>();
            // Files already collected for an earlier task are removed by absolute path, so
            // overlapping tasks upload a file only once.
            for (File toFilter : files) {
                for (File temp : needUploadFiles) {
                    if (temp.getAbsolutePath().equals(toFilter.getAbsolutePath())) {
                        filterFile.add(temp);
                    }
                }
            }
            files.removeAll(filterFile);
            needUploadFiles.addAll(files);
        }
        if (needUploadFiles.isEmpty()) {
            PLVCommonLog.d(TAG, "needUploadFile is empty");
            return null;
        }
        PLVCommonLog.d(TAG, "needUploadFiles：" + needUploadFiles);
        // The returned list replaces the found files, and the upload reads viewer id and source
        // time from these mapped files.
        needUploadFiles = PLVLogWriter.getInstance().mapCopyUploadFiles(needUploadFiles);
        PLVCommonLog.d(TAG, "mapFiles：" + needUploadFiles);
        return needUploadFiles;
    }

    /**
     * 请求上传凭证并上传日志文件
     */
    private void requestTokenAndUpload(final List<File> files,
                                       String finalUserId,
                                       boolean isDispose) {
        // The same timestamp is signed and is also put into every file name of this batch.
        final long timestamp = System.currentTimeMillis();
        Map<String, String> postParams = new HashMap<>();
        postParams.put("userId", finalUserId);
        postParams.put("timestamp", timestamp + "");

        final String[] signArray = PLVSignCreator.createSignWithSignatureNonceEncryptForce(
                PLVKeyUtils.getLogRTokenSec(),
                postParams
        );
        // 已处理的文件序号
        final int[] current = {0};
        if (requestLogTokenDisposable != null && isDispose) {
            requestLogTokenDisposable.dispose();
        }
        // Token first, then one (file, token) pair per file, then concatMap uploads them one at a
        // time in list order. Responses therefore arrive in the order of files, which lets the
        // success consumer find its file by index.
        requestLogTokenDisposable = PLVFoundationApiManager.getFoundationApi()
                .requestLogToken(
                        PLVKeyTag.defaultKey(),
                        finalUserId,
                        timestamp,
                        signArray[0],
                        "SHA256",
                        signArray[1],
                        signArray[2]
                )
                .map(new PLVRxEncryptDataFunction<PLVLogTokenVO>(PLVLogTokenVO.DataBean.class) {
                    @Override
                    public Pair<Object, Boolean> accept(PLVLogTokenVO vo) {
                        return new Pair<>(vo.getDataObj(), vo.isEncryption());
                    }
                })
                .flatMap(new Function<PLVLogTokenVO, ObservableSource<Pair<File, PLVLogTokenVO>>>() {
                    @Override
                    public ObservableSource<Pair<File, PLVLogTokenVO>> apply(PLVLogTokenVO plvLogTokenVO) {
                        List<Pair<File, PLVLogTokenVO>> list = new ArrayList<>();
                        for (File file : files) {
                            list.add(new Pair<>(file, plvLogTokenVO));
                        }
                        return Observable.fromIterable(list);
                    }
                })
                .concatMap(new Function<Pair<File, PLVLogTokenVO>, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(Pair<File, PLVLogTokenVO> fileVOPair) {
                        PLVLogTokenVO logTokenVO = fileVOPair.second;
                        File file = fileVOPair.first;
                        String viewerId = PLVLogWriter.getInstance().getMapFileViewerId(file);
                        long srcTime = PLVLogWriter.getInstance().getMapFileSrcTime(file);
                        String date;
                        // Locks the shared formatter; the date comes from the mapped file's source
                        // time, not the current time.
                        synchronized (DEFAULT_FORMAT) {
                            date = DEFAULT_FORMAT.format(new Date(srcTime));
                        }
                        String name;
                        // Example shape: "PLVAndroidLogFile_" plus the eight-digit date, "_" and
                        // the millisecond timestamp, then "_" and the URL-safe, unwrapped Base64
                        // of the viewer id bytes when one exists.
                        name = "PLVAndroidLogFile"
                                + "_" + date
                                + "_" + timestamp;
                        if (viewerId != null) {
                            name += "_" + Base64.encodeToString(viewerId.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                        }
                        // 限制文件名长度
                        name = name.length() > 255 ? name.substring(0, 255) : name;

                        // 构建RequestBody
                        String uploadKey = logTokenVO.getData().getDir() + name;
                        MultipartBody requestBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart(KEY, uploadKey)
                                .addFormDataPart(POLICY, logTokenVO.getData().getPolicy())
                                .addFormDataPart(OSS_ACCESS_KEY_ID, logTokenVO.getData().getAccessid())
                                .addFormDataPart(SIGNATURE, logTokenVO.getData().getSignature())
                                .addFormDataPart(SUCCESS_ACTION_STATUS, "200")
                                .addFormDataPart(FILE, file.getName(), RequestBody.create(MediaType.parse("text/plain"), file))
                                .build();

                        // 上传文件
                        PLVLogWriter.getInstance().updateFileStatus(file, 4);
                        // The upload service is built for the domain given by the token, with a
                        // listener that only logs progress.
                        return PLVFoundationApiManager.getUploadApi(
                                logTokenVO.getData().getDomain(),
                                requestBody,
                                new PLVRfProgressListener() {
                                    @Override
                                    public void onProgress(long curr, long total) {
                                        PLVCommonLog.d(TAG, "log upload progress: " + curr + "-" + total);
                                    }
                                }
                        ).uploadFile(requestBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // 重试时从第一个文件重新计数
                        current[0] = 0;
                    }
                })
                .retryWhen(new PLVRxBaseRetryFunction(3, 5 * 1000, true))
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) {
                        // Because uploads are sequential, the n-th response belongs to
                        // files.get(n).
                        File f = files.get(current[0]);
                        PLVCommonLog.d(TAG, "log upload success: " + f.getAbsolutePath() + "-" + f.length());
                        PLVLogWriter.getInstance().updateFileStatus(f, 8);
                        // onSuccess fires only after the response for the last file.
                        if ((++current[0]) == files.size() && logReportListener != null) {
                            logReportListener.onSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error ends the stream, so no later file in this batch is uploaded.
                        current[0]++;
                        PLVCommonLog.e(TAG, "requestTokenAndUpload exception: \n" + Log.getStackTraceString(throwable));
                        if (errorCodeSender != null) {
                            errorCodeSender.submitError(
                                    PLVErrorCodeUploadProcessError.class,
                                    6,
                                    "",
                                    throwable
                            );
                        }
                        if (logReportListener != null) {
                            logReportListener.onFail(throwable);
                        }
                    }
                });
    }
    // </editor-fold>

    private String nonNull(String s) {
        // Maps null to "" and returns any other value unchanged.
        return s == null ? "" : s;
    }
}
