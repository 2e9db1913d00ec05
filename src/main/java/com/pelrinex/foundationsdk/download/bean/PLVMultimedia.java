/*
 * Immutable value describing one download: its source URL, target directory and file name, all
 * fixed at construction and read back through getters and toString.
 */
package com.pelrinex.foundationsdk.download.bean;

/**
 * 下载的文件信息表
 */
public class PLVMultimedia {
    /**
     * 下载地址
     */
    final private String url;
    /**
     * 文件存放目录
     */
    final private String fileDir;
    /**
     * 文件的名字
     */
    final private String fileName;

    /**
     * No argument is checked, so any of the three may be null; changing a target needs a new
     * instance.
     */
    public PLVMultimedia(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "PLVMultimedia{" +
                "url='" + url + '\'' +
                ", fileDir='" + fileDir + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
