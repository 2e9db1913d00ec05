/*
 * Shows a proxy settings screen as a ConstraintLayout and acts as the MVVM view for a view model,
 * which pushes state into it through the methods annotated with VMProperty. onFinishInflate
 * creates the view binding, attaches input watchers and wires the open button and the two selector
 * rows. netWorkDetectUIInit then fills labels and builds the proxy type list and mode list, which
 * the action sheets and the selected-index callback read later. Every callback touches binding, so
 * the view must be inflated from XML before the view model sends any property. The selectors and
 * the type title stay inert until the init callback has built their lists.
 */
package com.tencent.wemeet.module.proxy.activity

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.tencent.wemeet.ktextensions.getColorCompat
import com.tencent.wemeet.module.proxy.R
import com.tencent.wemeet.module.proxy.binding.NetworkProxySettingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.uikit.btn.WmLoadingButton
import com.tencent.wemeet.sdk.util.ProcessInfoProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.AsciiInputFilter

/**
 * JvmOverloads generates the (context, attrs) constructor that layout inflation calls, so this
 * view can be declared in XML.
 */
@WemeetModule(name = "proxy")
class NetworkProxyView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    /**
     * Assigned only in onFinishInflate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NetworkProxySettingBinding

    /**
     * proxy mode data list
     */
    private var modeDataList: ModeDataList? = null

    /**
     * proxy type data list
     */
    private var proxyTypeDataList: ProxyTypeDataList? = null

    /**
     * Set by the init callback and used only as the mode sheet's main title, and when null the
     * sheet shows no title.
     */
    private var scopeSmartTips: String? = null

    /**
     * Starts at 2, the same value setupModeDataList gives the smart-scope entry, and is
     * overwritten by onScopeChange.
     */
    private var scopeType = 2

    /**
     * Takes one map of display strings and lists, and applies titles and hints to the four inputs
     * and two selector rows. It then builds the type list, mode list, header and status list from
     * that same map.
     */
    @VMProperty(name = 968061970)
    fun netWorkDetectUIInit(value: Variant.Map) {
        binding.ipInput.apply {
            setTitleText(value.getString("ip_address_title"))
            setContentHintText(value.getString("ip_address_placeholder"))
            setDefaultMargin(true)
            // The IP field both asks the keyboard for ASCII and adds AsciiInputFilter to the
            // content.
            setContentImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII)
            addContentFilter(AsciiInputFilter())
        }
        binding.portInput.apply {
            setTitleText(value.getString("port_title"))
            setContentHintText(value.getString("port_placeholder"))
            setDefaultMargin(true)
        }
        binding.usernameInput.apply {
            setTitleText(value.getString("username_title"))
            setContentHintText(value.getString("username_placeholder"))
            setDefaultMargin(true)
        }
        binding.passwordInput.apply {
            setTitleText(value.getString("password_title"))
            setContentHintText(value.getString("password_placeholder"))
            setDefaultMargin(true)
            // The text class and the password variation are ORed together because a variation only
            // takes effect alongside its class, and the result hides the typed characters.
            setContentInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
        binding.proxyProtocolType.apply {
            networkProxyItem.text = value.getString("scope")
            // wm_k9 is the colour onOpenProxyActionChange uses when choosing is allowed, so the
            // rows first look selectable.
            networkProxyText.setTextColor(context.getColorCompat(R.color.wm_k9))
        }
        binding.proxyType.apply {
            networkProxyText.setTextColor(context.getColorCompat(R.color.wm_k9))
            networkProxyItem.text = value.getString("type_title")
        }
        binding.apply {
            subTitleText.text = value.getString("setting_mode_text")
            openProxyButton.style = WmLoadingButton.Companion.Style.Blue
        }

        // Kept until the mode sheet is opened, where it becomes the sheet title.
        scopeSmartTips = value.getString("scope_smart_tips_mobile")

        // type
        setupProxyTypeList(value.get("type_list"))

        // scope
        setupModeDataList(value)

        // Header
        bindHeader(value)

        // 状态
        parseStatusList(value)
    }

    /**
     * The binding is created here before anything else reads it. Each watcher gets this view as
     * its argument.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = NetworkProxySettingBinding.bind(this)
        binding.ipInput.addContentTextWatcher(ProxyIpInputWatcher(this))
        binding.portInput.addContentTextWatcher(ProxyPortInputWatcher(this))
        binding.usernameInput.addContentTextWatcher(ProxyUsernameInputWatcher(this))
        binding.passwordInput.addContentTextWatcher(ProxyPasswordInputWatcher(this))

        binding.apply {
            // The settingGroup Group makes these referenced views follow the group's visibility
            // together.
            settingGroup.setReferencedIds(
                intArrayOf(
                    R.id.layoutProxyType,

                    R.id.subTitleLabSetting,
                    R.id.layoutProxyProtocolType,

                    R.id.proxyInputIp,
                    R.id.proxyInputPort,
                    R.id.proxyInputUsername,
                    R.id.proxyInputPassword,

                    R.id.openProxyBtn
                )
            )

            // The click does no local work and only passes the action id to the view model.
            openProxyButton.setOnClickListener { this@NetworkProxyView.getViewModel().handle(495128366) }

            // 类型选择
            binding.proxyType.root.setOnClickListener {
                // Does nothing if the type list has not been built yet.
                showTypeListActionSheet()
            }

            // 模式选择
            binding.proxyProtocolType.root.setOnClickListener {
                // Does nothing if the mode list has not been built yet.
                showModeListActionSheet()
            }
        }
    }

    /**
     * The enabled state is applied first, then the text is replaced, and then the cursor moves to
     * the end.
     */
    @VMProperty(name = 389321000)
    fun onIPAddressChange(value: Variant.Map) {
        binding.ipInput.apply {
            contentEditText.isEnabled = value.getBoolean("enable")
            setContentText(value.getString("content"))
            setSelection(content.length)
        }
    }

    /**
     * Same pattern as the IP field: enable, set text, then put the cursor at the end.
     */
    @VMProperty(name = 105058550)
    fun onPortChange(value: Variant.Map) {
        binding.portInput.apply {
            contentEditText.isEnabled = value.getBoolean("enable")
            setContentText(value.getString("content"))
            setSelection(content.length)
        }
    }

    /**
     * Same enable, set text, cursor-to-end pattern for the username.
     */
    @VMProperty(name = 447514405)
    fun onUsernameChange(value: Variant.Map) {
        binding.usernameInput.apply {
            contentEditText.isEnabled = value.getBoolean("enable")
            setContentText(value.getString("content"))
            setSelection(content.length)
        }
    }

    /**
     * Same pattern for the password, which keeps its masked input type.
     */
    @VMProperty(name = 447013652)
    fun onPasswordChange(value: Variant.Map) {
        binding.passwordInput.apply {
            contentEditText.isEnabled = value.getBoolean("enable")
            setContentText(value.getString("content"))
            setSelection(content.length)
        }
    }

    /**
     * Drives the open button and whether the two selector rows may be used. The button turns Red
     * only when can_choose and loading are both false. So can_choose=false with loading=true stays
     * Blue, and can_choose=true is always Blue.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @VMProperty(name = 376702491)
    fun onOpenProxyActionChange(value: Variant.Map) {
        value.getBoolean("enable").let {
            value.getBoolean("loading").let { loading ->
                LoggerHolder.log(6, LogTag.DEFAULT.name, "value: $value", null, "unknown_file", "unknown_method", 0)

                binding.openProxyButton.apply {
                    isEnabled = it
                    style =
                        if (value.getBoolean("can_choose").not() && loading.not()) {
                            WmLoadingButton.Companion.Style.Red
                        } else {
                            WmLoadingButton.Companion.Style.Blue
                        }
                    title = value.getString("title")
                    // The spinner follows "loading", which also affects the colour choice above.
                    this.loading = loading
                }

                // 是否可有效选择
                binding.apply {
                    // Android does not fire click listeners on disabled views, so this also blocks
                    // the action sheets opened from these rows.
                    proxyProtocolType.root.isEnabled = value.getBoolean("can_choose")
                    proxyType.root.isEnabled = value.getBoolean("can_choose")

                    // A selectable row gets wm_k9 and the normal arrow, and a blocked row gets
                    // wm_k7 and the pressed arrow.
                    findViewById<TextView>(R.id.tvSettingNetworkProxyText).let { textView ->
                        if (value.getBoolean("can_choose")) {
                            textView!!.setTextColor(context.getColorCompat(R.color.wm_k9))
                            textView!!.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                context.getDrawable(R.drawable.wm_icon_right_arrow_normal),
                                null
                            )
                        } else {
                            textView!!.setTextColor(context.getColorCompat(R.color.wm_k7))
                            textView!!.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                context.getDrawable(R.drawable.wm_icon_right_arrow_pressed),
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a fixed id that tells the MVVM layer which view model to bind.
     */
    override val viewModelType: Int get() {
        return 901996226
    }

    /**
     * Updates the scope row's text and enabled state and stores the integer "content" in
     * scopeType.
     */
    @VMProperty(name = 608273436)
    fun onScopeChange(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, value.toString(), null, "unknown_file", "unknown_method", 0)
        binding.proxyProtocolType.networkProxyText.apply {
            isEnabled = value.getBoolean("enable")
            text = value.getString("text")
        }
        scopeType = value.getInt("content")
    }

    /**
     * Builds the type list only when the variant's type code is 6. Otherwise the field keeps its
     * previous value, which is null before the first build.
     */
    private fun setupProxyTypeList(value: Variant) {
        if (value.type() == 6) {
            val list = arrayListOf<ProxyTypeData>()
            value.asList().forEachIndexed { index, it ->
                it.asMap().let {
                    // Each entry stores its position, so the third entry of type_list gets 2 and
                    // matches the index the view model later selects.
                    list.add(ProxyTypeData(it.getString("type_desc"), index))
                }
            }
            proxyTypeDataList = ProxyTypeDataList(list)
        }
    }

    /**
     * Shows the title of the entry at the given index when the list exists and the index is below
     * its size. Otherwise it logs whether the list was built; with 3 entries, an index of 3 is
     * logged.
     */
    @VMProperty(name = 988950373)
    fun onSelectedProxyTypeIndexChange(value: Int) {
        proxyTypeDataList?.let { manager ->
            if (value < manager.data.size) {
                binding.proxyType.networkProxyText.text = manager.data[value].title
                // The early return skips the log below on the valid path.
                return
            }
        }
        LoggerHolder.log(
            1,
            LogTag.DEFAULT.name,
            "illegal operation: init: ${proxyTypeDataList != null}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
    }

    /**
     * An empty text sets the status view to GONE so it takes no space, and any other text shows
     * it.
     */
    @VMProperty(name = 135839524)
    fun onStatusChange(value: Variant.Map) {
        val status = value.getString("text")
        if (status.isNotEmpty()) {
            binding.statusText.isVisible = true
            binding.statusText.text = status
        } else {
            binding.statusText.isGone = true
        }
    }

    /**
     * Walks status_list and reads the desc of each entry.
     */
    private fun parseStatusList(value: Variant.Map) {
        value.get("status_list").asList().map {
            it.let {
                it.getString("desc")
            }
        }
    }

    /**
     * 解析 ActionSheet 到本地
     */
    private fun setupModeDataList(binder: Variant.Map) {
        // Holds two fixed entries: scope_all with value 0 and scope_smart with value 2, in that
        // order.
        modeDataList = ModeDataList(
            listOf(
                ModeData(binder.getString("scope_all"), 0),
                ModeData(binder.getString("scope_smart"), 2),
            )
        )
    }

    /**
     * Sets the header title and colour, and adds a back image that finishes the hosting activity.
     */
    private fun bindHeader(value: Variant.Map) {
        binding.headerView.apply {
            setMiddleText(value.getString("title"))
            setMiddleTextColor(context.getColorCompat(R.color.wm_proxy_title_color))
            setLeftOnlyImage(com.tencent.wemeet.module.base.R.drawable.wm_back_normal, true)
            setLeftClickListener { this@NetworkProxyView.getActivity().finish() }
            setRightTextImage(0)
        }
    }

    /**
     * 显示代理模式选择面板
     */
    private fun showModeListActionSheet() {
        // Does nothing if the mode list is null or the sheet returned is not an ActionSheet,
        // because the safe cast then yields null. Otherwise it adds one button per entry in list
        // order, each with a listener holding that entry, then adds a cancel button and animates
        // the sheet in.
        modeDataList?.run {
            (ActionSheetManager.getPlainForView(this@NetworkProxyView) as? ActionSheet)?.apply {
                scopeSmartTips?.let {
                    setMainTitle(it)
                }
                this@run.data.forEach { callback ->
                    addButton(callback.title, 0, 0, 0, ModeItemClickListener(this@NetworkProxyView, callback))
                }
                // Here this is the ActionSheet itself, so the listener receives the sheet it
                // belongs to.
                setOnButtonClickListener(ModeCancelClickListener(this))
                addCancelButton(com.tencent.wemeet.module.base.R.string.wm_cancel)
                showAnimated()
            }
        }
    }

    /**
     * 显示代理类型选择面板
     */
    private fun showTypeListActionSheet() {
        // Builds the same kind of sheet as the mode selector, but from the type list and without a
        // main title.
        proxyTypeDataList?.run {
            (ActionSheetManager.getPlainForView(this@NetworkProxyView) as? ActionSheet)?.apply {
                this@run.data.forEach { callback ->
                    addButton(callback.title, 0, 0, 0, TypeItemClickListener(this@NetworkProxyView, callback))
                }
                setOnButtonClickListener(TypeCancelClickListener(this))
                addCancelButton(com.tencent.wemeet.module.base.R.string.wm_cancel)
                showAnimated()
            }
        }
    }

    /**
     * The view model triggers this to restart the app through ProcessInfoProvider, using this
     * view's context.
     */
    @VMProperty(name = 256018701)
    fun confirmRestart() {
        ProcessInfoProvider.restartApp(context)
    }
}
