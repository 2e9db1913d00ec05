/*
 * Caches the promotion-banner and tips state pushed by the view model and relays it to one
 * TipsCallback, so a host can render it without being the MVVM view itself. Each VMProperty
 * handler merges only the keys present in its map into the cached fields, then sends the whole
 * cached triple for that area. setTipsCallBack replays both cached states, so a callback attached
 * after data arrived still gets the current state. onFinishInflate clears the callback, so
 * registering must happen after inflation.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "company_contacts")
class InviteUserTipsLogicView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    MVVMView<StatefulViewModel> {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Drops any callback set before inflation finished, so one registered too early never
        // hears later updates.
        tipsCallback = null
    }

    private var tipsCallback: TipsCallback? = null

    /**
     * Defaults until the first push are hidden, empty text and colour 0. An early setTipsCallBack
     * replays these.
     */
    private var promotionVisible = false
    private var promotionText = ""
    private var promotionTextColor: Long = 0L
    private var tipsVisible = false
    private var tipsText = ""
    private var tipsTextColor: Long = 0L

    /**
     * 得到 viewModelType
     * Return 自定义View 的 ModelType
     * @return int type
     */
    override val viewModelType: Int get() {
        return 532947418
    }

    @VMProperty(name = R.id.VMId_Promotion_Banner_Show)
    fun onShowTips(data: Variant.Map) {
        if (data.has("LargeRoomPromotionUpgradeBtnFields_kBooleanVisible")) {
            promotionVisible =
                data.get("LargeRoomPromotionUpgradeBtnFields_kBooleanVisible").asBoolean()
        }
        if (data.has("LargeRoomPromotionUpgradeBtnFields_kStringText")) {
            promotionText =
                data.get("LargeRoomPromotionUpgradeBtnFields_kStringText").asString()
        }
        if (data.has("LargeRoomPromotionUpgradeBtnFields_kIntegerTextColor")) {
            // Converted to Long to match the callback's textColor type.
            promotionTextColor =
                data.get("LargeRoomPromotionUpgradeBtnFields_kIntegerTextColor").asInteger().toLong()
        }
        // With no callback set, the update is only cached, and setTipsCallBack replays it later.
        tipsCallback?.showPromotion(promotionVisible, promotionText, promotionTextColor)
    }


    @VMProperty(name = R.id.VMID_Show_Tips)
    fun onTipsInfo(data: Variant.Map) {
        if (data.has("LargeRoomPromotionTipsInfoFields_kBooleanVisible")) {
            tipsVisible =
                data.get("LargeRoomPromotionTipsInfoFields_kBooleanVisible").asBoolean()
        }
        if (data.has("LargeRoomPromotionTipsInfoFields_kStringText")) {
            tipsText =
                data.get("LargeRoomPromotionTipsInfoFields_kStringText").asString()
        }
        if (data.has("LargeRoomPromotionTipsInfoFields_kIntegerTextColor")) {
            tipsTextColor =
                data.get("LargeRoomPromotionTipsInfoFields_kIntegerTextColor").asInteger().toLong()
        }
        tipsCallback?.showTips(tipsVisible, tipsText, tipsTextColor)
    }

    /**
     * Replaces any earlier callback. It replays promotion first, then tips, even when no data has
     * arrived yet.
     */
    fun setTipsCallBack(callback: TipsCallback) {
        tipsCallback = callback
        tipsCallback?.showPromotion(promotionVisible, promotionText, promotionTextColor)
        tipsCallback?.showTips(tipsVisible, tipsText, tipsTextColor)
    }

    /**
     * Receives the promotion banner and tips state; each call carries the whole cached state.
     */
    interface TipsCallback {
        fun showPromotion(visible: Boolean, text: String, textColor: Long)
        fun showTips(visible: Boolean, text: String, textColor: Long)
    }

}
