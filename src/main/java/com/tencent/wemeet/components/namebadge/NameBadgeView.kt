/*
 * Shows one of three name badge layouts, based on UI data pushed in by a view model, and sends
 * clicks and meeting or user info back as numbered handle calls. onUpdateUi reads the incoming map
 * and hides the whole view when display is not requested. Otherwise it hides all three layouts,
 * shows the one matching style_structure_type, and fills that layout's nickname and introduction.
 * It then applies the style parsed from style_content and wires both of the layout's items to send
 * a refresh. Meeting info set before a view model is attached is cached and sent once attachment
 * happens.
 */
package com.tencent.wemeet.components.namebadge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.tencent.wemeet.components.namebadge.binding.NameBadgeBinding
import com.tencent.wemeet.components.namebadge.style.NameBadgeStyleParser
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.view.setVisible

class NameBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    override val viewModelType: Int get() = 283
    /**
     * This is null when style_content is absent and 0 when the map lacks the type key, so in both
     * cases no branch below matches and every layout stays hidden.
     */
    private var styleStructureType: Int? = null

    private val binding = NameBadgeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This is kept so the info can be sent in onViewModelAttached when it was set before any view
     * model existed.
     */
    private var selfMeetingInfo: Variant.Map? = null

    @SuppressLint("ResourceType")
    @VMProperty(name = 321401)
    fun onUpdateUi(newValue: Variant.Map) {
        // Each helper checks has() first, so a missing key yields false, null, 0 or an empty
        // string instead of reading an absent entry.
        fun Variant.Map.getBooleanOrFalse(key: String): Boolean = if (has(key)) getBoolean(key) else false
        fun Variant.Map.getMapOrNull(key: String): Variant.Map? = if (has(key)) getMap(key) else null
        fun Variant.Map.getIntOrZero(key: String): Int = if (has(key)) getInt(key) else 0
        fun Variant.Map.getStringOrEmpty(key: String): String = if (has(key)) getString(key) else ""

        val data = newValue.copy()
        // A map without this flag counts as false, so the whole view is hidden.
        val needShow = data.getBooleanOrFalse("NameBadgeItemUpdateUiFields_kBooleanNeedShow")
        if (needShow) {
            this.setVisible(true)

            val styleContent = data.getMapOrNull("style_content")
            val nickName = data.getStringOrEmpty("NameBadgeItemUpdateUiFields_kStringNickname")
            val introduction = data.getStringOrEmpty("NameBadgeItemUpdateUiFields_kStringIntroduction")

            // For example, style_content {style_structure_type: 2} gives 2 and shows
            // structureTwoBadge, while a type of 4 matches no branch and leaves all three hidden.
            styleStructureType = styleContent?.getIntOrZero("style_structure_type")
            // All structures are hidden first, then only the chosen structure is made visible here.
            this.binding.structureOneBadge.setVisible(false)
            this.binding.structureTwoBadge.setVisible(false)
            this.binding.structureThreeBadge.setVisible(false)
            when (styleStructureType) {
                1 -> {
                    this.binding.structureOneBadge.setVisible(true)
                    this.applyNameAndIntroduction(
                        this.binding.structureOneBadge,
                        nickName,
                        introduction
                    )
                    // The !! cannot throw in this branch, because a type of 1 can only come from a
                    // non-null styleContent.
                    this.binding.structureOneBadge.setNameBadgeStyle(
                        NameBadgeStyleParser.parseStructureStyle(styleContent!!)
                    )

                    // A tap on either the main item or the secondary item sends the same refresh
                    // event, and the listeners are set again on every update.
                    this.binding.structureOneBadge.binding.mainItem.setOnThrottleClickListener {
                        dispatchRefresh()
                    }
                    this.binding.structureOneBadge.binding.secondaryItem.setOnThrottleClickListener {
                        dispatchRefresh()
                    }
                }

                2 -> {
                    this.binding.structureTwoBadge.setVisible(true)
                    this.applyNameAndIntroduction(
                        this.binding.structureTwoBadge,
                        nickName,
                        introduction
                    )
                    this.binding.structureTwoBadge.setNameBadgeStyle(
                        NameBadgeStyleParser.parseStructureStyle(styleContent!!)
                    )

                    this.binding.structureTwoBadge.binding.mainItem.setOnThrottleClickListener {
                        dispatchRefresh()
                    }
                    this.binding.structureTwoBadge.binding.secondaryItem.setOnThrottleClickListener {
                        dispatchRefresh()
                    }
                }

                3 -> {
                    this.binding.structureThreeBadge.setVisible(true)
                    this.applyNameAndIntroduction(
                        this.binding.structureThreeBadge,
                        nickName,
                        introduction
                    )
                    this.binding.structureThreeBadge.setNameBadgeStyle(
                        NameBadgeStyleParser.parseStructureStyle(styleContent!!)
                    )

                    this.binding.structureThreeBadge.binding.mainItem.setOnThrottleClickListener {
                        dispatchRefresh()
                    }
                    this.binding.structureThreeBadge.binding.secondaryItem.setOnThrottleClickListener {
                        dispatchRefresh()
                    }
                }
                // 其他类型不处理
            }
        } else {
            // Only this outer view is hidden, so each inner layout keeps the visibility and
            // content it had from the last shown update.
            this.setVisible(false)
        }
    }

    /**
     * The explicit super<MVVMView> qualifier runs the interface's attach handling, and only after
     * that is the cached meeting info sent.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super<MVVMView>.onViewModelAttached(vm)
        selfMeetingInfo?.let {
            getViewModel().handle(228512, it)
        }
    }

    /**
     * A copy is stored, and it is sent at once only if a view model is attached. Otherwise sending
     * waits for onViewModelAttached, so either call order delivers the info.
     */
    fun setSelfMeetingInfo(meetingInfo: Variant.Map) {
        this.selfMeetingInfo = meetingInfo.copy()
        if (isViewModelAttached()) {
            getViewModel().handle(
                228512,
                meetingInfo
            )
        }
    }

    /**
     * Unlike setSelfMeetingInfo, there is no attachment check or caching here. The event without a
     * payload is sent before the one carrying userInfo.
     */
    fun setUserInfo(userInfo: Variant.Map) {
        getViewModel().handle(582832)
        getViewModel().handle(262528, userInfo)
    }

    /**
     * This is shared by every item click listener that onUpdateUi sets, and it carries no payload.
     */
    private fun dispatchRefresh() {
        getViewModel().handle(1028395)
    }

    private fun applyNameAndIntroduction(
        view: BaseNameBadgeView?,
        nickName: String,
        introduction: String
    ) {
        // A null view is ignored, so neither text is set.
        if (view == null) return
        view.setNickName(nickName)
        view.setIntroduction(introduction)
    }
}
