package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.livecore.models.LPLiveProductModel;

/**
 * What the host app does for a live show room's gifts, cash and products; set on the
 * CallbackManager.
 */
public interface LPLiveShowRoomListener {
    /** The user tapped the gift button. */
    interface LPRoomGiftClickListener {
    }

    /** The user tapped the cash button. */
    interface LPRoomCashClickListener {
    }

    /** The host app's handling of the shop's products. */
    interface LPShopProductCallback {
        void onExplainProduct(Context context, LPLiveProductModel product);

        void onOpenBrowserToBuy(Context context, LPLiveProductModel product);

        void onOpenProductDetail(Context context, LPLiveProductModel product);

        void onProductShelfStateChanged(Context context, LPLiveProductModel product, boolean isOpen);
    }
}
