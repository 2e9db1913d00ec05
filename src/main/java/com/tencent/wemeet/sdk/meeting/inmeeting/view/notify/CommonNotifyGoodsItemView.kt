/*
 * Fills a product notification card from the "ext_data" map of the notification params and sizes
 * the card by screen orientation. The card gets an image, a name, a price, button text and an
 * optional discount block. It extends CommonNotifyItemView but replaces bind without calling
 * super, so the base icon, visibility and overflow-measure setup does not run for this card. Show,
 * hide, the slide animation and token handling still come from the base class. Width is set on
 * every bind and again on each configuration change, and the close button is wired in bind and
 * handled in onClick.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.notify

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "app")
class CommonNotifyGoodsItemView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : CommonNotifyItemView(context, attr, defStyle) {

    /**
     * Portrait stretches the card to the parent width, and landscape uses a fixed dimension width.
     * requestLayout is needed because only the existing layoutParams object is changed.
     */
    private fun updateWidth() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.wm_common_notify_goods_item_landscape_width)
        }
        requestLayout()
    }

    override fun bind(params: Variant.Map) {
        updateWidth() // 设置宽度

        // Without ext_data the method stops after setting the width, leaving the views as they
        // were.
        val extData = params.getMap("ext_data") ?: return
        val hasDiscount = extData.getBoolean("has_discount")
        val goodsName = getStringOrEmpty(extData, "goods_name")
        val currentPrice = getStringOrEmpty(extData, "current_price")
        val icon = getStringOrEmpty(extData, "goods_image")
        val originPrice = getStringOrEmpty(extData, "original_price")
        val groupName = getStringOrEmpty(extData, "group_name")
        val discount = getStringOrEmpty(extData, "discount")
        val confirmText = getStringOrEmpty(extData, "confirm_btn_text")

        // 图标
        val iconView = findViewById<ImageView>(R.id.icon)
        // These Glide options round the image corners and show the default product drawable if the
        // load fails.
        val reqOpt = RequestOptions.bitmapTransform(RoundedCorners(resources.getDimensionPixelSize(R.dimen.wm_common_notify_goods_item_icon_radius))).error(
            R.drawable.wm_icon_goods_default
        )
        ImageLoader2.with(iconView).load(icon).apply(reqOpt).into(iconView)

        // 名称
        val titleView = findViewById<TextView>(R.id.title)!!
        titleView.text = goodsName

        // 价格
        val contentView = findViewById<TextView>(R.id.content)!!
        contentView.text = currentPrice

        // 按钮
        val positiveTextView = findViewById<TextView>(R.id.positiveText)!!
        positiveTextView.text = confirmText

        val originalPriceView = findViewById<TextView>(R.id.original)!!
        val groupNameView = findViewById<TextView>(R.id.groupName)!!
        val discountView = findViewById<TextView>(R.id.discount)!!
        val closeBtn = findViewById<View>(R.id.closeGoodsItemBtn)!!
        // This is registered on every bind, and clicks go to this class's onClick, which treats
        // the button as a user dismissal.
        closeBtn.setOnClickListener(this)

        groupNameView.text = groupName
        discountView.text = discount
        originalPriceView.text = originPrice
        // 添加删除线
        originalPriceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The discount label, group name and original price are shown or hidden together; when
        // has_discount is false they stay hidden even though their text was set.
        discountView.setVisible(hasDiscount)
        groupNameView.setVisible(hasDiscount)
        originalPriceView.setVisible(hasDiscount)
    }

    companion object {

        /**
         * A missing key gives an empty string, so on a later bind through replace the TextViews
         * are cleared rather than left with old text.
         */
        private fun getStringOrEmpty(map: Variant.Map, key: String): String =
            if (map.has(key)) map.getString(key) else ""
    }

    override fun onClick(v: View) {
        // The close button marks the dismissal as user-made, so the base recycle step reports
        // onItemDismissed after the hide animation ends.
        if (v.id == R.id.closeGoodsItemBtn) {
            userDismissed = true
            hide()
        } else if (v != this) {
            super.onClick(v)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // The width is updated before the superclass handles the new configuration, so the
        // following layout pass uses the new width.
        updateWidth()
        super.onConfigurationChanged(newConfig)
    }
}
