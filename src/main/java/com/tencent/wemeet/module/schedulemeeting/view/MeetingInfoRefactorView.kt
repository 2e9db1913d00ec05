/*
 * Shows the details of one scheduled meeting and keeps them in step with a stateful view model
 * through the MVVM view-group contract. onFinishInflate reads the launching intent and wires the
 * click handlers. onViewModelAttached asks the model for the meeting, and onStateChange stores the
 * returned meeting item and runs the bind and update helpers that fill the header, times, period
 * row, labels, subject, location and passwords. The @VMProperty methods take single UI updates
 * (captions, PSTN numbers, tips, action sheets, moves to the modify screen), and
 * onChildViewsChanged puts extension views where the placeholder stubs were. User actions go back
 * as integer-coded viewModel.handle calls, and flags set from intents or bound items (fromEmail,
 * fromPeriodMeetingList, showModifyInstancePeriod, showWeChatCardViewMode) steer later branches.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.tencent.wemeet.ktextensions.OnThrottleClickListener
import com.tencent.wemeet.ktextensions.clearAllCompoundDrawables
import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.activity.ScheduleActivity
import com.tencent.wemeet.module.schedulemeeting.databinding.MeetingDetailBinding
import com.tencent.wemeet.module.schedulemeeting.databinding.MeetingInfoBinding
import com.tencent.wemeet.module.schedulemeeting.databinding.MeetingPstnBinding
import com.tencent.wemeet.module.schedulemeeting.binding.MeetingStubBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewTreeAttachOrder
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.applyPropertiesToViews
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.LocaleManager
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.meeting.premeeting.home.Constant
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.FontAssetPaths
import com.tencent.wemeet.sdk.util.constant.ViewDefineConstant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.indexOfViewId
import com.tencent.wemeet.sdk.view.setMarginTop
import com.tencent.wemeet.sdk.view.visible

import kotlin.properties.Delegates

import com.tencent.wemeet.module.base.R as BaseR

/**
 * Inflates its own layout with itself as parent while infoBinding is initialized, so every child
 * binding below can be used as soon as construction ends.
 */
@WemeetModule(name = "schedule_meeting")
class MeetingInfoRefactorView constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs), View.OnClickListener, MVVMViewGroup<MeetingInfoRefactorView> {
    /**
     * Starts at -1 and is replaced from the intent, from applyBundle or from each bound item;
     * fetchMeetingInfo sends whatever value it holds at that moment, -1 included.
     */
    private var meetingId: Long by Delegates.observable(-1L) { _, _, _ -> }

    /** 页面异常状态的标志 */
    private var errorLayoutVisible: Boolean by Delegates.observable(false) { _, _, newValue ->
        infoBinding.containerBasicInfo.visible = !newValue
    }

    /** pstn 中昵称显示 */
    private var nickname: String? = null

    /**
     * Set only when an action-2 state arrives with state 1; a later action-2 state 2 reads it to
     * show the success toast and refetch, then clears it, so a state 2 without a prior state 1
     * does nothing.
     */
    private var cancelMeetingSucc = false

    /** 是否来源于邮件 - 会议号方式进入 */
    private var fromEmail = false

    /** 是否来源于邮件 - 会议json信息方式进入 */
    private var fromEmailWithMeetingItem = false

    // 是否有上传附件的权限
    private var hasUploadPermission = false

    /** 接收到带进来的邮件列表 */
    private var receivers: List<String>? = null

    /** 是否来源于周期会议列表页面 */
    private var fromPeriodMeetingList = false

    /** 是否来源于查看会议下某次会议的入口 */
    private var showModifyInstancePeriod = false

    /** 是否查看会议下某次会议 参数缓存 表示属于查看会议下某次会议发送了异常参数,需要修正 */
    private var showModifyInstancePeriodCache = false

    /** 是否企业微信私聊会议 */
    private var isPrivateWework = false
    /**
     * Half of topLayout's top edge, recomputed on every layout of topLayout and zero before the
     * first one. Example: top 200 px gives 100 px, so a scroll of 50 px paints the header halfway
     * from transparent to white.
     */
    private var scrollThreshold: Float = 0f

    /** 是否已展示微信私聊轻量页 */
    private var showWeChatCardViewMode = false

    /** 是否有会议码 */
    private var hasMeetingCode = false

    /** 滚动的距离 */
    private var scrollY: Int = 0

    /** 是否来自日程页面 */
    private var fromScheduleActivity = false

    /** 会议Item内容 */
    private lateinit var meetingItem: Variant.Map


    /**
     * Filled only when a specific period instance is bound; onUiDataUpdate reuses it so that later
     * caption updates don't overwrite the invite text on the join button.
     */
    private var enterButtonText = ""
    /**
     * Header title from the latest onUiDataUpdate.
     */
    private var title = ""
    /**
     * Plain subject without spans, kept so that the title can be rebuilt from the full text
     * whenever the attachment icon is toggled.
     */
    private var meetingSubject = ""


    /**
     * The inflated layout becomes this view's children at once; the other bindings below are taken
     * from it.
     */
    private val infoBinding: MeetingInfoBinding =
        MeetingInfoBinding.inflate(LayoutInflater.from(context), this)

    private val detailInfoBinding: MeetingDetailBinding = infoBinding.containerMeetingDetailInfo
    /**
     * Both this binding and containerStubBinding are bound to the same llDynViewContainer, so the
     * PSTN rows and the stub placeholders sit in one container, where replaceStubView searches for
     * stub ids.
     */
    private val pstnInfoBinding: MeetingPstnBinding = MeetingPstnBinding.bind(infoBinding.llDynViewContainer)
    private val containerStubBinding: MeetingStubBinding = MeetingStubBinding.bind(infoBinding.llDynViewContainer)

    /**
     * Holds only the footer join button, but each visibility and enabled change goes through this
     * list, so any button added here gets the same treatment.
     */
    private val mEnterRoomButtons = arrayListOf<LinearLayoutCompat>(infoBinding.footerView.joinMeetingLayout)
    /**
     * Join button captions, rewritten by bindPeriodAndDetail and onUiDataUpdate.
     */
    private val mEnterRoomTextView = arrayListOf<TextView>(infoBinding.footerView.joinText)

    /**
     * Made on the first scroll event, since only updateHeaderBackground uses it.
     */
    private val evaluator by lazy { ArgbEvaluator() }

    /** The single layout listener that keeps the title ellipsis in sync. */
    private var subjectLayoutListener: View.OnLayoutChangeListener? = null

