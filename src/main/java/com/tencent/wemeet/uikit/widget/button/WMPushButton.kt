/*
 * Builds a push button whose look comes from a type and size pair. The superclass constructor
 * inflates the layout into binding and reads state, text and type. Then this class's init reads
 * the size and calls onInit. onInit looks up button data for that type and size and uses it for
 * the background, the label style and the loading image. Last, applyState switches between label
 * and spinner, which is why onInit needs both the binding and the final size.
 */
package com.tencent.wemeet.uikit.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.LoadingAnimationHelper
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.PushButtonBinding
import com.tencent.wemeet.uikit.loader.button.PushButtonLoader
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.WMViewState

/**
 * UIKit WM push button
 */
class WMPushButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WMStatefulButton(
    context, attrs, defStyleAttr, defStyleRes
) {

    /**
     * This initializer runs only after the superclass init finishes, so the size stays MEDIUM
     * until readAttributes replaces it.
     */
    private var buttonSize: ButtonSize = ButtonSize.MEDIUM

    /**
     * Has no initializer, so the value assigned by inflateBinding during the superclass
     * constructor is not overwritten when this class's own initializers run.
     */
    private lateinit var binding: PushButtonBinding

    init {
        readAttributes(context, attrs)
        onInit()
    }

    /**
     * Only the size is read here, because state, text and type were already read by the
     * superclass. A missing attribute yields MEDIUM's ordinal, so the size stays MEDIUM.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WMPushButton)

        buttonSize = ButtonSize.fromOrdinal(
            array.getInt(
                R.styleable.WMPushButton_push_button_size,
                ButtonSize.MEDIUM.ordinal
            )
        )

        array.recycle()

    }

    /**
     * NORMAL and DISABLED differ only in isEnabled. Views are hidden with INVISIBLE rather than
     * GONE, so the spinner and the label keep their layout space and the button does not change
     * size when loading starts or stops.
     */
    override fun applyState(state: WMViewState) {
        when (state) {
            WMViewState.STATE_NORMAL -> {
                isEnabled = true
                binding.ivLoading.visibility = View.INVISIBLE
                binding.tvPushButton.visibility = View.VISIBLE
                LoadingAnimationHelper.cancelLoadingAnimation(binding.ivLoading)
            }

            WMViewState.STATE_DISABLED -> {
                isEnabled = false
                binding.ivLoading.visibility = View.INVISIBLE
                binding.tvPushButton.visibility = View.VISIBLE
                LoadingAnimationHelper.cancelLoadingAnimation(binding.ivLoading)
            }

            WMViewState.STATE_LOADING -> {
                isEnabled = false
                binding.ivLoading.visibility = View.VISIBLE
                binding.tvPushButton.visibility = View.INVISIBLE
                LoadingAnimationHelper.startLoadingAnimation(binding.ivLoading)
            }
        }
    }

    override fun inflateBinding() {
        binding = PushButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onInit() {
        super.onInit()
        val buttonData = PushButtonLoader.getButtonData(
            type = type,
            size = buttonSize,
        )

        background = PushButtonLoader.createBackgroundDrawable(
            buttonData
        )

        TextViewUtils.applyTextStyle(
            binding.tvPushButton,
            scaledSizePixel = buttonData.textSizeSp,
            textColor = buttonData.textColor,
            textColorStateList = buttonData.textColorStateList,
            typefaceStyle = buttonData.textStyle,
            letterSpacing = buttonData.lineSpacingMulti,
        )
        TextViewUtils.setTextIfChanged(
            view = binding.tvPushButton,
            text = text
        )
        val imageLoader = ThemeManager.getImageLoader()
        imageLoader.loadImage(
            context = context,
            view = binding.ivLoading,
            path = buttonData.loadingTintImagePath
        )
        // Runs last, so the enabled flag and the view visibility match viewState after restyling,
        // whatever state the superclass read from XML.
        applyState(viewState)
    }

    override fun getLoadingView(): View = binding.ivLoading

    override fun getTextView(): TextView = binding.tvPushButton

}
