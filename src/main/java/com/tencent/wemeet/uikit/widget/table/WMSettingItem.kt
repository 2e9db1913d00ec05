/*
 * A settings row that pairs a content title with an optional left icon, info button and switch,
 * plus top and bottom title texts supplied to WMTitleLayout. The binding is inflated by initViews
 * before the field initializers run, so those fields can read child views from it. Most properties
 * are delegates that push each assigned value straight into a child view. The init block then
 * applies XML attributes and the theme. The theme step restyles the children, then reapplies the
 * title colour and the view state on top.
 */
package com.tencent.wemeet.uikit.widget.table

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.BooleanProperty
import com.tencent.wemeet.uikit.binding.ClickListenerProperty
import com.tencent.wemeet.uikit.binding.ImageResIdProperty
import com.tencent.wemeet.uikit.binding.SwitchListenerProperty
import com.tencent.wemeet.uikit.binding.SwitchOnProperty
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.binding2.SettingItemBinding
import com.tencent.wemeet.uikit.loader.table.TableUiDataManager
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.IStatefulViewGroup
import com.tencent.wemeet.uikit.widget.WMTitleLayout
import com.tencent.wemeet.uikit.widget.WMViewState
import com.tencent.wemeet.uikit.widget.button.WMIconImageButton
import com.tencent.wemeet.uikit.widget.button.WMInfoButton
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch
import kotlin.properties.Delegates

@Suppress("unused")
open class WMSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : WMTitleLayout(context, attrs, defStyleAttr, defStyleRes), IStatefulViewGroup {

    // Assigned from initViews(), which runs during the super constructor
    internal lateinit var binding: SettingItemBinding

    override var viewState: WMViewState by ViewStateProperty {
        this
    }

    /**
     * Delegates.observable does not fire for its initial value, so the title view only gets text
     * once loadAttributes assigns it.
     */
    open var tableTitleText: CharSequence by Delegates.observable<CharSequence>("") { _, _, newValue ->
        binding.tvContentTitle.text = newValue
    }

    /**
     * Read once when the view is constructed.
     */
    override var currentTheme: Theme = ThemeManager.getCurrentTheme()

    /**
     * The observer ignores the old and new values and calls applyTitleColor, which reads this
     * property again. loadAttributes replaces the Int.MAX_VALUE start value with the XML colour,
     * or with messageTextColor if none is set.
     */
    var tableTitleColor: Int by Delegates.observable(Int.MAX_VALUE) { _, _, _ ->
        applyTitleColor()
    }

    var switch: WMSwitch = binding.itemSwitch

    var isSwitchOn: Boolean by SwitchOnProperty { switch }

    var checkedChangeListener: WMSwitch.OnCheckedChangedListener? by SwitchListenerProperty { switch }

    var leftIcon: WMIconImageButton = binding.leftImageIcon

    var leftIconRes: String by ImageResIdProperty { leftIcon }

    /**
     * Shows or hides the icon together with its spacer view, looked up by id, so the row's spacing
     * follows the icon.
     */
    var showLeftIcon: Boolean by BooleanProperty {
        listOf<View>(
            findViewById(R.id.leftImageIcon),
            findViewById(R.id.leftIconSpace)
        )
    }

    var leftIconClickListener: View.OnClickListener? by ClickListenerProperty { leftIcon }

    var infoButton: WMInfoButton = findViewById(R.id.infoBtn)

    var showInfoButton: Boolean by BooleanProperty {
        listOf<View>(
            infoButton,
            findViewById(R.id.infoSpace)
        )
    }

    /**
     * loadAttributes always assigns this value. With no attribute set, it assigns 0 and passes 0
     * to setImageResource.
     */
    var leftIconResDrawable: Int by Delegates.observable(0) { _, _, newValue ->
        leftIcon.setImageResource(newValue)
    }

    /**
     * Runs after every property initializer above, so all the delegates and child views exist
     * before attributes are applied.
     */
    init {
        loadAttributes(context, attrs)
        applyTheme()
    }

