// Stand-in for the live SDK's model of a document being uploaded (the SDK core is not in the
// tree): the local file and the id the upload goes by.
package com.baijiayun.livecore.models;

public class LPUploadingDocumentModel {
    private final String filePath;
    private final String docUUID;

    public LPUploadingDocumentModel(String filePath, String docUUID) {
        this.filePath = filePath;
        this.docUUID = docUUID;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDocUUID() {
        return docUUID;
    }
}
