// Stand-in for the live-class SDK's download manager (the SDK is not in the tree). A playback
// download is two files fetched over HTTP: the recording and its signal (room events) file. Their
// addresses come from the playback server named by the system property or environment variable
// BJY_PLAYBACK_SERVER (else UOOC_SERVER, else http://127.0.0.1:8765/, the server stand-in in
// stubs/server):
//   <server>/playback/<roomId>/video?session_id=<sessionId>&token=<token>
//   <server>/playback/<roomId>/signal?session_id=<sessionId>&token=<token>
// Tasks are kept as small properties files in the target folder, so loadDownloadInfo finds them
// again after a restart.
package com.baijiayun.download;

import android.content.Context;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.constant.TaskStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import io.reactivex.Observable;

public class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private final List<DownloadTask> tasks = new ArrayList<>();
    private String targetFolder;
    private List<VideoDefinition> preferredDefinitions = new ArrayList<>();

    private DownloadManager(Context context) {
        this.context = context;
        this.targetFolder = new File(context.getFilesDir(), "bjy_download").getAbsolutePath();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void setTargetFolder(String folder) {
        targetFolder = folder;
    }

    public synchronized void setPreferredDefinitionList(List<VideoDefinition> definitions) {
        preferredDefinitions = new ArrayList<>(definitions);
    }

    public synchronized List<DownloadTask> getAllTasks() {
        return new ArrayList<>(tasks);
    }

    /** Reads the tasks saved in the target folder; tasks that were downloading come back paused. */
    public synchronized void loadDownloadInfo(String identifier, boolean isEncrypt) {
        tasks.clear();
        File[] files = new File(targetFolder).listFiles((dir, name) -> name.endsWith(".task"));
        if (files == null) return;
        for (File file : files) {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            } catch (IOException e) {
                continue;
            }
            DownloadModel video = readModel(p, "video.");
            DownloadModel signal = readModel(p, "signal.");
            DownloadTask task = new DownloadTask(this, video, signal);
            TaskStatus status = TaskStatus.valueOf(p.getProperty("status", TaskStatus.New.name()));
            task.setTaskStatus(status == TaskStatus.Downloading ? TaskStatus.Pause : status);
            tasks.add(task);
        }
    }

    public Observable<DownloadTask> newPlaybackDownloadTask(String identifier, long roomId, long sessionId, String token, String extraInfo) {
        return Observable.create(emitter -> {
            String server = playbackServer();
            String base = server.replaceAll("/+$", "") + "/playback/" + roomId;
            String query = "?session_id=" + sessionId + "&token=" + token;
            DownloadModel video = newModel(roomId, sessionId, extraInfo, base + "/video" + query, roomId + "_" + sessionId + ".mp4");
            DownloadModel signal = newModel(roomId, sessionId, extraInfo, base + "/signal" + query, roomId + "_" + sessionId + ".signal");
            DownloadTask task;
            synchronized (this) {
                task = null;
                for (DownloadTask t : tasks) {
                    if (t.getVideoDownloadInfo().videoId == roomId && t.getVideoDownloadInfo().sessionId == sessionId) {
                        task = t;
                    }
                }
                if (task == null) {
                    task = new DownloadTask(this, video, signal);
                    tasks.add(task);
                }
            }
            save(task);
            emitter.onNext(task);
            emitter.onComplete();
        });
    }

    /**
     * BJY_PLAYBACK_SERVER, else the course server stand-in on this machine (UOOC_SERVER, by default
     * http://127.0.0.1:8765/), which also serves the playback files.
     */
    public static String playbackServer() {
        for (String name : new String[]{"BJY_PLAYBACK_SERVER", "UOOC_SERVER"}) {
            String value = System.getProperty(name);
            if (value == null || value.isEmpty()) value = System.getenv(name);
            if (value != null && !value.isEmpty()) return value;
        }
        return "http://127.0.0.1:8765/";
    }

    public void deleteTask(DownloadTask task) {
        synchronized (this) {
            tasks.remove(task);
        }
        task.cancel();
        taskFile(task).delete();
    }

    private DownloadModel newModel(long roomId, long sessionId, String extraInfo, String url, String name) {
        DownloadModel model = new DownloadModel();
        model.videoId = roomId;
        model.sessionId = sessionId;
        model.extraInfo = extraInfo == null ? "" : extraInfo;
        model.url = url;
        model.targetFolder = targetFolder;
        model.targetName = name;
        return model;
    }

    private File taskFile(DownloadTask task) {
        DownloadModel v = task.getVideoDownloadInfo();
        return new File(v.targetFolder, v.videoId + "_" + v.sessionId + ".task");
    }

    synchronized void save(DownloadTask task) {
        Properties p = new Properties();
        p.setProperty("status", task.getTaskStatus().name());
        writeModel(p, "video.", task.getVideoDownloadInfo());
        writeModel(p, "signal.", task.getSignalDownloadInfo());
        File file = taskFile(task);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            p.store(out, null);
        } catch (IOException ignored) {
            // The task still runs; it is only not found again after a restart.
        }
    }

    private static void writeModel(Properties p, String prefix, DownloadModel m) {
        p.setProperty(prefix + "videoId", Long.toString(m.videoId));
        p.setProperty(prefix + "sessionId", Long.toString(m.sessionId));
        p.setProperty(prefix + "isEncrypt", Boolean.toString(m.isEncrypt));
        p.setProperty(prefix + "coverUrl", m.coverUrl);
        p.setProperty(prefix + "totalLength", Long.toString(m.totalLength));
        p.setProperty(prefix + "downloadLength", Long.toString(m.downloadLength));
        p.setProperty(prefix + "extraInfo", m.extraInfo);
        p.setProperty(prefix + "url", m.url);
        p.setProperty(prefix + "targetFolder", m.targetFolder);
        p.setProperty(prefix + "targetName", m.targetName);
    }

    private static DownloadModel readModel(Properties p, String prefix) {
        DownloadModel m = new DownloadModel();
        m.videoId = Long.parseLong(p.getProperty(prefix + "videoId", "0"));
        m.sessionId = Long.parseLong(p.getProperty(prefix + "sessionId", "0"));
        m.isEncrypt = Boolean.parseBoolean(p.getProperty(prefix + "isEncrypt", "false"));
        m.coverUrl = p.getProperty(prefix + "coverUrl", "");
        m.totalLength = Long.parseLong(p.getProperty(prefix + "totalLength", "0"));
        m.downloadLength = Long.parseLong(p.getProperty(prefix + "downloadLength", "0"));
        m.extraInfo = p.getProperty(prefix + "extraInfo", "");
        m.url = p.getProperty(prefix + "url", "");
        m.targetFolder = p.getProperty(prefix + "targetFolder", "");
        m.targetName = p.getProperty(prefix + "targetName", "");
        return m;
    }
}
