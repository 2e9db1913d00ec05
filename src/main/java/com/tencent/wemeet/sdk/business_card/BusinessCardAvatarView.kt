/*
 * Shows an avatar as a remote image when a URL is given, otherwise as the name's text, otherwise
 * as the default avatar background. The text size is derived from the view's height and is applied
 * again after layout if that height is not known yet, and after configuration changes.
 */
package com.tencent.wemeet.sdk.business_card

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.BusinessCardAvatarBinding
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.view.setVisible

class BusinessCardAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: BusinessCardAvatarBinding = BusinessCardAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Posting defers the resize until after the new layout pass, so measuredHeight reflects
        // the changed size.
        post { applyTextSize() }
    }

    private fun applyTextSize() {
        binding.tvAvatarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    private val textSize: Float
        get() = ((if (measuredHeight == 0) (layoutParams?.height ?: 0).coerceAtLeast(0) else measuredHeight) / 3.5f)

    fun setAvatar(url: String, name: String): Unit {
        when {
            !TextUtils.isEmpty(url) -> {
                binding.ivAvatarImage.setVisible(true)
                ImageLoaderHolder.defaultInstance.loadImage(context, url, ImageViewTarget2(binding.ivAvatarImage, R.drawable.wm_default_avatar_voip), true, true, false)

                binding.tvAvatarText.setVisible(false)
            }
            !TextUtils.isEmpty(name) -> {
                binding.tvAvatarText.setVisible(true)
                binding.tvAvatarText.setText(name)

                binding.ivAvatarImage.setVisible(false)
                // A size of 0 means no usable height yet, so the resize is retried after the view
                // has been laid out.
                if (textSize > 0f) applyTextSize() else post { applyTextSize() }
            }
            else -> {
                binding.ivAvatarImage.setVisible(true)
                // This clears any earlier loaded image so that the default background behind it
                // shows through.
                binding.ivAvatarImage.setImageDrawable(null)
                binding.ivAvatarImage.setBackgroundResource(R.drawable.wm_default_avatar_voip)

                binding.tvAvatarText.setVisible(false)
            }
        }
    }

    companion object

}
