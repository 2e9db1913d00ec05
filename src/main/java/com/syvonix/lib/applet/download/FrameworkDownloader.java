/*
 * Unpacks a framework archive for the local store into files/<folder>/<store
 * MD5>/js/environment-0.0.0/framework/ and reports the outcome. sync builds a SyncTask, whose
 * constructor fixes and creates that folder, then runs it straight away. download asks
 * FrameworkHelper to delete the version 0.0.0 framework zip, unzips url into the folder through
 * ZipUtils, and on success writes a marker file before the callback receives true.
 */
package com.syvonix.lib.applet.download;

import android.content.Context;

import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.framework.FrameworkHelper;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.utils.ActivityUtils;
import com.syvonix.lib.applet.utils.InstallListener;
import com.syvonix.lib.applet.utils.ZipUtils;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * 将本地框架包解压到 files 目录下的 environment-0.0.0/framework 目录
 */
public class FrameworkDownloader {

    /**
     * Receives true only after the unzip succeeded and the marker file was written, and false on
     * any failure the unzip reports.
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }

    public static void sync(Context context, String url, ResultCallback callback) {
        SyncTask.execute(new SyncTask(context, url, callback));
    }

    public static class SyncTask {
        public final Context context;
        public final String path;
        public final String url;
        public final ResultCallback callback;

        public SyncTask(Context context, String url, ResultCallback callback) {
            this.context = context;

            // The environment version is fixed at 0.0.0 here, matching the "0.0.0" that download
            // passes to FrameworkHelper for the delete and the marker.
            this.path = context.getFilesDir().getAbsolutePath() + File.separator + ActivityUtils.getFolderName() +
                    "/" + FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5 + "/js/environment-0.0.0/framework/";

            File filesBaseFolder = new File(path);
            // mkdirs also creates every missing parent folder on the path.
            if (!filesBaseFolder.exists()) {
                filesBaseFolder.mkdirs();
            }

            this.url = url;
            this.callback = callback;
        }

        public static void execute(SyncTask task) {
            task.download();
        }

        public final void download() {
            FrameworkHelper.INSTANCE.deleteFrameworkZip(context, FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5, "0.0.0");
            ZipUtils.unzip(url, path, null,
                    null, null, new InstallListener() {
                        @Override
                        public void onFailure(@Nullable String errorMsg) {
                            // The callback is optional; with null, failures go unreported and
                            // success shows only as the marker file and the debug log.
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            FrameworkHelper.INSTANCE.createMarkerFile(
                                    context, FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5, "0.0.0", path);
                            FLog.d("LocalFrameworkSyncManager", "unzip task is done");
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    });
        }
    }
}
