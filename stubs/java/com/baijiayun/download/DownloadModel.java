// Stand-in for the live-class SDK's download record: one file of a download task (the video or
// the signal file), with its source URL, target file and progress.
package com.baijiayun.download;

import java.io.File;

public class DownloadModel {
    public long videoId;
    public long sessionId;
    public boolean isEncrypt;
    public String coverUrl = "";
    public long totalLength;
    public long downloadLength;
    /** Bytes per second over the last second of downloading. */
    public long speed;
    public String extraInfo = "";
    public String url = "";
    public String targetFolder = "";
    public String targetName = "";

    public File getTargetFile() {
        return new File(targetFolder, targetName);
    }
}
