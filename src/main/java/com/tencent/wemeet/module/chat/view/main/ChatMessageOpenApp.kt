/*
 * Renders an open-app chat message as either a goods card or a plain app card, chosen by a
 * layout-type field in the bound data. The view model pushes a Variant.Map into onUpdateContent,
 * which toggles the two containers, asks the enclosing host for header, alignment and send status,
 * and then fills images and texts. Missing string keys become null text or a hidden image rather
 * than an error. A tap anywhere on the item is forwarded to the view model as a single handle
 * call.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.request.RequestOptions
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.MessagePartOpenAppBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ImMessageItem
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "chat")
class ChatMessageOpenApp : LinearLayout, View.OnClickListener, MVVMStatefulView, ImMessageItem {

    override val viewModelMetadata = ViewModelMetadata(1071790878)

    /**
     * Property initializers run before the init block, so every child view referenced later
     * already exists once construction finishes.
     */
    private val binding = MessagePartOpenAppBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        orientation = VERTICAL
        // The whole item is the click target, and onClick reacts only when the clicked view is
        // this item.
        setOnClickListener(this)
    }

    /**
     * The item reports itself as not copyable.
     */
    override val isCopyable: Boolean get() = false

    override fun onClick(v: View) {
        when (v) {
            // Clicks from any other view fall into the empty branch and are ignored.
            this -> getViewModel().handle(958277)
            else -> {
            }
        }
    }

    /**
     * Hides the image view and starts no load when the key is missing or its value is blank, for
     * example "" or "  ". Otherwise it shows the view and loads the URL into it.
     */
    private fun bindImage(imageView: ImageView, data: Variant.Map, key: String) {
        val imageUrl = data.getStringOrNull(key)

        val imageIsEmpty = imageUrl.isNullOrBlank()
        imageView.setVisible(!imageIsEmpty)
        if (imageIsEmpty) {
            return
        }
        ImageLoader2.with(imageView).load(imageUrl).into(imageView)
    }

    /**
     * A missing key yields null, so assigning the result to a TextView clears its text instead of
     * throwing.
     */
    private fun Variant.Map.getStringOrNull(key: String): String? {
        return if (has(key)) {
            getString(key)
        } else {
            null
        }
    }

    /**
     * Like getStringOrNull but never null, so the goods image loader always receives a string.
     */
    private fun Variant.Map.getStringOrEmpty(key: String): String {
        return if (has(key)) {
            getString(key)
        } else {
            ""
        }
    }

    @VMProperty(name = 1008014)
    fun onUpdateContent(data: Variant.Map) {
        // A missing layout-type key defaults to 0, and only the value 1 selects the goods card.
        // For example, 2 falls back to the app card.
        val layoutType = if (data.has("ChatOpenappMessageInfoFields_kIntegerInfoContentLayoutType")) {
            Logger2.logInfo("data contain layoutType value")
            data.getInt("ChatOpenappMessageInfoFields_kIntegerInfoContentLayoutType")
        } else {
            0
        }

        val isGoodsCardLayout = layoutType == 1
        Logger2.logInfo("onUpdateContent isGoodsCardLayout $isGoodsCardLayout")
        // Exactly one of the two containers is visible after each bind.
        binding.goodsParent.setVisible(isGoodsCardLayout)
        binding.msgOpenAppParent.setVisible(!isGoodsCardLayout)

        val isSelf = ImMessageItem.isFromSelf(data)

        // 设置头像与昵称，消息发送中与失败状态
        (parent as? ImMessageItem.ChatMessageHost)?.apply {
            setHeader(data)
            setAlignment(data)
            setMessageStatus(isSelf, data)
        }

        bindImage(binding.msgOpenAppImage, data, "ChatOpenappMessageInfoFields_kStringInfoImage")
        bindImage(binding.msgOpenAppBottomIcon, data, "ChatOpenappMessageInfoFields_kStringInfoIconUrl")

        binding.msgOpenAppTitle.text =
            data.getStringOrNull("ChatOpenappMessageInfoFields_kStringInfoTitle")
        // The title is always reset to the normal typeface here, which undoes bold left over from
        // an earlier goods bind.
        binding.msgOpenAppTitle.setTypeface(Typeface.DEFAULT)
        binding.msgOpenAppDescription.text =
            data.getStringOrNull("ChatOpenappMessageInfoFields_kStringInfoDescription")
        binding.msgOpenAppBottomText.text =
            data.getStringOrNull("ChatOpenappMessageInfoFields_kStringInfoIconName")

        if (isGoodsCardLayout) {
            // The goods views are filled only when this nested map is non-null.
            val goodsData = data.getMap("ChatOpenappMessageInfoFields_kPtrInfoExtData")
            Logger2.logInfo("goodsData : $goodsData")

            goodsData?.apply {
                val imgUrl =
                    getStringOrEmpty("ChatOpenappMessageGoodsInfoFields_kStringGoodsInfoGoodsImage")
                // If loading the goods image fails, the default goods drawable is shown instead.
                val requestOptions = RequestOptions().error(R.drawable.wm_icon_chat_goods_default)
                ImageLoader2.with(this@ChatMessageOpenApp).load(imgUrl).apply(requestOptions).into(binding.contentIcon)

                binding.contentTitle.text =
                    getStringOrNull("ChatOpenappMessageGoodsInfoFields_kStringGoodsInfoGoodsName")

                binding.current.text =
                    getStringOrNull("ChatOpenappMessageGoodsInfoFields_kStringGoodsInfoCurrentPrice")

                binding.original.text =
                    getStringOrNull("ChatOpenappMessageGoodsInfoFields_kStringGoodsInfoOriginalPrice")

                // The original price is shown only when the discount flag is true.
                binding.original.setVisible(getBoolean("ChatOpenappMessageGoodsInfoFields_kBooleanGoodsInfoHasDiscount"))
                // Assigning the flags replaces any other paint flags, leaving just strike-through
                // and anti-aliasing.
                binding.original.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                // Bold is applied only on the goods path; the title is reset to normal above on
                // every bind.
                binding.msgOpenAppTitle.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }
}