    /**
     * The flag is restored to true whatever was passed. For example, setChecked(true, false) marks
     * only that one change as not from the user, and later toggles count as user changes again.
     */
    fun setChecked(check: Boolean, fromUser: Boolean = true) {
        switch.fromUser = fromUser
        this.isSwitchOn = check
        switch.fromUser = true
    }

    internal fun applyTitleColor() {
        binding.tvContentTitle.setTextColor(tableTitleColor)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WMSettingItem)
        tableTitleText =
            a.getString(R.styleable.WMSettingItem_setting_item_table_title_text)
                ?: ""
        tableTitleColor = a.getColor(
            R.styleable.WMSettingItem_setting_item_table_title_text_color,
            TableUiDataManager.getTableUiData().messageTextColor
        )
        leftIconRes =
            a.getString(R.styleable.WMSettingItem_setting_item_left_icon_res_id)
                ?: ""
        leftIconResDrawable = a.getResourceId(
            R.styleable.WMSettingItem_setting_item_left_icon_drawable,
            0
        )
        // leftIconRes is read first because it sets the default here: a non-empty resource string
        // shows the icon unless the XML says otherwise.
        showLeftIcon = a.getBoolean(
            R.styleable.WMSettingItem_setting_item_show_left_icon,
            !TextUtils.isEmpty(leftIconRes)
        )
        isSwitchOn =
            a.getBoolean(R.styleable.WMSettingItem_setting_item_switch_on, false)

        // The XML stores the state as an ordinal and defaults to STATE_NORMAL. An ordinal for
        // STATE_LOADING makes applyState throw when the theme is applied in init.
        viewState = WMViewState.fromOrdinal(
            a.getInt(
                R.styleable.WMSettingItem_setting_item_state,
                WMViewState.STATE_NORMAL.ordinal
            )
        )

        showInfoButton =
            a.getBoolean(R.styleable.WMSettingItem_setting_item_show_info_button, false)
        infoButton.infoText = (a.getString(R.styleable.WMSettingItem_setting_item_info_button_text)
            ?: ""
        )
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle()
    }

    /**
     * Maps the state onto isEnabled: NORMAL enables the row and DISABLED disables it. LOADING is
     * rejected with IllegalArgumentException.
     */
    override fun applyState(state: WMViewState) {
        super<IStatefulViewGroup>.applyState(state)
        isEnabled = when (state) {
            WMViewState.STATE_NORMAL -> true
            WMViewState.STATE_DISABLED -> false
            WMViewState.STATE_LOADING -> throw IllegalArgumentException("SettingItem does not support loading state")
        }
    }

    override fun initViews() {
        binding = SettingItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Styles the top title and the bottom hint text from the shared table UI data.
     */
    override fun bindTheme() {
        val uiData = TableUiDataManager.getTableUiData()
        TextViewUtils.applyTextStyle(
            binding.tvTitle,
            uiData.titleTextSize,
            uiData.textColorNormal,
            null,
            uiData.titleTextStyle
        )
        TextViewUtils.applyTextStyle(
            binding.tvHintText,
            uiData.messageTextSize,
            uiData.messageTextColor
        )
    }

    override fun applyTheme() {
        super.applyTheme()
        val uiData = TableUiDataManager.getTableUiData()
        binding.layoutItem.setBackgroundColor(uiData.bgColorNormal)
        TextViewUtils.applyTextStyle(
            binding.tvContentTitle,
            uiData.textSize,
            uiData.textColorNormal,
            null,
            uiData.textStyle,
            uiData.textLineSpacingMulti
        )
        // Called after applyTextStyle has set textColorNormal on the content title, so a custom
        // tableTitleColor overrides the theme colour instead of being overwritten by it.
        applyTitleColor()
        // Reapplies the enabled state after restyling, so a theme change keeps a disabled row
        // disabled.
        this.applyState(viewState)
    }

    /**
     * These two views are what WMTitleLayout receives as its top and bottom titles.
     */
    override val topTitleView: TextView get() {
        return binding.tvTitle
    }

    override val bottomTitleView: TextView get() {
        return binding.tvHintText
    }
}
