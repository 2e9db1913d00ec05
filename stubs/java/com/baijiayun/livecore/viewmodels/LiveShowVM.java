// Stand-in for the live SDK's live-show state (the SDK core is not in the tree): the likes of the
// show, as the built UI code reads and sends them.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPLiveProductListModel;
import com.baijiayun.livecore.models.LPLiveProductModel;

import java.util.List;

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

    /** The product the teacher is presenting now; its id is "" when none is. */
    LPLiveProductModel getExplainProduct();

    /** Presents the product [productId] to the room ("" stops presenting). */
    void requestExplainProduct(String productId);

    /** Puts the product [productId] on sale (true) or takes it off. */
    void requestChangeSaleState(String productId, boolean onShelf);

    /** Whether the shop is shown to the viewers. */
    boolean isProductVisible();

    /** The products on sale, in the shop's order. */
    List<LPLiveProductModel> getProductsOnSale();

    /** Each change of the products on sale. */
    Observable<List<LPLiveProductModel>> getObservableOfSellProducts();

    /** Each change of the product presented. */
    Observable<LPLiveProductModel> getObservableOfProductExplain();

    /** The products whose names hold [searchKey]. */
    Observable<LPLiveProductListModel> getObservableOfSearchResults(String searchKey);

    /** Saves [products] as the shop's order; true when the room took it. */
    Observable<Boolean> requestSortOnSellProducts(List<LPLiveProductModel> products);

    /** The products taken off sale (teachers and assistants see them). */
    List<LPLiveProductModel> getProductsNotSale();

    /** All the products on sale loaded so far, as students see them. */
    List<LPLiveProductModel> getSellProductsAll();

    /** How many products are on sale in all. */
    int getProductCount();

    /** The number of products on sale, each time it changes. */
    Observable<Integer> getObservableOfProductCount();

    /** Whether the shop is shown to students, each time it changes. */
    Observable<Boolean> getObservableOfProductVisible();

    /** Shows (true) or hides the shop for the students. */
    void setProductVisible(boolean visible);

    /** Asks for the product list again from its first page. */
    void refreshProductList();

    /** Asks for the next page of products. */
    void requestNextPage();

    /** Reports a product link tapped in chat. */
    void uploadProductLinkClickEvent(com.baijiayun.livecore.models.LPProductLinkClickEventModel model);
}
