/*
 * Declares the two sides of the courseware window. The view side is called to show upload,
 * transcoding and download progress, failures, and refreshed lists of class documents, media,
 * cloud files and homework. The presenter side takes the user's actions: sending a local file as
 * courseware, a chat image, a cloud file or homework, searching homework, and asking about
 * homework support. Upload, transcode and download callbacks name their file by its document UUID,
 * so a view can match each update to the row it listed.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPDocTranslateProgressModel;
import com.baijiayun.livecore.models.LPUploadingDocumentModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAllModel;

import java.util.List;

/** The courseware window's view and the presenter that uploads and lists its files. */
public interface BaseCourseWareContract {
    /**
     * Progress calls for one file share its docUUID, so updates go to the row that addUploadModel
     * added for the same UUID.
     */
    interface BaseCourseWareView {
        /** Lists a new upload; false when the file may not be uploaded. */
        boolean addUploadModel(LPUploadingDocumentModel model);

        void uploadProgress(String docUUID, int progress);

        void translateProgress(String docUUID, int progress);

        void startTranslate(LPUploadingDocumentModel model);

        /**
         * errModel carries the transcoding error; the model identifies which upload failed.
         */
        void translateFailure(LPUploadingDocumentModel model, LPDocTranslateProgressModel errModel);

        void uploadFailure(LPUploadingDocumentModel model, String errMsg);

        void removeUploadDocument(String docUUID);

        void updateAllDocList(List<LPDocModel> docLists);

        void updateMediaCoursewareList(List<LPMediaCoursewareModel> list);

        void onDownloadProgress(String docUUID, float progress);

        void onDownloadSuccess(String docUUID);

        void onDownloadFailed(String docUUID, String msg);

        void updateHomeworkSearchRst(LPResHomeworkAllModel resHomeworkAll);

        void updateAllCloudFile(List<LPCloudFileModel> list);

        void updateAllHomework(LPResHomeworkAllModel resHomeworkAll);

        void updateAllowUpdateHomework(boolean allowUpdateHomework);

        void updateCloudDirRecord(List<LPCloudFileModel> list);

        void updateHomeworkSupport(boolean allIsSupportHomework);
    }

    /**
     * Actions the window asks for; destroy ends the presenter's work when the window goes.
     */
    interface BaseCourseWarePresenter {
        /**
         * isAnim asks for the file as animated courseware rather than as still pages.
         */
        void sendPPTDocument(String filePath, boolean isAnim);

        void sendImageShape(String filePath, boolean isAnim);

        void sendChatImageShape(String filePath);

        void sendPPTCloudFile(String filePath, boolean isAnim, boolean isImage);

        void sendHomeWork(String filePath, boolean isImage);

        /**
         * The results come back through updateHomeworkSearchRst on the view.
         */
        void requestSearchHomework(String keyword);

        void requestHomeworkSupport();

        void destroy();
    }
}
