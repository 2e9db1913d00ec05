package com.baijiayun.liveuibase.widgets.courseware;

/** What the courseware window asks of the screen that shows it. */
public interface ICourseWareViewListener {
    void onClose();

    /** Tells the user that some documents do not support homework. */
    void onRemindHomeworkSupport();

    void onUpdateAllowUploadHomework(boolean allow);

    /** Loads the next page of homework matching [keyword]. */
    void requestLoadNextPage(String keyword);
}
