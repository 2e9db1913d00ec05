/*
 * Handles a chosen card: marks the fragment confirmed, passes the id and card data to the host if
 * present, then dismisses.
 */
package com.tencent.wemeet.sdk.giftcard

import com.tencent.wemeet.sdk.appcommon.Variant

class CardSelectAction(val fragment: CapacityCardListFragment) :
    Function2<String, Variant, Unit> {    override fun invoke(p1: String, p2: Variant) {
        onCardSelected(p1, p2)
    }

    fun onCardSelected(cardId: String, cardMap: Variant) {
        fragment.confirmed = true
        fragment.host?.onCardSelected(cardId, cardMap)
        fragment.dismiss()
    }
}
