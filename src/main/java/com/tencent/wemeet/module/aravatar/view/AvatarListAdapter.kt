/*
 * Binds a mixed list of avatar entries and section titles, each a Variant.Map whose int item_type
 * picks the holder. Avatar rows show the icon, the paid badge, the selection background, and the
 * download and loading state, all read from the map's fields. A tap packs the avatar's id and
 * need-paid flag into a new map and passes it to viewModel.handle. Title rows only show a text.
 */
package com.tencent.wemeet.module.aravatar.view

import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.wemeet.module.aravatar.R
import com.tencent.wemeet.module.aravatar.binding.AvatarDividerDescBinding
import com.tencent.wemeet.module.aravatar.binding.AvatarDownloadItemBinding
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.view.setVisible

class AvatarListAdapter(val viewModel: StatefulViewModel) : ItemListAdapter<Variant.Map>() {

    companion object {
        private const val ITEM = 0
        private const val TITLE = 1
    }

    override fun createViewHolder(
        holderFactory: ViewHolderFactory,
        viewType: Int
    ) = when (viewType) {
        ITEM -> AvatarViewHolder(holderFactory.inflate(R.layout.wm_item_avatar))
        TITLE -> DividerViewHolder(holderFactory.inflate(R.layout.wm_item_avatar_divider))
        else -> throw IllegalArgumentException("invalid item view type$viewType")
    }

    override fun getItemViewType(position: Int): Int {
        // Any value other than ITEM or TITLE makes createViewHolder throw
        // IllegalArgumentException.
        return items[position].getInt("item_type")
    }

    inner class AvatarViewHolder(view: View) : BaseViewHolder<Variant.Map>(view) {
        private val binding = AvatarDownloadItemBinding.bind(view)

        override fun onBind(position: Int, itemData: Variant.Map) {
            // Fields are read from a copy of the item map, while the click handler below reads the
            // bound item directly.
            val value = itemData.copy()
            val context = AppContextHolder.instance.appContext.applicationContext
            val iconPath = value.getString("ArAvatarSettingAvatarListFields_kStringAvatarInfoIconPath")
            val badgePath =
                value.getString("ArAvatarSettingAvatarListFields_kStringAvatarInfoBadgePath")
            // Disk and memory caching are both turned off for the icon, so each bind loads the
            // image from iconPath again instead of reusing a cached bitmap.
            ImageLoader2.with(context).load(iconPath).diskCacheStrategy(
                    DiskCacheStrategy.NONE
                ).skipMemoryCache(true).into(binding.avatarListPic)
            // The badge is only requested when a path exists. With an empty path, a recycled view
            // may still hold an old badge, which the visibility call further down hides.
            if (badgePath.isNotEmpty()) {
                ImageLoader2.with(context).load(
                        badgePath
                    ).placeholder(
                        R.drawable.wm_icon_avatar_pay
                    ).into(binding.payIcon)
            }

            val avatarIsSelected =
                value.getBoolean("ArAvatarSettingAvatarListFields_kBooleanAvatarInfoIsSelected")
            val avatarNeedDownload =
                value.getBoolean("ArAvatarSettingAvatarListFields_kBooleanAvatarInfoDownloadNeeded")
            val avatarIsDownloading =
                value.getBoolean("ArAvatarSettingAvatarListFields_kBooleanAvatarInfoIsDownloading")
            binding.container.background = if (avatarIsSelected) {
                //选中效果
                ContextCompat.getDrawable(context, R.drawable.wm_bg_item_ar_avatar_pressed)
            } else {
                ContextCompat.getDrawable(context, R.drawable.wm_bg_item_ar_avatar)
            }
            // The download hint, progress ring and spinner each follow their own flag, so several
            // can be visible at once.
            binding.avatarNeedDownload.setVisible(avatarNeedDownload)
            binding.downloadingCircle.setVisible(avatarIsDownloading)
            // The ring's progress is updated on every bind, whether or not the ring is visible.
            binding.downloadingCircle.progress =
                value.getDouble(
                    "ArAvatarSettingAvatarListFields_kDoubleAvatarInfoDownloadProgress"
                )
            binding.payIcon.setVisible(badgePath.isNotEmpty())
            binding.progressBar.setVisible(
                value.getBoolean("ArAvatarSettingAvatarListFields_kBooleanAvatarInfoIsLoading")
            )
        }

        override fun onClick2(position: Int, data: Variant.Map) {
            // The base handler runs first. Then the tap is forwarded as a map holding the
            // need-paid flag and the avatar id, copied from the item's list fields.
            super.onClick2(position, data)
            val params = Variant.CREATOR.newMap()
            params.set(
                "ArAvatarSettingClickAvatarFields_kBooleanClickAvatarInfoNeedPaid",
                data.getBoolean(
                    "ArAvatarSettingAvatarListFields_kBooleanAvatarInfoNeedPaid"
                )
            )
            params.set(
                "ArAvatarSettingClickAvatarFields_kStringClickAvatarInfoAvatarId",
                data.getString(
                    "ArAvatarSettingAvatarListFields_kStringAvatarInfoAvatarId"
                )
            )
            viewModel.handle(895294, params)
        }
    }

    inner class DividerViewHolder(view: View) : BaseViewHolder<Variant.Map>(view) {
        private val binding = AvatarDividerDescBinding.bind(view)

        override fun onBind(position: Int, data: Variant.Map) {
            // Title rows carry their text under the plain key title, not the prefixed field names
            // that avatar rows use.
            binding.tvDesc.text = data.getString("title")
        }

        override fun onClick2(position: Int, data: Variant.Map) {
            // Title taps send nothing of their own to the view model.
            super.onClick2(position, data)
        }
    }
}
