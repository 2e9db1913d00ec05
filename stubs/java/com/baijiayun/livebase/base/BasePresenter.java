// Stand-in for the live-class SDK's presenter contract (the SDK core is not in the tree): what a
// fragment's presenter does as the fragment is shown and closed.
package com.baijiayun.livebase.base;

public interface BasePresenter {
    void subscribe();

    void unSubscribe();

    void destroy();
}
