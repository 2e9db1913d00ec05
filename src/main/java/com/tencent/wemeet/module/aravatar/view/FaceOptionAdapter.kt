/*
 * Lays out face options in either a circular or a rectangular cell, chosen per item by a boolean
 * style flag. Each cell sizes its square image from the screen width, minus the current
 * DeviceStrategy's narrow-layout margin, a fixed inner padding and per-item margins, capped at
 * 60dp. It then shows the icon, paid badge, loading spinner and selection background from the
 * item's fields. A tap on either cell sends the same event, carrying the option id, to the view
 * model.
 */
package com.tencent.wemeet.module.aravatar.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.aravatar.R
import com.tencent.wemeet.module.aravatar.binding.AvatarCircularBinding
import com.tencent.wemeet.module.aravatar.binding.AvatarImageBinding
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.setVisible

class FaceOptionAdapter(val viewModel: StatefulViewModel) : ItemListAdapter<Variant.Map>() {

    companion object {
        private const val CIRCLE_VIEW_HOLDER_TYPE = 0
        private const val RECT_VIEW_HOLDER_TYPE = 1
    }

    override fun createViewHolder(holderFactory: ViewHolderFactory, viewType: Int) = when (viewType) {
        CIRCLE_VIEW_HOLDER_TYPE -> CircleOptionViewHolder(
            holderFactory.inflate(R.layout.wm_item_face_option_circle)
        )

        RECT_VIEW_HOLDER_TYPE -> RectOptionViewHolder(
            holderFactory.inflate(R.layout.wm_item_face_option_rectangle)
        )

        else -> throw IllegalArgumentException("invalid item view type$viewType")
    }

    override fun getItemViewType(position: Int): Int {
        val itemData = items[position]
        // Items without the circle flag set fall back to the rectangular cell.
        return if (itemData.getBoolean("CreateFaceFaceOptionStyleInfoFields_kBooleanFaceOptionStyleIsCircle")) {
            CIRCLE_VIEW_HOLDER_TYPE
        } else {
            RECT_VIEW_HOLDER_TYPE
        }
    }

    inner class CircleOptionViewHolder(view: View) : BaseViewHolder<Variant.Map>(view) {
        private val binding = AvatarCircularBinding.bind(view)
        /**
         * Upper bound for the cell's side, converted to pixels once per holder.
         */
        private val maxSize = DimenUtils.dpToPxByAppContext(60)

        override fun onBind(position: Int, itemData: Variant.Map) {
            //计算宽高
            val layoutParams = binding.ivAvatarElement.layoutParams as ConstraintLayout.LayoutParams
            // On tablets the narrow params take their margin from the element-margin dimension
            // chosen by setLandscape, so setLandscape must have run before the first bind.
            val params = AvatarDeviceHelper
                .getStrategy()
                .getNarrowLayoutParams(AppContextHolder.instance.appContext.applicationContext)

            // Splits the width into six columns. For example, with a 1080px screen, a 40px margin,
            // 48dp at 3x density (144px) and a 6px round margin: (1080 - 80 - 144) / 6 = 142 by
            // integer division, minus 12 gives 130, which is under the 180px cap. The rowNum of
            // the params is not read here.
            val size = (DeviceInfo2.instance.getScreenWidth() - params.horizontalMargin * 2 -
                    DimenUtils.dpToPxByAppContext(48)) /
                    6 -
                    itemView.context.resources.getDimensionPixelSize(
                        R.dimen.wm_item_round_margin
                    ) * 2
            // Width and height get the same value, so the image stays square. coerceAtMost only
            // caps the size and sets no lower bound.
            layoutParams.width = size.coerceAtMost(maxSize)
            layoutParams.height = size.coerceAtMost(maxSize)
            // Reassigning layoutParams makes the view apply the new size.
            binding.ivAvatarElement.layoutParams = layoutParams

            val iconPath = itemData.getString(
                "CreateFaceFaceOptionInfoListFields_kStringFaceOptionInfoIconPath"
            )
            val badgePath = itemData.getString(
                "CreateFaceFaceOptionInfoListFields_kStringFaceOptionInfoBadgePath"
            )
            val isLoading = itemData.getBoolean(
                "CreateFaceFaceOptionInfoListFields_kBooleanFaceOptionInfoIsLoading"
            )
            binding.progressBar.setVisible(isLoading)
            // An empty badge path skips the request, and the badge view is only hidden afterwards
            // by its visibility call.
            if (badgePath.isNotEmpty()) {
                ImageLoader2.with(itemView).load(
                        badgePath
                    ).placeholder(
                        R.drawable.wm_icon_avatar_pay
                    ).into(binding.ivPay)
            }
            binding.ivPay.setVisible(badgePath.isNotEmpty())
            ImageLoader2.with(itemView).load(
                iconPath
            ).into(binding.ivAvatarElement)
            val isSelected = itemData.getBoolean(
                "CreateFaceFaceOptionInfoListFields_kBooleanFaceOptionInfoIsSelected"
            )
            // Resource id 0 clears the background, so an unselected circle has none instead of
            // keeping a recycled view's highlight.
            val backgroundRes = if (isSelected) R.drawable.wm_item_bg_circle else 0
            binding.container.setBackgroundResource(backgroundRes)
        }

        override fun onClick2(position: Int, data: Variant.Map) {
            // Sends only the option id under the click-field key.
            super.onClick2(position, data)
            val param = Variant.CREATOR.newMap()
            param.set(
                "CreateFaceClickFaceOptionFields_kStringClickFaceOptionInfoId",
                data.getString(
                    "CreateFaceFaceOptionInfoListFields_kStringFaceOptionInfoOptionId"
                )
            )
            viewModel.handle(229110, param)
        }
    }

