/*
 * Creates a directory tree, retrying up to three times with a 300 ms pause after each failed
 * attempt, and reports whether the directory ends up existing.
 */
package com.pelrinex.foundationsdk.download.utils;

import androidx.annotation.NonNull;

import com.pelrinex.foundationsdk.log.PLVCommonLog;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class PLVDownloadDirUtil {
    private static final String TAG = "PLVDownloadDirUtil";

    private static boolean executeMkdirs(File path) {
        // True when the path was missing and mkdirs succeeded, or when it exists at the final
        // check even though mkdirs failed, e.g. created elsewhere meanwhile.
        return !path.exists() && path.mkdirs() || path.exists();
    }

    /**
     * 尝试创建目录, 最终可能不成功
     *
     * @param path 要创建的目录
     * @return true:创建成功或已存在 false:创建失败
     */
    public static boolean mkdirs(@NonNull File path) {
        int retryTimes = 3;
        if (!path.exists()) {
            while (retryTimes > 0) {
                if (executeMkdirs(path)) {
                    return true;
                }
                try {
                    TimeUnit.MILLISECONDS.sleep(300);
                } catch (InterruptedException e) {
                    // An interrupt is only logged with its full trace, and the retry loop
                    // continues.
                    PLVCommonLog.e(TAG, PLVDownloadErrorMessageUtils.getExceptionFullMessage(e, -1));
                }
                retryTimes--;
            }
            // Reached after three failures, which includes about 900 ms of sleeping.
            return false;
        }
        return true;
    }
}