    /**
     * Removes the listener stored by the previous call before adding a new one that captures show,
     * so the title has one such listener at a time. It then calls updateSubjectEllipsis after
     * every layout of the title with the latest show value.
     */
    private fun setSubjectEllipsisListener(show: Boolean) {
        subjectLayoutListener?.let { detailInfoBinding.tvMeetingTitle.removeOnLayoutChangeListener(it) }
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateSubjectEllipsis(show) }
        subjectLayoutListener = listener
        detailInfoBinding.tvMeetingTitle.addOnLayoutChangeListener(listener)
    }

    companion object

    // 图标与文字垂直居中的 ImageSpan
    class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        /**
         * Used below API 29, where ImageSpan.ALIGN_CENTER is not available. It centers the
         * drawable on the middle of the line's ascent and descent. Example: baseline y 100, ascent
         * -30, descent 10 gives centerY 180, half 90; a drawable 20 px high is drawn from 80 to
         * 100, centered on 90.
         */
        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val drawable = drawable // 获取图标Drawable
            val fm: Paint.FontMetricsInt = paint.fontMetricsInt // 获取字符的度量信息
            // Sum of the ascent line and the descent line, which is twice the vertical center; it
            // is halved on the next line.
            val centerY = y + fm.descent + y + fm.ascent
            val height: Int =
                centerY / 2 - drawable.bounds.bottom / 2 // 计算图标的中心点位置
            // Save and restore keep the translation from shifting text drawn after the icon.
            canvas.save() // 保存画布状态
            canvas.translate(x, height.toFloat()) // 平移画布到图标的位置
            drawable.draw(canvas) // 绘制图标
            canvas.restore() // 恢复画布状态
        }
    }

    override val attachOrder: ViewTreeAttachOrder
        get() = ViewTreeAttachOrder.ChildFirst

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(592849199)

    /**
     * Location text is hidden when empty. Both passwords are written unconditionally, and their
     * rows are shown or hidden separately by onPasswordVisibilityUpdate, onPsthUpdate and
     * onPstnPasswordVisibleUpdate.
     */
    private fun bindLocationAndPassword(meetingItem: Variant.Map) {
        // 显示线下会议地址
        pstnInfoBinding.locationText.text = meetingItem.getString("location")
        pstnInfoBinding.locationText.visible = meetingItem.getString("location").isNotEmpty()

        // 显示会议密码
        pstnInfoBinding.psswordText.text = meetingItem.getString("password")

        // 显示电话入会密码
        pstnInfoBinding.pstnPasswordText.text = meetingItem.getString("meeting_pstn_password")
    }

    /**
     * Fills the period row, join button visibility, meeting code, sponsor, creator, labels and
     * subject in that order. The labels and llPeriodInfo visibility have to be settled before
     * buildSubjectWithIcon runs, because marginSpanSize reads both to size the title indent.
     */
    private fun bindPeriodAndDetail(meetingItem: Variant.Map) {
        // 周期会议详情
        val shouldShowPeriodInfo = meetingItem.getBoolean("should_show_period_info")
        // With period info, the row gets a right arrow and the rule and detail texts. For a
        // specific instance, the arrow and click are removed and the join captions switch to
        // invite_button_text.
        if (shouldShowPeriodInfo) {
            detailInfoBinding.llPeriodInfo.visibility = View.VISIBLE
            detailInfoBinding.tvMeetingLabel.visible = false
            detailInfoBinding.tvMeeintoutside.visible = false
            detailInfoBinding.tvPaymentLabel.visible = false
            detailInfoBinding.tvPeriodMeetingDetailText.setRightCompoundDrawablesWithIntrinsicBounds(
                R.drawable.wm_ic_arrow_right
            )

            detailInfoBinding.tvPriodRule.apply {
                text = meetingItem.getString("recurring_rule_text")
            }
            detailInfoBinding.tvPeriodMeetingDetailText.apply {
                text = meetingItem.getString("period_meeting_detail_text")
            }
            val isSpecificPeriod = meetingItem.getBoolean("is_specific_period")
            if (isSpecificPeriod) {
                // Nothing in this class sets this back to false, so once an instance item has been
                // bound, updateHeader and onUiDataUpdate keep using the instance layout for the
                // life of the view.
                showModifyInstancePeriod = true
                enterButtonText = meetingItem.getString("invite_button_text")
                detailInfoBinding.tvPeriodMeetingDetailText.clearAllCompoundDrawables()
                // Changes only the right padding, which the removed arrow had used; the other
                // three sides are kept.
                detailInfoBinding.tvPeriodMeetingDetailText.setPadding(
                    detailInfoBinding.tvPeriodMeetingDetailText.paddingLeft,
                    detailInfoBinding.tvPeriodMeetingDetailText.paddingTop,
                    DensityUtil.dp2px(R.dimen.wm_uikit_dimen_3),
                    detailInfoBinding.tvPeriodMeetingDetailText.paddingBottom
                )
                detailInfoBinding.llPeriodInfo.isClickable = false
                mEnterRoomTextView.forEach {
                    it.text = enterButtonText
                }
            } else {
                detailInfoBinding.llPeriodInfo.isClickable = true
            }
        } else {
            detailInfoBinding.llPeriodInfo.visibility = View.GONE
        }

        // 决定入会按钮是否短暂不显示
        val hideForChooseRoom = meetingItem.getBoolean("enter_meeting_button_hidden")
        // In onStateChange this runs after updateTimeInfo, whose default branch makes the buttons
        // visible, so a true enter_meeting_button_hidden still hides them.
        mEnterRoomButtons.forEach {
            it.visible = !hideForChooseRoom
        }

        // 会议码和 qr code操作区域展示
        detailInfoBinding.llMeetingCode.visible = true
        detailInfoBinding.tvFormattedMeetingCode.text = meetingItem.getString("formatted_meeting_code")
        // hasMeetingCode comes from the last onUiDataUpdate and is false before one arrives, so a
        // code that arrives later shows only on the next bound item.
        detailInfoBinding.ivQrCode.visible = hasMeetingCode

        // 刷新赞助者信息
        if (meetingItem.has("meeting_info_sponsor_text") && meetingItem.getString("meeting_info_sponsor_text").isNotEmpty()) {
            detailInfoBinding.wmCloudSponsorLayout.visible = true
            detailInfoBinding.tvQwHeader.visible = false
            detailInfoBinding.tvTitle.text =
                if (meetingItem.has("meeting_info_sponsor_text")) meetingItem.getString("meeting_info_sponsor_text") else ""
            detailInfoBinding.tvSubTitle.text =
                if (meetingItem.has("meeting_info_sponsor_title")) meetingItem.getString("meeting_info_sponsor_title") else ""
        } else {
            detailInfoBinding.wmCloudSponsorLayout.visible = false
            detailInfoBinding.tvQwHeader.visible = true
        }
        // 主持人信息
        detailInfoBinding.usernameHeader.text = meetingItem.getString("meeting_creator_desc")
        detailInfoBinding.avatarView.setBorderColor(R.color.wm_avatar_border_color)
        // The item must carry meeting_creator_avatar_info; the not-null assertion throws if getMap
        // returns null.
        detailInfoBinding.avatarView.setAvatar(meetingItem.getMap("meeting_creator_avatar_info")!!)
        detailInfoBinding.tvMeetingNickname.text = meetingItem.getString("creator_nickname")

        //  会议安全/类型 信息标签
        setTextOrHide(
            detailInfoBinding.tvMeetingLabel, meetingItem.getString("meeting_type_text")
        )
        setTextOrHide(
            detailInfoBinding.tvMeeintoutside, meetingItem.getString("internal_text")
        )
        setTextOrHide(
            detailInfoBinding.tvPaymentLabel,
            if (meetingItem.has("pay_meeting_text")) meetingItem.getString("pay_meeting_text") else ""
        )

        // 主题展示
        meetingSubject = meetingItem.getString("subject")
        detailInfoBinding.tvMeetingTitle.text = buildSubjectWithIcon(
            meetingItem.getBoolean("attachment_icon_in_subject_visible"), meetingSubject
        )
        // The title may not have a layout yet on the first bind; the listener installed next
        // repeats the check after each layout.
        updateSubjectEllipsis(meetingItem.getBoolean("attachment_icon_in_subject_visible"))
        // The previous listener is replaced each time the item is bound, so only one stays on
        // the title.
        setSubjectEllipsisListener(meetingItem.getBoolean("attachment_icon_in_subject_visible"))
    }

    /**
     * When the attachment icon is shown and the last line is ellipsized, cuts the text so the icon
     * stays on screen. It drops ellipsisCount + 1 characters from the end, appends "..." and a
     * no-break space, and rebuilds with the icon. Example: text of 52 characters with 8 ellipsized
     * keeps the first 43.
     */
    private fun updateSubjectEllipsis(show: Boolean) {
        val l = detailInfoBinding.tvMeetingTitle.layout
        // A null layout (before the first layout pass) or zero lines skips the trim, and the
        // lineCount guard keeps the lineCount - 1 index valid.
        if (l != null && show && l.lineCount > 0 && l.getEllipsisCount(l.lineCount - 1) > 0) {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "Text is ellipsized, getEllipsisCount ${l.getEllipsisCount(l.lineCount - 1)}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // Text is ellipsized, cut off the ellipsized characters so the attachment icon stays visible
            val ellipsizedText = detailInfoBinding.tvMeetingTitle.text.subSequence(
                0,
                detailInfoBinding.tvMeetingTitle.text.length - l.getEllipsisCount(l.lineCount - 1) - 1
            )
            // Copying into a StringBuilder drops the old spans; buildSubjectWithIcon adds a fresh
            // leading margin span and a new icon span.
            detailInfoBinding.tvMeetingTitle.text =
                buildSubjectWithIcon(show, StringBuilder(ellipsizedText).append("...")
                    .append('\u00a0')
                    .toString())
            return
        }
        // In every other case only the layout state is logged and the text is left as it is.
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "l = $l, showAttach = $show, lineCount = ${l?.lineCount ?: 0}, ellipsisCount = ${
                l?.getEllipsisCount(l.lineCount - 1)
            }",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
    }

    /** The last "more" sheet the view model sent; the modify button reopens it. */
    private var moreActions: Variant.Map? = null

    /**
     * Reopens the most recent sheet; does nothing until the view model has sent one.
     */
    internal fun showModifyMeetingActionSheet() {
        moreActions?.let { showModifyMeetingActionSheet(it) }
    }

    /**
     * Stores params for reopening, then builds a plain sheet, or returns if ActionSheetManager
     * gives none for this view. Each item becomes a button that sends its action code with its
     * map; a destructive item gets style 1 and others 0.
     */
    internal fun showModifyMeetingActionSheet(params: Variant.Map) {
        moreActions = params
        val sheet = ActionSheetManager.getPlainForView(this) ?: return
        for (item in params.get("items").asList()) {
            // Each button lambda captures its own copy, and that copy is what the handler gets.
            val map = item.asMap().copy()
            sheet.addButton(
                map.getString("title"),
                0,
                if (getBooleanOrFalse(map, "destructive")) 1 else 0,
                0
            ) { _, _, _ ->
                viewModel.handle(map.getInt("action"), map)
            }
        }
        sheet.setOnButtonClickListener { _, _, _ ->
            sheet.dismissAnimated()
        }
        // The main title is set only for a present, non-empty title.
        if (params.has("title") && params.getString("title").isNotEmpty()) {
            sheet.setMainTitle(params.getString("title"))
        }
        sheet.addCancelButton(BaseR.string.wm_cancel)
        sheet.showAnimated()
    }

    /**
     * Specific instance items get back and more controls only and return before the share text
     * setup. Otherwise the right text is cleared; card view mode hides the right controls, while
     * other items get the share image (0 when share_button_hidden) and the more button. The share
     * text click is throttled to 1000 ms.
     */
    private fun updateHeader(meetingItem: Variant.Map) {
        val header = infoBinding.headerLayout
        if (showModifyInstancePeriod) {
            header.setLeftImage(BaseR.drawable.wm_back_normal, BaseR.string.wm_abt_common_back)
            header.setRightImage(true, BaseR.drawable.wm_icon_more_normal)
            header.setRightImageClickLister {
                viewModel.handle(8)
            }
            return
        }
        header.setRightText("")
        if (showWeChatCardViewMode) {
            header.setRightTvClickVisible(false)
            header.setRightImageVisible(false)
        } else {
            header.setRightTextImage(if (meetingItem.getBoolean("share_button_hidden")) 0 else R.drawable.wm_ic_share)
            header.setRightImage(true, BaseR.drawable.wm_icon_more_normal)
            header.setRightImageClickLister {
                viewModel.handle(8)
            }
        }
        header.setLeftImage(BaseR.drawable.wm_back_normal, BaseR.string.wm_abt_common_back)
        header.setRightTextClickLister(OnThrottleClickListener({
            // Taps that come before the first bound item are ignored, since meetingItem is
            // lateinit.
            if (!::meetingItem.isInitialized) return@OnThrottleClickListener
            sendMeetingItemAction()
        }, 1000))
    }

    /**
     * Runs only for email entry when the bound action is 1, or for entry with a whole meeting item
     * under any action. It sends a copy of the item with the receivers, except in card view mode
     * or private chat, then clears both email flags so it sends at most once per entry.
     */
    private fun sendModifyIfReady(action: Int) {
        if ((fromEmail && action == 1) || fromEmailWithMeetingItem) {
            // Falls back to an empty list when no receivers were delivered.
            val mreceivers = receivers?.toTypedArray()?.asList() ?: arrayListOf()
            val mi = meetingItem.copy()
            // For meeting_type 1 with the cache set by onShowModifyView, the copy is marked as a
            // specific period and the cache is used up.
            if (mi.get("meeting_type").asInt() == 1 && showModifyInstancePeriodCache) {
                mi.set("is_specific_period", true)
                showModifyInstancePeriodCache = false
            }
            mi.set("'is_specific_period", false)
            if (!showWeChatCardViewMode && !isPrivateWework) {
                mi.set("receivers", Variant.ofList(mreceivers))
                viewModel.handle(29, mi)
            }
            fromEmail = false
            fromEmailWithMeetingItem = false
        }
    }

    /**
     * Returns null for a missing key, so the caller can treat missing and empty the same way with
     * isNullOrEmpty.
     */
    private fun getOptionalString(meetingItem: Variant.Map, key: String): String? {
        return if (meetingItem.has(key)) meetingItem.getString(key) else null
    }

    /**
     * First-line indent in pixels for the title, based on the three label texts; zero while the
     * period row is visible. Each label character counts as dimen_14 in Chinese and dimen_7
     * otherwise. Example: Chinese, type label of 2 characters and payment label of 2: 4 × dimen_14
     * + dimen_16 + dimen_10.
     */
    private val marginSpanSize: Int
        get() = if (!detailInfoBinding.llPeriodInfo.visible) {
            (detailInfoBinding.tvMeetingLabel.text.length + detailInfoBinding.tvMeeintoutside.text.length + detailInfoBinding.tvPaymentLabel.text.length) * DensityUtil.dp2px(
                if (LocaleManager.isChineseLanguage()) R.dimen.wm_uikit_dimen_14 else R.dimen.wm_uikit_dimen_7
            ) + (if (detailInfoBinding.tvMeetingLabel.text.isNotEmpty() || detailInfoBinding.tvMeeintoutside.text.isNotEmpty() || detailInfoBinding.tvPaymentLabel.text.isNotEmpty()) {
                // Added once when at least one label has text.
                DensityUtil.dp2px(R.dimen.wm_uikit_dimen_16)
            } else {
                0
            }) + (if (detailInfoBinding.tvMeetingLabel.text.isNotEmpty() && detailInfoBinding.tvMeeintoutside.text.isNotEmpty()) {
                // Extra gap only when both the type and internal labels have text.
                DensityUtil.dpToPx(10.0f)
            } else {
                0
            }) + (if (detailInfoBinding.tvMeetingLabel.text.isNotEmpty() && detailInfoBinding.tvPaymentLabel.text.isNotEmpty()) {
                // Extra gap only when both the type and payment labels have text.
                DensityUtil.dp2px(R.dimen.wm_uikit_dimen_10)
            } else {
                0
            })
        } else {
            0
        }

    /**
     * 返回 [params] 中 [key] 对应的布尔值，没有该 key 时返回 false
     */
    private fun getBooleanOrFalse(params: Variant.Map, key: String): Boolean {
        return if (params.has(key)) params.getBoolean(key) else false
    }

    /**
     * Maps the scroll position onto a color between transparent and white, clamped to the 0 to 1
     * range. Returns without painting if the evaluator's result is not an Int.
     */
    private fun updateHeaderBackground() {
        // 计算滚动的百分比
        val ratio = (scrollY / scrollThreshold).coerceIn(0f, 1f)
        // 使用 ArgbEvaluator 计算颜色
        val color = evaluator.evaluate(
            ratio, Color.TRANSPARENT, Color.WHITE
        ) as? Int ?: return
        infoBinding.topLayout.setBackgroundColor(color)
    }

    /**
     * 更新动态渲染区域View
     * @param childrenItems
     */
    override fun onChildViewsChanged(childrenItems: List<ExtensionViewItem>) {
        // Items are matched to stubIds by position, so the i-th extension view replaces the i-th
        // stub id; the list can hold at most the 14 entries of stubIds, because the index is used
        // directly.
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "items =  ${childrenItems.size}", null, "unknown_file", "unknown_method", 0
        )
        val stubIds = arrayOf(
            R.id.stubHostKey,
            R.id.meetingRoomStub,
            R.id.stubDocs,
            R.id.stubVote,
            R.id.internalInviteStub,
            R.id.weworkInviteStub,
            R.id.enrollCountStub,
            R.id.webinarSettingStub,
            R.id.liveStub,
            R.id.simultaneousStub,
            R.id.stubEnrollQuestion,
            R.id.enrollStub,
            R.id.payOrderInfoStub,
            R.id.stubAppBox
        )
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, childrenItems.toString(), null, "unknown_file", "unknown_method", 0
        )
        // Properties are applied to the views before they are put into place.
        childrenItems.applyPropertiesToViews()
        childrenItems.forEachIndexed { i, it ->
            replaceStubView(stubIds[i], it)
        }
    }

    /**
     * State 4 closes the activity, and state 3 shows the error message with the error layout.
     * Otherwise the data map must have an action. Action 4 is passed back to the view model as is,
     * any other action except 2 binds the meeting item, and action 2 drives the cancel toast and
     * refetch.
     */
    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        val state = value.getInt("state")
        if (state == 4) {
            activity.finish()
            return
        }
        errorLayoutVisible = false
        if (state == 3) {
            (activity as? BaseActivity)?.showToast(value.get("data").asMap().getString("error_msg"))
            errorLayoutVisible = true
            return
        }
        val map = value.get("data").asMap()
        if (!map.has("action")) {
            return
        }
        val action = map.get("action").asInt()
        if (action != 2) {
            if (action == 4) {
                viewModel.handle(1, map)
                return
            }
            // A state without a meeting_item map returns here and keeps the item bound before.
            val data = map.getMap("meeting_item") ?: return

            // A copy is stored, so meetingItem stays separate from the map inside the state.
            val item = data.copy()
            meetingItem = item
            // 隐藏无真实数据时显示的占位布局
            hideTopPlaceholder()
            // Card view mode inflates its layout only the first time; setupCardViewMode checks
            // showWeChatCardViewMode for that.
            if (item.getBoolean("card_view_mode")) {
                setupCardViewMode()
            }
            // Order counts: time info comes before bindPeriodAndDetail so the hidden flag wins,
            // updateHeader comes after it because it reads showModifyInstancePeriod, and
            // sendModifyIfReady comes last because it copies the item just stored.
            updateTimeInfo()
            bindPeriodAndDetail(item)
            // 显示线下会议地址和密码
            bindLocationAndPassword(item)
            // Later fetches, such as the one after a cancel or a modify result, use the id from
            // this item.
            meetingId = item.getInteger("meeting_id")
            hasUploadPermission = item.getBoolean("upload_permission")
            updateHeader(item)
            // Runs after updateTimeInfo, so join_and_invite_button_enabled decides the enabled
            // state even for states that updateTimeInfo disabled.
            updateButtonsState()
            sendModifyIfReady(action)
        } else if (state == 1) {
            cancelMeetingSucc = true
        } else if (state == 2 && cancelMeetingSucc) {
            //取消成功后刷新数据
            (activity as? BaseActivity)?.showToast(
                context.getString(R.string.wm_schedule_succ_cancel_meeting_success),
                0
            )
            fetchMeetingInfo()
            cancelMeetingSucc = false
        }
    }

    /**
     * Texts for the error layout, delivered once at setup.
     */
    override fun onStatelessInit(value: Variant.Map) {
        super.onStatelessInit(value)
        infoBinding.tvQueryError.text = value.getString("query_error_text")
        infoBinding.tvLoadAgain.text = value.getString("loading_again_text")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check repeats on every attach to a window, so the view model is told each time while
        // the launching intent carries from_schedule_succeed true.
        val bundle = activity.intent?.extras
        if (bundle?.getBoolean("from_schedule_succeed") == true) {
            viewModel.handle(35)
        }
    }

    /**
     * Routes clicks by view id. The period row is clickable only when the bound item is not a
     * specific instance, and the introduction text gets this listener only when onUiDataUpdate
     * shows it.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.llPeriodInfo -> {
                viewModel.handle(14)
            }

            R.id.tvMeetingTitle -> {
                val intent = BaseModuleConfig.meetingSubjectDetailIntentBuilder.invoke(activity) as Intent
                // The extra holds the title's current text as displayed, spans included, not
                // meetingSubject.
                intent.putExtra("meeting_subject", detailInfoBinding.tvMeetingTitle.text)
                ContextCompat.startActivity(activity, intent, null)
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            R.id.copyMeetingCode -> {
                viewModel.handle(15)
            }

            R.id.qrCodeIcon -> {
                viewModel.handle(19)
            }

            R.id.tvMeetingIntroduction -> {
                viewModel.handle(36)
            }
        }
    }

    @VMProperty(name = 26454)
    fun onAttachIconVisibleChanged(visible: Boolean) {
        // Rebuilds from meetingSubject rather than the current title, so an earlier trim is undone
        // before the ellipsis check runs again.
        detailInfoBinding.tvMeetingTitle.text = buildSubjectWithIcon(visible, meetingSubject)
        updateSubjectEllipsis(visible)
        setSubjectEllipsisListener(visible)
    }

    @VMProperty(name = 260445)
    fun onIsPrivateWework(value: Boolean) {
        this.isPrivateWework = value
    }

    @VMProperty(name = 260422)
    fun onJoinMeetingOk(isOk: Boolean) {
        // A false value is ignored; only a successful join closes the screen.
        if (!isOk) return
        activity.finish()
    }

    @VMProperty(name = 260401)
    fun onLocationVisibilityUpdate(visible: Boolean) {
        pstnInfoBinding.locationView.visible = visible
    }

    @VMProperty(name = 260415)
    fun onMemberLimitTextUpdate(data: Variant.Map) {
        val memberLimitDesc = data.getString("member_limit_desc")
        val capacityCardDesc = data.getString("capacity_card_desc")
        // The two descriptions are joined with no separator.
        pstnInfoBinding.capacityTableView.setDescText("$memberLimitDesc$capacityCardDesc")
    }

    @VMProperty(name = 260412)
    fun onNickNameUpdate(nickname: String) {
        this.nickname = nickname
    }

    @VMProperty(name = 260406)
    @SuppressLint("MissingPermission")
    fun onOneMobileDial(data: Variant.Map) {
        val phone = data.getString("one_mobile_dial_str")
        // The number goes to MeetingInfoPermissionCallback, which gets the result of the
        // permission request.
        MVVMViewHelper.of(this).requestPermissionInfo(MeetingInfoPermissionCallback(this, phone))
    }

    @VMProperty(name = 260416)
    fun onPasswordVisibilityUpdate(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden row takes no space.
        pstnInfoBinding.psswordView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 260403)
    fun onPsthUpdate(visible: Boolean) {
        pstnInfoBinding.psswordViewHeader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 260417)
    fun onPstnPasswordVisibleUpdate(visible: Boolean) {
        pstnInfoBinding.ivPstnPassword.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 260425)
    fun onShowModifyPeriodView(data: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "newValue $data", null, "unknown_file", "unknown_method", 0)
        // Clears any pending instance mark, then opens the schedule screen for result with request
        // code 10000, so onActivityResult refetches when it returns.
        showModifyInstancePeriodCache = false
        startModifyActivity(
            ViewDefineConstant.ModifyType.PERIOD.type,
            ViewDefineConstant.ModifyTypePeriodFrom.HOME.type,
            true,
            10000
        )
    }

    @VMProperty(name = 260408)
    fun onShowModifyView(data: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "newValue $data", null, "unknown_file", "unknown_method", 0)
        // Reads meetingItem directly, so an item must be bound before this property arrives.
        val isMeetingTypeInstancePeriod = meetingItem.getInt("meeting_type") == 1
        val type: ViewDefineConstant.ModifyType =
            if (fromPeriodMeetingList || isMeetingTypeInstancePeriod) {
                ViewDefineConstant.ModifyType.PERIOD_SUB
            } else {
                ViewDefineConstant.ModifyType.NORMAL
            }
        // From the period list, the modify screen is started without a result and this activity
        // closes. From elsewhere it is started for result, and the cache records whether the item
        // is a sub-meeting. Example: meeting_type 1 from home gives PERIOD_SUB and sets the cache
        // to true.
        if (fromPeriodMeetingList) {
            showModifyInstancePeriodCache = false
            startModifyActivity(
                type.type,
                ViewDefineConstant.ModifyTypePeriodFrom.PERIOD_LIST.type,
                false,
                10000
            )
            activity.finish()
        } else {
            showModifyInstancePeriodCache = type == ViewDefineConstant.ModifyType.PERIOD_SUB
            startModifyActivity(
                type.type,
                ViewDefineConstant.ModifyTypePeriodFrom.HOME.type,
                true,
                10000
            )
        }
    }

    @VMProperty(name = 260407)
    fun onShowMoreActionSheet(data: Variant.Map) {
        showModifyMeetingActionSheet(data)
    }

    @VMProperty(name = 260414)
    fun onTipsUidataUpdate(data: Variant.Map) {
        val tipsVisible = data.getBoolean("visibility")
        infoBinding.visibleUiData.visible = tipsVisible
        infoBinding.visibleUiData.setMessageText(data.getString("desc"))
        infoBinding.visibleUiData.setActionText(data.getString("btn_text_change_plan"))
        infoBinding.visibleUiData.setCloseBtnClickListener {
            infoBinding.visibleUiData.visible = false
            detailInfoBinding.topContainerLayout.setMarginTop(DensityUtil.dpToPx(100.0f))
        }
        val actionTextVisibility =
            data.has("btn_text_change_plan_visibility") && data.getBoolean("btn_text_change_plan_visibility")
        infoBinding.visibleUiData.setShowActionText(actionTextVisibility)
        if (infoBinding.visibleUiData.visible) {
            detailInfoBinding.topContainerLayout.setMarginTop(DensityUtil.dpToPx(140.0f))
        }
    }

    /**
     * Sets the header and PSTN captions and the meeting code label. Join captions keep
     * enterButtonText while a specific instance is shown. hasMeetingCode is only stored here and
     * is applied to the QR icon on the next bindPeriodAndDetail.
     */
    @VMProperty(name = 260413)
    fun onUiDataUpdate(data: Variant.Map) {
        title = data.getString("text_title")
        infoBinding.headerLayout.setMiddleText(title)
        pstnInfoBinding.psswordTitle.text = data.getString("text_meeting_pw")
        pstnInfoBinding.pstnPasswordTitle.text = data.getString("text_meeting_pstn_pw")
        pstnInfoBinding.locationTitle.text = data.getString("text_meeting_location")
        mEnterRoomTextView.forEach {
            it.text =
                if (showModifyInstancePeriod) {
                    enterButtonText
                } else {
                    data.getString("text_join_meeting")
                }
        }
        detailInfoBinding.tvMeetingCode.text = data.getString("text_meeting_code")
        pstnInfoBinding.capacityTableView.setTableTitleText(
            data.getString("text_meeting_member_limit")
        )
        hasMeetingCode = !getOptionalString(data, "text_meeting_qr_code").isNullOrEmpty()
        if (data.has("show_meeting_introduction") && data.getBoolean("show_meeting_introduction")) {
            detailInfoBinding.llMeetingIntroduction.visible = true
            detailInfoBinding.tvIntroHeader.text = data.getString("text_meeting_introduction")
            detailInfoBinding.tvMeetingIntroduction.text =
                data.getString("text_meeting_introduction_content")
            // The introduction text is clickable only while it is shown; onClick then forwards it
            // to the view model.
            detailInfoBinding.tvMeetingIntroduction.setOnThrottleClickListener(this@MeetingInfoRefactorView)
        } else {
            detailInfoBinding.llMeetingIntroduction.visible = false
        }
    }

    @VMProperty(name = 26456)
    fun onUpdatePstnInfo(params: Variant.Map) {
        // A non-empty disable text hides the number list and shows the text, and an empty one does
        // the reverse. The fold arrow points up when can_fold is true and down otherwise; its
        // touch area is widened while shown and the parent's touchDelegate is cleared when hidden.
        pstnInfoBinding.pstnHeader.text = params.getString("text_meeting_pstn")
        // Holds the rows that the table's click listener, set in onFinishInflate, turns into dial
        // intents.
        pstnInfoBinding.pstnTableView.setPstnNumbers(params.get("meeting_pstn_numbers").asList())
        //隐藏pstn数量描述
        pstnInfoBinding.pstnDescView.text = params.getString("meeting_pstn_member")
        pstnInfoBinding.pstnDescView.visible = params.getString("meeting_pstn_member").isNotEmpty()
        val pstnDisableText = params.getString("meeting_pstn_disable_text")
        pstnInfoBinding.pstnDisableView.text = pstnDisableText
        pstnInfoBinding.pstnDisableView.visible = pstnDisableText.isNotEmpty()

        pstnInfoBinding.pstnNumberLayout.visible = pstnDisableText.isEmpty()

        val imageView = pstnInfoBinding.pstnTableViewHeader
        imageView.visible = params.getBoolean("show_fold_or_unfold")
        if (imageView.visible) {
            if (params.getBoolean("can_fold")) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        imageView.context, R.drawable.wm_icon_pstn_arrow_up
                    )
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        imageView.context, R.drawable.wm_icon_pstn_arrow_down
                    )
                )
            }
            // 扩大展开折叠箭头的点击区域
            imageView.expandTouchArea(40)
        } else {
            (imageView.parent as View).touchDelegate = null
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        // Reads the period-list item before the fetch; parseBundleIntent depends on
        // fromPeriodMeetingList, which parseIntent sets in onFinishInflate.
        super.onViewModelAttached(vm)
        // 解析周期会议列表带入的会议信息
        parseBundleIntent()
        fetchMeetingInfo()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Parsed first, so meetingId and the entry flags are set before any handler or view-model
        // call reads them.
        parseIntent(activity.intent)
        // 设置标题栏
        val header = infoBinding.headerLayout
        header.setMiddleTextSize(DensityUtil.dp2px(BaseR.dimen.wm_schedule_common_text_size).toFloat())
        header.setLeftImage(BaseR.drawable.wm_back_normal, BaseR.string.wm_abt_common_back)
        header.setLeftTextMaxEms(10)
        header.setLeftTextSize(DensityUtil.dp2px(R.dimen.wm_uikit_dimen_16).toFloat())
        header.setLeftClickListener {
            activity.finish()
        }

        detailInfoBinding.llPeriodInfo.setOnThrottleClickListener(this, 1000)
        // From the period list the join button sends the whole meeting item; from elsewhere it
        // sends action 3. Both are throttled to 1000 ms.
        mEnterRoomButtons.forEach {
            it.setOnThrottleClickListener({
                if (fromPeriodMeetingList) {
                    sendMeetingItemAction()
                } else {
                    viewModel.handle(3)
                }
            }, 1000)
        }

        pstnInfoBinding.pstnTableView.setClickListener { pstnNumber ->
            val phoneNumber = pstnNumber.getString("drop_numbers")
            // ACTION_DIAL only fills in the dialer with the number; the user still places the
            // call.
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        }
        detailInfoBinding.copyMeetingCode.setOnClickListener(this)
        detailInfoBinding.ivQrCode.setOnClickListener(this)
        detailInfoBinding.tvMeetingTitle.setOnThrottleClickListener(this, 1000)

        // 占位布局高度放大三倍
        infoBinding.borderView.apply {
            val layoutParams = layoutParams
            val height = layoutParams?.height
            if (layoutParams != null && height != null && height > 0) {
                layoutParams.height = height * 3
                requestLayout()
            } else {
                LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            }
        }

        //设置下顶部header背景颜色渐变
        infoBinding.topLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            scrollThreshold = infoBinding.topLayout.top * 0.5f
        }
        // The scroll listener relies on scrollThreshold, which the layout listener above keeps
        // current.
        setupScrollListener()
        onSetUpPstnUI()
        infoBinding.visibleUiData.setActionTextClickListener {
            viewModel.handle(23)
        }

        infoBinding.footerView.root.background = ContextCompat.getDrawable(
            context, R.drawable.wm_bg_schedule_item_normal
        )
        infoBinding.ivShare.setOnThrottleClickListener {
            // Ignores taps before the first bound item, because sendMeetingItemAction reads
            // lateinit meetingItem.
            if (!::meetingItem.isInitialized) return@setOnThrottleClickListener
            sendMeetingItemAction()
        }
    }

    private fun setupScrollListener() {
        // Added on the view tree observer, so it can fire for scrolls anywhere in the tree; it
        // reads the content's own scrollY each time.
        infoBinding.svMeetingInfoContent.viewTreeObserver.addOnScrollChangedListener {
            // 更新scrollY
            scrollY = infoBinding.svMeetingInfoContent.scrollY
            updateHeaderBackground()
        }
    }

    private fun onSetUpPstnUI() {
        // The fold arrow's clicks are throttled and sent as action 26; the arrow's direction is
        // set by onUpdatePstnInfo.
        pstnInfoBinding.pstnTableViewHeader.setOnThrottleClickListener {
            viewModel.handle(26)
        }
    }

    @VMProperty(name = 260449)
    fun onEnrollStateTipsUiDataUpdate(dataList: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "dataList = $dataList", null, "unknown_file", "unknown_method", 0)
        // Only the first entry is shown; an empty tip_icon skips the image load and keeps the
        // earlier icon.
        if (dataList.isNotEmpty()) {
            val data = dataList.first().asMap().copy()
            val tipIcon = data.getString("tip_icon")
            if (tipIcon.isNotEmpty()) {
                Glide.with(context).load(tipIcon).into(infoBinding.mEnrollStateTipsUiDataGroup.tipsIcon)
            }
            infoBinding.mEnrollStateTipsUiDataGroup.stateTips.text =
                data.getString("tip_content")
        }
        // The group is visible exactly when the list is non-empty, and visibility is written only
        // when it changes.
        if (infoBinding.mEnrollStateTipsUiDataGroup.root.visible != dataList.isNotEmpty()) {
            infoBinding.mEnrollStateTipsUiDataGroup.root.visible = dataList.isNotEmpty()
        }
    }

    @VMProperty(name = 260444)
    fun onCopyMeetingCode(msg: String) {
        ClipboardHelper.copyToClipboard(activity, msg)
    }

    /**
     * Puts the extension view where the stub was, at the same index with the stub's layout params,
     * in each container that holds that stub. meetingRoomStub is also looked up in the meeting
     * room container and enrollStub in the footer; -1 skips that container.
     */
    private fun replaceStubView(@IdRes id: Int, viewItem: ExtensionViewItem) {
        val index = infoBinding.llDynViewContainer.indexOfViewId(id)
        if (index != -1) {
            val lp = infoBinding.llDynViewContainer.getChildAt(index).layoutParams
            infoBinding.llDynViewContainer.apply {
                removeViewAt(index)
                addView(viewItem.view, index, lp)
            }
        }
        // pstn Resource
        if (id == R.id.meetingRoomStub) {
            val index = pstnInfoBinding.meetingRoomContainer.indexOfViewId(id)
            if (index != -1) {
                val lp = pstnInfoBinding.meetingRoomContainer.getChildAt(index).layoutParams
                pstnInfoBinding.meetingRoomContainer.apply {
                    removeViewAt(index)
                    addView(viewItem.view, index, lp)
                }
            }

        }
        if (id == R.id.enrollStub) {
            val index = infoBinding.footerView.container.indexOfViewId(id)
            if (index != -1) {
                val lp = infoBinding.footerView.container.getChildAt(index).layoutParams
                infoBinding.footerView.container.apply {
                    removeViewAt(index)
                    addView(viewItem.view, index, lp)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Refetches on request code 10000 or on any OK result; an OK result that carries data is
        // also parsed for a new id or entry flags.
        if (requestCode == 10000 || resultCode == Activity.RESULT_OK) {
            fetchMeetingInfo()
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            parseIntent(data)
        }
    }

    fun onNewIntent(intent: Intent) {
        // Only re-reads the flags and id; no fetch happens until something else calls
        // fetchMeetingInfo.
        parseIntent(intent)
    }

    /**
     * scheme_url is compared with the entry types only when meeting_item is also present.
     * fromEmail stays true once set until sendModifyIfReady clears it, and email entry also stores
     * the receivers.
     */
    private fun parseIntent(intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("meeting_id")) {
                meetingId = intent.getLongExtra("meeting_id", -1L)
            }
            if (intent.hasExtra("scheme_url") && intent.hasExtra("meeting_item")) {
                val schemeUrl = intent.getStringExtra("scheme_url") ?: ""
                if (schemeUrl == Constant.FromWhere.PERIOD_LIST.type) {
                    fromPeriodMeetingList = true
                }
                if (schemeUrl == Constant.FromWhere.SCHEDULE_ACTIVITY.type) {
                    fromScheduleActivity = true
                }
            }
            //判断是否来源于邮件
            if (!fromEmail) {
                fromEmail = intent.getStringExtra("scheme_url") == "wemeet://page/premeeting/meetinginfo"
            }
            if (fromEmail) {
                receivers = intent.getStringArrayListExtra("email_to_recipients")
                fromScheduleActivity = true
            }
        }
    }

    /**
     * Empty content hides the view and keeps its previous text; non-empty content is written only
     * when it differs from the current text.
     */
    private fun setTextOrHide(textView: TextView, textContent: CharSequence) {
        textView.visible = textContent.isNotEmpty()
        // 如果当前textContent为空，或者 textContent等于textView原始内容就不再设置了。
        if (textContent.isNotEmpty() && textContent != textView.text) {
            textView.text = textContent
        }
    }

    /**
     * Indents the text by marginSpanSize. With addSuffix, appends two no-break spaces and puts the
     * attachment icon on the last one, with native center alignment on API 29 and up and
     * CenteredImageSpan below. If the drawable can't be loaded, the spaces stay without an icon.
     */
    private fun buildSubjectWithIcon(addSuffix: Boolean, text: CharSequence): SpannableStringBuilder {
        val spanSize = marginSpanSize
        val result = buildIndentedText(spanSize, text)
        if (addSuffix) {
            result.append('\u00a0').append('\u00a0')
            val drawable = ContextCompat.getDrawable(context, R.drawable.wm_doc_attachment_icon)
            if (drawable != null) {
                // Bounds are set to the intrinsic size, since ImageSpan measures and draws from
                // the drawable's bounds.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                result.setSpan(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                    } else {
                        CenteredImageSpan(drawable)
                    }, result.length - 1, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return result
    }

    private fun buildIndentedText(
        marginSpanSize: Int, text: CharSequence
    ): SpannableStringBuilder {
        // LeadingMarginSpan.Standard indents only the first line by marginSpanSize; the lines
        // after it start at 0.
        val sbuilder = SpannableStringBuilder(text)
        sbuilder.setSpan(
            LeadingMarginSpan.Standard(marginSpanSize, 0),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return sbuilder
    }

    private fun startModifyActivity(
        type: String, from: String, isChooseStartTime: Boolean, requestCode: Int
    ) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "$type $from $requestCode", null, "unknown_file", "unknown_method", 0
        )
        // Both branches send the same extras. Only the for-result branch lets onActivityResult
        // refetch; both read meetingItem, so an item must be bound.
        if (isChooseStartTime) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    ScheduleActivity::class.java
                ).putExtra("schedule_modify", true)
                    .putExtra("meeting_id", meetingId).putExtra("modify_type", type)
                    .putExtra("modify_type_period_from", from)
                    .putExtra("meetingItem", meetingItem.variant), requestCode
            )
        } else {
            activity.startActivity(
                Intent(
                    activity, ScheduleActivity::class.java
                ).putExtra("schedule_modify", true).putExtra("meeting_id", meetingId)
                    .putExtra("modify_type", type)
                    .putExtra("modify_type_period_from", from)
                    .putExtra("meetingItem", meetingItem.variant)
            )
        }
    }

    /**
     * 分享操作
     */
    private fun sendMeetingItemAction() {
        // Reading an uninitialized lateinit meetingItem throws, which is why the share handlers
        // check isInitialized first.
        viewModel.handle(5, meetingItem)
    }

    private fun parseBundleIntent() {
        val intent = activity.intent
        // Runs only for period-list entry. The meeting_item extra must be either a Variant or a
        // Bundle; the cast throws for any other Parcelable.
        if (intent != null && fromPeriodMeetingList) {
            val parcelable = intent.getParcelableExtra<Parcelable>("meeting_item")
            if (parcelable != null) {
                val map = if (parcelable is Variant) parcelable.asMap() else (parcelable as Bundle).toVariant()
                viewModel.handle(13, map)
            }
        }
    }

    private fun hideTopPlaceholder() {
        infoBinding.borderView.gone()
    }

    private fun setupCardViewMode() {
        // 处理私聊入口
        ConstraintSet().apply {
            clone(this@MeetingInfoRefactorView)
            // Moves the scroll content's top edge to the bottom of the header.
            clear(R.id.svMeetingInfoContent, ConstraintSet.TOP)
            connect(
                R.id.svMeetingInfoContent,
                ConstraintSet.TOP,
                R.id.headerLayout,
                ConstraintSet.BOTTOM
            )
        }.applyTo(this)

        // The dynamic container with its PSTN rows and stubs leaves the scroll view, and the
        // footer is hidden, so only the card layout remains.
        infoBinding.svMeetingInfoContent.removeView(infoBinding.llDynViewContainer)

        infoBinding.footerView.root.visibility = View.GONE

        // Inflated only the first time; later calls reuse the view already added and just pass it
        // the new item.
        if (!showWeChatCardViewMode) {
            // inflate 带私聊嵌套框的详情页
            View.inflate(context, R.layout.wm_wechat_private_meeting_info, infoBinding.svMeetingInfoContent)
        }

        // Expects the card layout to contain wechatPrivateMeetingInfoView, found after inflation.
        val weChatPrivateMeetingView: WeChatPrivateMeetView =
            findViewById(R.id.wechatPrivateMeetingInfoView)

        weChatPrivateMeetingView.setMeetingItem(meetingItem)
        weChatPrivateMeetingView.setWeChatPrivateMeetViewCallback(object :
            WeChatPrivateMeetView.WeChatPrivateMeetViewCallback {
            override fun clickReplaceOperate() {
                // The card's replace action sends the same share action as the share button.
                viewModel.handle(5, meetingItem)
            }
        })
        // 标记已经设置好子view，不在二次设置
        showWeChatCardViewMode = true
    }

    private fun fetchMeetingInfo() {
        // Sends the current meetingId, which is still -1 if no intent, bundle or item has set it.
        viewModel.handle(1, Variant.ofMap("meeting_id" to meetingId))
    }

    private fun updateButtonsState() {
        val moreButtonHidden = meetingItem.getBoolean("more_button_hidden")
        val buttonsEnabled = meetingItem.getBoolean("join_and_invite_button_enabled")
        // In card view mode the more button is left as updateHeader set it.
        if (!showWeChatCardViewMode) {
            infoBinding.headerLayout.setRightImageVisible(!moreButtonHidden)
        }
        mEnterRoomButtons.forEach {
            it.isEnabled = buttonsEnabled
        }
    }

    private fun updateTimeInfo() {
        // The state text color changes only for a non-empty color string; otherwise the last color
        // stays.
        detailInfoBinding.tvMeetingDetailStateText.apply {
            visibility =
                if (meetingItem.getBoolean("meeting_state_hidden")) View.GONE else View.VISIBLE
            text = meetingItem.getString("state_text")
            val colorString = meetingItem.getString("state_text_color")
            if (colorString.isNotEmpty()) {
                setTextColor(colorString.toColorOrDefault())
            }
        }
        detailInfoBinding.tvMeetingDetailDate.text = meetingItem.getString("formatted_start_time")
        detailInfoBinding.tvMeetingDetailDate.typeface = FontAssetPaths.cloudNumberTypeface
        setTextOrHide(detailInfoBinding.tvMeetingTime, meetingItem.getString("duration"))
        detailInfoBinding.tvMeetingDetailEndDate.text = meetingItem.getString("formatted_end_time")
        detailInfoBinding.tvMeetingDetailEndDate.typeface = FontAssetPaths.cloudNumberTypeface
        detailInfoBinding.tvMeetingDetailStartTime.text = meetingItem.getString("formatted_start_date")
        detailInfoBinding.tvMeetingDetailEndTime.text = meetingItem.getString("formatted_end_date")
        detailInfoBinding.tvMeetingDetailEndDateText.text = meetingItem.getString("timezone_desc_mobile")

        // A missing state counts as -1 and takes the default branch.
        val state = if (meetingItem.has("state")) meetingItem.getInt("state") else -1
        when (state) {
            // States 1, 3 and 7 disable the join buttons and the header's right control. Other
            // states only make the buttons visible and don't re-enable them; updateButtonsState
            // sets the enabled state afterwards.
            1, 3, 7 -> {
                mEnterRoomButtons.forEach {
                    it.isEnabled = false
                }
                infoBinding.headerLayout.setRightEnable(false)
            }

            else -> {
                mEnterRoomButtons.forEach {
                    it.visible = true
                }
            }
        }
    }

    /**
     * Applies a [Bundle] to the MeetingInfoView.
     *
     * @param bundle The [Bundle] to apply. The recipients in `email_to_recipients` are always
     *               stored. If the bundle contains `meeting_id`, the meeting detail is fetched;
     *               otherwise, if it contains `meeting_item`, that item is passed to the view model.
     */
    fun applyBundle(bundle: Bundle?) {
        bundle?.toVariant()?.apply {
            // Replaces any earlier receivers with the strings of this list.
            receivers = get("email_to_recipients").asList().toList().map { it.asString() }
            when {
                // When both keys are present, meeting_id wins and meeting_item is ignored.
                has("meeting_id") -> {
                    // 来自邮件,需要拉取会议详情
                    meetingId = getInteger("meeting_id")
                    fromEmail = true
                    fetchMeetingInfo()
                }

                has("meeting_item") -> {
                    // 来自邮件，不需要拉取详情
                    fromEmailWithMeetingItem = true
                    // getMap must return a map here; the not-null assertion throws otherwise.
                    viewModel.handle(13, getMap("meeting_item")!!)
                }
            }
        }
    }
}