    inner class RectOptionViewHolder(view: View) : BaseViewHolder<Variant.Map>(view) {
        private val binding = AvatarImageBinding.bind(view)
        private val maxSize = DimenUtils.dpToPxByAppContext(60)

        override fun onBind(position: Int, itemData: Variant.Map) {
            //计算宽高
            val layoutParams = binding.ivAvatarElement.layoutParams as ConstraintLayout.LayoutParams
            val params = AvatarDeviceHelper
                .getStrategy()
                .getNarrowLayoutParams(AppContextHolder.instance.appContext.applicationContext)

            // Four columns here. With the same 1080px screen and 40px margin, 32dp at 3x (96px)
            // and an 8px rectangle margin: (1080 - 80 - 96) / 4 = 226, minus 16 gives 210, which
            // the 60dp cap (180px) cuts to 180.
            val size = (DeviceInfo2.instance.getScreenWidth() - params.horizontalMargin * 2 -
                    DimenUtils.dpToPxByAppContext(32)) /
                    4 -
                    itemView.context.resources.getDimensionPixelSize(
                        R.dimen.wm_item_rectangle_margin
                    ) * 2
            layoutParams.width = size.coerceAtMost(maxSize)
            layoutParams.height = size.coerceAtMost(maxSize)
            binding.ivAvatarElement.layoutParams = layoutParams

            val iconPath = itemData.getString(
                "CreateFaceFaceOptionInfoListFields_kStringFaceOptionInfoIconPath"
            )
            val badgePath = itemData.getString(
                "CreateFaceFaceOptionInfoListFields_kStringFaceOptionInfoBadgePath"
            )
            ImageLoader2.with(itemView).load(iconPath).into(binding.ivAvatarElement)
            if (badgePath.isNotEmpty()) {
                ImageLoader2.with(itemView).load(
                        badgePath
                    ).placeholder(
                        R.drawable.wm_icon_avatar_pay
                    ).into(binding.ivPay)
            }
            val isLoading = itemData.getBoolean(
                "CreateFaceFaceOptionInfoListFields_kBooleanFaceOptionInfoIsLoading"
            )
            if (isLoading) {
                binding.progressBar.setVisible(true)
            } else {
                binding.progressBar.setVisible(false)
            }
            val isSelected = itemData.getBoolean(
                "CreateFaceFaceOptionInfoListFields_kBooleanFaceOptionInfoIsSelected"
            )
            // Unlike the circle cell, an unselected rectangle gets the plain item background
            // instead of none.
            val res = if (isSelected) {
                //选中效果
                R.drawable.wm_bg_item_ar_avatar_pressed
            } else {
                R.drawable.wm_bg_item_ar_avatar
            }
            binding.container.setBackgroundResource(res)
            binding.ivPay.setVisible(badgePath.isNotEmpty())
        }

        override fun onClick2(position: Int, data: Variant.Map) {
            // Same event id and payload as the circle cell, so the click alone does not tell the
            // view model which shape was tapped.
            super.onClick2(position, data)

            val param = Variant.CREATOR.newMap()
            param.set(
                "CreateFaceClickFaceOptionFields_kStringClickFaceOptionInfoId",
                data.getString(
                    "CreateFaceFaceOptionInfoListFields_kStringFaceOptionInfoOptionId"
                )
            )
            viewModel.handle(229110, param)
        }
    }
}
