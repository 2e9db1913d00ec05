// Stand-in for the live SDK's live-show state (the SDK core is not in the tree): the likes of the
// show, as the built UI code reads and sends them.
package com.baijiayun.livecore.viewmodels;

import io.reactivex.Observable;

public interface LiveShowVM {
    /** The room's like count each time the server reports it. */
    Observable<Integer> getObservableOfLiveLikeCountChange();

    /** The last like count the server reported. */
    int getLiveLikeCount();

    /** Asks the server for the like count; the answer comes through the observable. */
    void requestLiveLikeCount();

    /** Sends [count] likes of this user. */
    void requestSendLiveLike(int count);

    /** Whether the products' prices are shown to the viewers. */
    boolean isProductPriceVisible();

    /** Shows (true) or hides the products' prices for every viewer. */
    void setProductPriceVisible(boolean visible);

    /** The price setting each time it changes in the room. */
    Observable<Boolean> getObservableOfProductPriceVisible();
}
