package com.baijiayun.liveuibase.base;

/**
 * The states and kinds the live UI's parts share.
 */
public class BaseUIConstant {
    /** The drawing tool a colour or width was chosen for. */
    public enum SelectSrc {
        Brush, Marker, Graph, Text
    }

    /** Where an uploaded courseware file is. */
    public enum FileUploadState {
        UploadFailed, Translating, TranslateFailed
    }

    /** Where a homework file is on this device. */
    public enum HomeworkDownloadState {
        Downloading, DownloadFailed, HasDownload
    }

    /** Where a list's loading is. */
    public enum ListState {
        Requesting, Empty, NotEmpty
    }

    /** What a file is uploaded as. */
    public enum UploadType {
        StaticDoc, AnimDoc, StaticCloudFile, AnimCloudFile, HomeWork, TransferFromChatImg;

        /** The request code a file pick of this kind goes by. */
        public int getValue() {
            return ordinal() + 1;
        }
    }
}
