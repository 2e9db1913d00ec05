/*
 * Shows an icon above a caption in a vertical layout, as a toolbar button whose icon is named by a
 * resource string. The constructor inflates the views, reads caption, icon name and state from
 * XML, then calls onInit. onInit loads a 36dp icon, a text style tied to that icon and a 52dp
 * background, or hides the button when no icon name was given. Lifecycle and theme callbacks hand
 * off to IconButton.ImageResButtonHelper, and only normal and disabled states are accepted.
 */
package com.tencent.wemeet.uikit.widget.button

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.IconProperty
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.binding2.ToolbarImageButtonBinding
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.button.ImageButtonLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.WMViewState

/**
 * 带图片的按钮
 * @sample
 * ```xml
 *      <!--默认状态-->
 *      <com.tencent.wemeet.uikit.widget.button.WMToolbarImageButton
 *          android:layout_width="wrap_content"
 *          android:layout_height="wrap_content"
 *          app:toolbar_image_button_res_id="@drawable/uikit_more_line"
 *          app:toolbar_image_button_text="默认" />
 *
 *      <!--禁用状态-->
 *      <com.tencent.wemeet.uikit.widget.button.WMToolbarImageButton
 *          android:layout_width="wrap_content"
 *          android:layout_height="wrap_content"
 *          app:toolbar_image_button_res_id="@drawable/uikit_more_line"
 *          app:toolbar_image_button_state="1"
 *          app:toolbar_image_button_text="默认" />
 *
 *      <!--图片为空时不可见-->
 *      <com.tencent.wemeet.uikit.widget.button.WMToolbarImageButton
 *          android:layout_width="wrap_content"
 *          android:layout_height="wrap_content"
 *          app:toolbar_image_button_res_id=""
 *          app:toolbar_image_button_state="1"
 *          app:toolbar_image_button_text="默认" />
 * ```
 *
 * @see WMViewState
 */
class WMToolbarImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr, defStyleRes
), IconButton {

    override var viewState: WMViewState by ViewStateProperty { this }

    private var theme = ThemeManager.currentTheme

    override var currentTheme: Theme
        get() = theme
        set(value) {
            theme = value
        }

    override var imageResId: String by IconProperty { this }

    /**
     * Looks the caption view up by id on every access. The !! throws if that view is absent, so
     * text must not be set before the binding is inflated.
     */
    var text: CharSequence by TextViewDelegate { findViewById<TextView>(R.id.tvText)!! }

    private val binding: ToolbarImageButtonBinding

    init {
        this.registerTheme()
        binding = ToolbarImageButtonBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL

        // Runs after inflation because setting text needs the caption view.
        readAttributes(context, attrs)
        this.isClickable = true
        this.isFocusable = true

        onInit()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMToolbarImageButton)
        // Missing text or icon attributes become empty strings. An empty icon name later makes
        // onInit hide the button.
        text = typedArray.getString(R.styleable.WMToolbarImageButton_toolbar_image_button_text)
            ?: ""
        imageResId =
            typedArray.getString(R.styleable.WMToolbarImageButton_toolbar_image_button_res_id) ?: ""
        viewState = WMViewState.fromOrdinal(
            typedArray.getInt(
                R.styleable.WMToolbarImageButton_toolbar_image_button_state,
                WMViewState.STATE_NORMAL.ordinal
            )
        )
        typedArray.recycle()
    }

    /**
     * LOADING throws. So if viewState reads LOADING when onInit calls this, including a state read
     * from XML, the constructor fails.
     */
    override fun applyState(state: WMViewState) {
        isEnabled = when (state) {
            WMViewState.STATE_NORMAL -> true
            WMViewState.STATE_DISABLED -> false
            WMViewState.STATE_LOADING -> throw IllegalArgumentException("WMToolbarImageButton does not support loading state")
        }
    }

    override fun onInit() {
        IconButton.ImageResButtonHelper.onInit(this)
        // 是否要显示
        if (!TextUtils.isEmpty(imageResId)) {
            visibility = VISIBLE
            // The icon is requested at 36dp square, converted to pixels for the current density.
            ImageButtonLoader.loadToolbarImageFromRes(
                context,
                binding.ivIcon,
                imageResId,
                DensityConverter.dpToPx(36f),
                DensityConverter.dpToPx(36f)
            )
            // The caption's size, color, weight and spacing come from data looked up by the icon
            // name. The color state list is passed as null, so a single color is used.
            val buttonData = ImageButtonLoader.getToolbarIconData(
                imageResId
            )
            TextViewUtils.applyTextStyle(
                view = binding.tvText,
                scaledSizePixel = buttonData.textSizeSp,
                textColor = buttonData.textColor,
                textColorStateList = null,
                typefaceStyle = buttonData.textStyle,
                letterSpacing = buttonData.textLineSpacingMulti
            )
            // The background is sized 52dp square, larger than the 36dp icon, and applied to this
            // whole view.
            ImageButtonLoader.loadToolbarBg(
                context,
                this,
                DensityConverter.dpToPx(52f),
                DensityConverter.dpToPx(52f)
            )
        } else {
            visibility = INVISIBLE
        }
        // Runs after both branches, so a hidden button still gets its enabled flag.
        applyState(viewState)
    }

    override fun onAttached() {
        IconButton.ImageResButtonHelper.onStart(this)
    }

    override fun registerTheme() {
        IconButton.ImageResButtonHelper.onStop(this)
    }

    override fun onThemeChanged() {
        IconButton.ImageResButtonHelper.onBind(this)
    }

    override fun onDetach() {
        IconButton.ImageResButtonHelper.onRelease(this)
    }
}
