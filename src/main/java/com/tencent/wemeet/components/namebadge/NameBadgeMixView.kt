/*
 * Shows a vertical badge made of icons, an introduction line and a name badge, driven by a map
 * that the view model sends to onUpdateUi. Inputs such as window size, full-screen state, video
 * item level, user info and introduction clicks are sent to the view model as numbered actions
 * through getViewModel().handle, and this view does not change its own children on those calls.
 * Each onUpdateUi call reads flags and an item list and sets the visibility and content of every
 * child. It also reports the independent name badge state to an optional callback. That callback
 * is held until it is cleared or the view model detaches.
 */
package com.tencent.wemeet.components.namebadge

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.tencent.wemeet.components.namebadge.binding.NameBadgeMixBinding
import com.tencent.wemeet.components.namebadge.style.NameBadgeStyleParser
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.doOnAttach
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.view.setVisible

/**
 * 合流的 NameBadgeView 组件
 */
class NameBadgeMixView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle), MVVMView<StatefulViewModel> {

    /**
     * Gets a map with "is_show" on every onUpdateUi call while it is set, plus "user_info" when
     * the update carried one.
     */
    interface IndependentNameBadgeCallback {
        fun onResult(result: Variant.Map)
    }

    /**
     * Stays null until setIndependentNameBadgeCallback is called, and is reset by
     * clearIndependentNameBadgeCallback or onViewModelDetached.
     */
    private var independentNameBadgeCallback: IndependentNameBadgeCallback? = null
    private val binding: NameBadgeMixBinding = NameBadgeMixBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = LinearLayoutCompat.VERTICAL
        // A click on the introduction badge is sent to the view model as action 190277 with no
        // data.
        binding.introductionNameBadge.setOnThrottleClickListener {
            getViewModel().handle(190277)
        }
    }

    fun setIndependentNameBadgeCallback(callback: IndependentNameBadgeCallback) {
        this.independentNameBadgeCallback = callback
    }

    fun clearIndependentNameBadgeCallback() {
        this.independentNameBadgeCallback = null
    }

    /**
     * Fixed type id that this view reports to the MVVM framework.
     */
    override val viewModelType: Int get() {
        return 284
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // After detachment no callback is held, so a caller that attaches again must register its
        // callback again.
        independentNameBadgeCallback = null
    }

    /**
     * These setters pass their argument on unchanged, each under its own action id.
     */
    fun setWindowSize(data: Variant.Map) {
        getViewModel().handle(172676, data)
    }
    
    fun setIsFullScreen(data: Variant) {
        getViewModel().handle(597849, data)
    }
    
    fun setVideoItemLevel(data: Variant) {
        getViewModel().handle(967405, data)
    }

    @VMProperty(name = 286238)
    fun onUpdateUi(value: Variant.Map) {
        value.copy().let { data ->

            val showIndependentNameBadge = getBoolean(
                data,
                "NameBadgeMixUpdateUiFields_kBooleanShowIndependentNameBadge"
            )

            // Missing keys read as false or as an empty string through the companion helpers, so
            // an absent flag hides whatever depends on it.
            val showNameBadge = getBoolean(
                data,
                "NameBadgeMixUpdateUiFields_kBooleanShowNameBadge"
            )
            val useSmallIcons = getBoolean(
                data,
                "NameBadgeMixUpdateUiFields_kBooleanUseSmallIcons"
            )
            val nickname = getString(
                data,
                "NameBadgeMixUpdateUiFields_kStringNickname"
            )
            // 简介
            val introduction = getString(
                data,
                "NameBadgeMixUpdateUiFields_kStringIntroduction"
            )
            // 同声传译语言
            val simLanguage = getString(
                data,
                "NameBadgeMixUpdateUiFields_kStringSimLanguage"
            )

            // userInfo
            val userInfo = getMap(data, "user_info")
            // Only this copy gets nickname, sim_language and use_small_icons, and only inside the
            // icons branch. The name badge and the callback receive the same copy, so they see
            // those fields only when "icons" is in the item list.
            val copyUserInfo = userInfo?.copy()

            // itemList
            var showIcons = false
            var showIntroduction = false
            var showNameBadgeItem = false
            // Each string in the item list switches on one section, and unknown strings are
            // ignored. With no list, all three sections are hidden, but the callback still fires
            // with is_show false.
            val items = if (data.has("NameBadgeMixUpdateUiFields_kStringItemList")) {
                data["NameBadgeMixUpdateUiFields_kStringItemList"].asList()
            } else {
                emptyList()
            }
            items.forEach {
                val key = it.asString()
                when (key) {
                    "icons" -> {
                        showIcons = true
                    }
                    "introduction" -> {
                        showIntroduction = true
                    }
                    "name_badge" -> {
                        showNameBadgeItem = true
                    }
                }
            }

            // set icons
            if (showIcons) {
                // showNameBadge picks which icons view is used: true shows iconsView, false shows
                // oldOrderIconsView, and the other one is hidden.
                if (showNameBadge) {
                    binding.iconsView.setVisible(true)
                    binding.oldOrderIconsView.setVisible(false)
                } else {
                    binding.iconsView.setVisible(false)
                    binding.oldOrderIconsView.setVisible(true)
                }
                // copy userInfo 用来设置 icon

                copyUserInfo?.set("nickname", nickname)
                // An empty simLanguage leaves any sim_language already in user_info as it is.
                if (simLanguage.isNotEmpty()) {
                    copyUserInfo?.set("sim_language", simLanguage)
                }
                copyUserInfo?.set("use_small_icons", useSmallIcons)

                // Styles and user binding happen only when icons_display_style is present. Without
                // it the chosen icons view is made visible but keeps the content from the previous
                // bind.
                if (data.has("icons_display_style")) {
                    val parsedStyle = NameBadgeStyleParser.parseItemStyle(
                        data.getMap("icons_display_style")
                    )
                    // 1. 背景样式
                    parsedStyle.backgroundStyle?.let {
                        if (showNameBadge) {
                            binding.iconsView.setBackgroundStyle(it)
                        } else {
                            binding.oldOrderIconsView.setBackgroundStyle(it)
                        }
                    }
                    // 2. 昵称颜色设置
                    val color = Color.parseColor(parsedStyle.textColor)
                    if (showNameBadge) {
                        binding.iconsView.setTextColor(color)
                        copyUserInfo?.apply {
                            binding.iconsView.bindUser(this)
                        }
                    } else {
                        binding.oldOrderIconsView.setTextColor(color)
                        copyUserInfo?.apply {
                            binding.oldOrderIconsView.bindUserInfo(this)
                        }
                    }
                }
            } else {
                binding.iconsView.setVisible(false)
                binding.oldOrderIconsView.setVisible(false)
            }

            // set introduction
            if (showIntroduction) {
                binding.introductionNameBadge.setVisible(true)
                binding.introductionNameBadge.setText(introduction)
                // Without introduction_display_style, the badge keeps whatever style it last
                // received.
                val introductionStyle = if (data.has("introduction_display_style")) {
                    data["introduction_display_style"].asMap()
                } else {
                    null
                }
                if (introductionStyle != null) {
                    binding.introductionNameBadge.setStyle(
                        NameBadgeStyleParser.parseItemStyle(
                            introductionStyle
                        )
                    )
                }
            } else {
                binding.introductionNameBadge.setVisible(false)
            }

            // set name badge
            if (showNameBadgeItem && !showIndependentNameBadge) {
                binding.nameBadge.setVisible(true)
                // A missing user_info shows the badge but leaves its previous user info in place.
                if (copyUserInfo != null) {
                    binding.nameBadge.setUserInfo(copyUserInfo)
                }
            } else {
                binding.nameBadge.setVisible(false)
            }
            // 独立显示的 nameBadge 状态回调
            independentNameBadgeCallback?.let {
                // is_show is true only when both the independent flag and the "name_badge" item
                // are set.
                it.onResult(Variant.newMap().apply {
                    set("is_show", showIndependentNameBadge && showNameBadgeItem)
                    if (copyUserInfo != null) {
                        set("user_info", copyUserInfo)
                    }
                })
            }
        }

    }

    // 设置 userInfo
    fun setUserInfo(userInfo: Variant.Map) {
        // The copied map is handed to the view model under action 589163 inside doOnAttach, not
        // directly.
        userInfo.copy().let { userInfo ->
            this.doOnAttach {
                getViewModel().handle(
                    589163,
                    userInfo
                )
            }
        }
    }

    companion object {
        /**
         * The three helpers return "", false or null for an absent key and use the typed getter
         * otherwise.
         */
        private fun getString(props: Variant.Map, key: String): String {
            return if (props.has(key)) {
                props.getString(key)
            } else {
                ""
            }
        }

        private fun getBoolean(props: Variant.Map, key: String): Boolean {
            return if (props.has(key)) {
                props.getBoolean(key)
            } else {
                false
            }
        }

        private fun getMap(
            props: Variant.Map,
            key: String,
        ): Variant.Map? {
            return if (props.has(key)) {
                props.getMap(key)
            } else {
                null
            }
        }
    }
}
