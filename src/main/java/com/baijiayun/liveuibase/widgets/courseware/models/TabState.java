package com.baijiayun.liveuibase.widgets.courseware.models;

/** The courseware window's tabs: the class's documents, the cloud drive, homework. */
public enum TabState {
    DocFile, CloudFile, HomeworkFile
}
