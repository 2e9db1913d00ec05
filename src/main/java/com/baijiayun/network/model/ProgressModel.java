/*
 * Holds byte counts for a transfer and derives a progress ratio and a done flag from the two
 * public fields.
 */
package com.baijiayun.network.model;

public class ProgressModel {
    public ProgressModel() {
    }

    public ProgressModel(long writtenBytes, long totalBytes) {
        this.bytesWritten = writtenBytes;
        this.totalBytes = totalBytes;
    }

    public long bytesWritten;
    public long totalBytes;

    public float getUploadRatio() {
        // A total of zero or less reports 1; otherwise 250 of 1000 bytes gives 0.25.
        return totalBytes <= 0 ? 1.f : 1.f * bytesWritten / totalBytes;
    }

    public boolean isComplete() {
        return bytesWritten == totalBytes;
    }

    @Override
    public String toString() {
        return "ProgressModel{" +
                "bytesWritten=" + bytesWritten +
                ", totalBytes=" + totalBytes +
                ", updateRatio=" + getUploadRatio() +
                '}';
    }
}
