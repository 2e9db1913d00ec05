// Stand-in for the live SDK's cloud-drive entry (the SDK core and its server are not in the
// tree): a file or folder by name, or a search made in a folder.
package com.baijiayun.livecore.models.file.cloudfile;

public class LPCloudFileModel {
    private final String name;
    private final String searchKey;

    public LPCloudFileModel(String name, String searchKey) {
        this.name = name;
        this.searchKey = searchKey;
    }

    public String getName() {
        return name;
    }

    /** The search words when this entry stands for a search, else null. */
    public String getSearchKey() {
        return searchKey;
    }
}
