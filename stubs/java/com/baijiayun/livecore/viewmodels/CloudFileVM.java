// Stand-in for the live-class SDK's cloud-drive model of a room (the SDK core and its server are
// not in the tree): the requests the courseware window makes.
package com.baijiayun.livecore.viewmodels;

public interface CloudFileVM {
    /** Lists the root folder. */
    void requestCloudFileAll();

    /** Lists the current folder again. */
    void onRefresh();

    /** Lists the next page of the current folder or search. */
    void loadNextPage(String keyword);

    /** Goes back to folder [level] of the path walked. */
    void requestBackDirRecord(int level);

    /** Searches the current folder; [reset] starts from the first page. */
    void requestSearchFile(String keyword, boolean reset);
}
