/*
 * Shows a custom background image whose position comes from a view-model property map, which is
 * read into an image path and a rectangle. updateBackgroundLayout hides the view, returns early
 * while the path is empty or the rectangle has no area, and otherwise resizes itself and loads the
 * image. In portrait the view takes the full parent width and a height of at least the 16:9 height
 * for the rectangle's width, centred on the rectangle. In landscape it fills its parent. A
 * configuration change runs the layout again.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "video")
class InMeetingCustomBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    private var imageRect: Rect? = null

    private var imagePath: String? = null

    override val viewModelType: Int
        get() = 267687110

    @VMProperty(name = 1039897)
    fun setBackgroundImageInfo(imageInfo: Variant.Map) {
        // The map is copied before its fields are read.
        val info = imageInfo.copy()
        Logger2.logDebug(" imageInfo = $info")
        imagePath = info.getString("CustomBackgroundBackgroundImageInfoFields_kStringImagePath")
        val width = info.getInt("CustomBackgroundBackgroundImageInfoFields_kIntegerWidth")
        val height = info.getInt("CustomBackgroundBackgroundImageInfoFields_kIntegerHeight")
        val left = info.getInt("CustomBackgroundBackgroundImageInfoFields_kIntegerLeft")
        val top = info.getInt("CustomBackgroundBackgroundImageInfoFields_kIntegerTop")
        // Width and height are turned into right and bottom edges; left 0, top 200, width 1080 and
        // height 500 give Rect(0, 200, 1080, 700).
        imageRect = Rect(left, top, width + left, height + top)
        // 刷新图片
        updateBackgroundLayout()
    }

    private fun updateBackgroundLayout() {
        // The view is hidden first, so every early return leaves it invisible.
        setVisible(false)

        // 如果图片path为空，或级图片大小信息为空，则无需更新背景图片
        val imagePath = imagePath
        if (imagePath.isNullOrEmpty()) {
            return
        }

        val deviceInfo = DeviceInfo2
        val screenShortSideLength = minOf(deviceInfo.getScreenWidth(), deviceInfo.getScreenHeight())
        val screenLongSideLength = maxOf(deviceInfo.getScreenWidth(), deviceInfo.getScreenHeight())
        val imageRect = imageRect
        if (null == imageRect || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return
        }
        // The cast requires the parent to be a FrameLayout; the existing params are changed in
        // place.
        val layoutParams = layoutParams as FrameLayout.LayoutParams

        var imageHeight: Int
        var imageTop: Int
        // 竖屏时按宽度16:9计算高度
        if (screenShortSideLength <= screenLongSideLength &&
            (context == null || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
        ) {
            // For a width of 1080 this gives 1080 / 16 * 9 = 607.5, which truncates to 607. With a
            // rectangle height of 500 the top moves up by (607 - 500) / 2 = 53, from 200 to 147.
            // With a height of 700 the height stays 700 and the top stays 200.
            imageHeight = (imageRect.width() / 16f * 9).toInt()
            imageTop = imageRect.top
            // 当实际高度小于按比例调整后的高度时，处于居中位置
            if (imageRect.height() < imageHeight) {
                imageTop -= (imageHeight - imageRect.height()) / 2
            } else {
                imageHeight = imageRect.height()
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = imageHeight
            layoutParams.topMargin = imageTop
        } else {
            // In landscape the rectangle is ignored and the view fills its parent.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.topMargin = 0
        }
        setVisible(true)
        // The image is loaded only after the layout params have been set and the view has been
        // made visible.
        ImageLoader2.with(context).load(imagePath).into(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateBackgroundLayout()
    }
}
