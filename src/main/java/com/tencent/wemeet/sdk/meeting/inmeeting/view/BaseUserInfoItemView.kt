/*
 * Fills one member-list row from a Variant.Map of user state. onFinishInflate looks up the child
 * views by id, then updateUserInfo reads keys for name, remark, audio, video, sharing, recording
 * and network state and sets each child's image, text and visibility. It also calls
 * updateRaiseHand, updateForbidChat, updateAppBotIcon and showCompanyTips, so one call refreshes
 * the whole row. Tips are not shown at once: each queues a global layout listener that is handed
 * this row, its text and its duration. showTips keeps at most one BalloonPopup in tipPopup and
 * clears it when that popup dismisses.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.AvatarView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.MicAnimatorView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

/**
 * Subclasses supply the layout whose ids are looked up in onFinishInflate, and may override the
 * open hooks.
 */
abstract class BaseUserInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every child reference is null until onFinishInflate runs; all access goes through ?., so an
     * id absent from a subclass layout just skips that part of the update.
     */
    private var raiseHandIcon: ImageView? = null
    private var forbidChatIcon: ImageView? = null
    private var micView: MicAnimatorView? = null
    private var avatarView: AvatarView? = null
    private var nicknameView: TextView? = null
    private var orgInfoView: TextView? = null
    private var noisyTextView: TextView? = null
    private var moreIcon: ImageView? = null
    private var networkQualityIcon: ImageView? = null
    private var screenShareIcon: ImageView? = null
    private var recordIcon: ImageView? = null
    private var videoIcon: ImageView? = null
    private var remarkView: TextView? = null
    private var focusIcon: ImageView? = null
    private var orgInfoTipsAnchor: View? = null
    private var translatorLangView: TextView? = null
    private var corpSuffixView: TextView? = null

    /**
     * Non-null while a tip popup is live, which makes showTips ignore new requests.
     */
    private var tipPopup: BalloonPopup? = null

    fun showTips(
        context: Context,
        anchor: View,
        tips: String,
        autoDismissDuration: Long,
        gravity: Int = Gravity.BOTTOM,
        xOff: Int = 1,
        yOff: Int = 0,
    ) {
        // A popup is built and shown only when none is live, so a second call while a tip is up is
        // dropped rather than stacked, and its text and duration are lost.
        if (tipPopup == null) {
            // xOff is passed as xOffset and yOff as yOffset.
            tipPopup = BalloonPopup(
                context,
                gravity,
                xOffset = xOff,
                yOffset = yOff,
            )
            tipPopup?.apply {
                setText(tips)
                setDismissDelay(autoDismissDuration)
                // Resetting on dismiss lets the next showTips build a fresh popup; without it the
                // row could never show another tip.
                setOnDismissListener {
                    clearTipPopup()
                }
                showAt(anchor)
            }
        }
    }

    private fun clearTipPopup() {
        tipPopup = null
    }

    open fun onTipsDismissed() {}

    open fun onCompanyTipsPrepared() {}

    open fun onOrgInfoTipsShown() {}

    internal fun getOrgInfoTipsAnchor() = orgInfoTipsAnchor

    fun showCompanyTips(source: Variant.Map) {
        // A missing key counts as false. The text defaults to empty and the duration to 2000 when
        // their keys are absent.
        if (source.has("show_company_tips") && source.getBoolean("show_company_tips")) {
            var tipsText = ""
            var autoDismissTime = 2000L
            if (source.has("company_tips_text")) {
                tipsText = source.getString("company_tips_text")
            }

            if (source.has("company_tips_display_duration")) {
                autoDismissTime = source.getInteger("company_tips_display_duration").toLong()
            }
            // The hook runs before the layout listener is registered, so a subclass can prepare
            // state first.
            onCompanyTipsPrepared()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[show_company_tips]: tipsText = $tipsText, autoDismissTime = $autoDismissTime", null, "unknown_file", "unknown_method", 0)
            // 等待布局完成后再展示提示
            viewTreeObserver.addOnGlobalLayoutListener(
                CompanyTipsLayoutListener(
                    this,
                    tipsText,
                    autoDismissTime,
                )
            )
        }
    }

    open fun updateRaiseHand(icon: Variant.Map) {
        // Host rows never show the hand icon, whatever is_raise_hand says; otherwise it shows with
        // the blue hands-up drawable only while is_raise_hand is true.
        if (icon.getBoolean("host")) {
            raiseHandIcon?.visibility = View.GONE
        } else {
            if (icon.getBoolean("is_raise_hand")) {
                raiseHandIcon?.visibility = View.VISIBLE
                raiseHandIcon?.setImageResource(R.drawable.wm_ic_user_list_control_handsup_blue_normal)
            } else {
                raiseHandIcon?.visibility = View.GONE
            }
        }
    }

    fun updateForbidChat(icon: Variant.Map) {
        // A missing key hides the icon, the same as false.
        if (icon.has("is_forbid_chat") && icon.getBoolean("is_forbid_chat")) {
            forbidChatIcon?.visibility = View.VISIBLE
        } else {
            forbidChatIcon?.visibility = View.GONE
        }
    }

    /**
     * Has effect only after onFinishInflate. updateRaiseHand is open, so a subclass override also
     * runs here.
     */
    fun updateUserInfo(icon: Variant.Map) {
        val audioConnectType = icon.getInt("audio_connect_type")
        val hasAudioInDevice = icon.getBoolean("has_audio_in_device")
        val networkDisplayState = icon.getInt("network_display_state")
        if (hasAudioInDevice) {
            micView?.visibility = View.VISIBLE
            // Types 1 and 2 pick different mic drawables; any other value keeps the drawable
            // micView already held.
            when (audioConnectType) {
                1 -> {
                    micView?.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.wm_btn_in_meeting_mic_blue_anim_userlist_local)
                    )
                }

                2 -> {
                    micView?.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.wm_btn_in_meeting_mic_blue_anim_userlist_pstn)
                    )
                }
            }
            micView?.setUser(icon)
        } else {
            micView?.visibility = View.GONE
        }

        // The more icon is hidden on every update; nothing in this method shows it.
        moreIcon?.visibility = View.GONE

        val nickname = if (icon.has("nickname")) {
            icon.getString("nickname")
        } else {
            ""
        }

        val showOrgInfoFlag = if (icon.has("show_org_info") && icon.getBoolean("show_org_info")) {
            1
        } else {
            0
        }
        val companyNameFlag = if (icon.has("company_name") && icon.getString("company_name").isNotEmpty()) {
            1
        } else {
            0
        }

        // With show_org_info true, the raw remark goes into orgInfoView with a leading space and
        // remarkView later gets org_info_txt. Failing that, a non-empty company_name does the same
        // with company_name. Example: remark "A", company_name "B", show_org_info false gives
        // orgInfoView " A" and remarkView "B". With neither, orgInfoView hides and remarkView gets
        // the raw remark.
        var remark = icon.getString("remark")
        if (showOrgInfoFlag != 0) {
            orgInfoView?.visibility = View.VISIBLE
            orgInfoView?.text = " $remark"
            remark = if (icon.has("org_info_txt")) {
                icon.getString("org_info_txt")
            } else {
                ""
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "nickname = $nickname  -------  remark = $remark", null, "unknown_file", "unknown_method", 0)
        } else if (companyNameFlag != 0) {
            orgInfoView?.visibility = View.VISIBLE
            orgInfoView?.text = " $remark"
            remark = if (icon.has("company_name")) {
                icon.getString("company_name")
            } else {
                ""
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "enroll company name = $remark", null, "unknown_file", "unknown_method", 0)
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "nickname = $nickname", null, "unknown_file", "unknown_method", 0)
            orgInfoView?.visibility = View.GONE
        }

        updateAppBotIcon(icon)

        val corpSuffix = if (icon.has("corp_suffix_name")) {
            icon.getString("corp_suffix_name")
        } else {
            ""
        }
        // The suffix view hides when the key is missing or empty, and its text is still set, so a
        // hidden view holds an empty string.
        corpSuffixView?.isVisible = corpSuffix.isNotEmpty()
        corpSuffixView?.text = corpSuffix

        nicknameView?.text = nickname
        remarkView?.text = remark
        // An empty remark hides remarkView, so a missing org_info_txt or company_name in the
        // branches above hides it too.
        if (TextUtils.isEmpty(remark)) {
            remarkView?.visibility = View.GONE
        } else {
            remarkView?.visibility = View.VISIBLE
        }

        noisyTextView?.text = icon.getString("noisy_text")
        // The colour is set only for non-empty text; an empty noisy_text leaves the previous
        // colour in place.
        if (noisyTextView?.text?.isNotEmpty() == true) {
            noisyTextView?.setTextColor(icon.getString("noisy_text_color").toColorOrDefault())
        }

        updateRaiseHand(icon)
        updateForbidChat(icon)

        val screenShareFlag = if (icon.has("screen") && icon.getBoolean("screen")) {
            1
        } else {
            0
        }
        val audioShareFlag = if (icon.has("up_audio_share_on") && icon.getBoolean("up_audio_share_on")) {
            1
        } else {
            0
        }
        val webShareFlag = if (icon.has("up_web_share_on") && icon.getBoolean("up_web_share_on")) {
            1
        } else {
            0
        }
        // The icon shows if any of screen, audio or web sharing is on. Example: audio sharing
        // alone gives a visible icon with the audio-share drawable chosen below.
        if (screenShareFlag or audioShareFlag or webShareFlag != 0) {
            screenShareIcon?.visibility = View.VISIBLE
        } else {
            screenShareIcon?.visibility = View.GONE
        }

        // record_type 1 picks the cloud-recording drawable, and any other or missing value picks
        // the other one. The drawable is set even when the next line hides the icon.
        if (icon.has("record_type") && icon.getInt("record_type") == 1) {
            recordIcon?.setImageResource(R.drawable.wm_memberlist_icon_cloudrec)
        } else {
            recordIcon?.setImageResource(R.drawable.wm_memberlist_icon_recording)
        }

        recordIcon?.visibility = if (icon.has("record") && icon.getBoolean("record")) View.VISIBLE else View.GONE

        // Screen or web sharing takes the share drawable, and every other case gets the
        // audio-share drawable, even while the icon is hidden.
        if (screenShareFlag or webShareFlag != 0) {
            screenShareIcon?.setImageResource(R.drawable.wm_memberlist_icon_share_default)
        } else {
            screenShareIcon?.setImageResource(R.drawable.wm_memberlist_icon_audio_share_default)
        }

        focusIcon?.setVisible(icon.has("spotlight_on") && icon.getBoolean("spotlight_on"))

        avatarView?.setAvatar(icon)
        avatarView?.disableGrayScale()

        // The video icon appears only with a camera device, and "video" then picks the on or off
        // drawable.
        if (icon.getBoolean("has_video_in_device")) {
            videoIcon?.visibility = View.VISIBLE
            if (icon.getBoolean("video")) {
                videoIcon?.setImageResource(R.drawable.wm_memberlist_icon_camera_on_default)
            } else {
                videoIcon?.setImageResource(R.drawable.wm_memberlist_icon_camera_off_default)
            }
        } else {
            videoIcon?.visibility = View.GONE
        }

        // States 1 to 4 show the icon with a signal drawable, and 0 or any other value hides it.
        // Example: 5 makes it visible here, then the else branch below hides it.
        if (networkDisplayState != 0) {
            networkQualityIcon?.visibility = View.VISIBLE
        }
        when (networkDisplayState) {
            1 -> networkQualityIcon?.setImageResource(R.drawable.wm_memberlist_network_quality_signal_great)
            2 -> networkQualityIcon?.setImageResource(R.drawable.wm_memberlist_network_quality_signal_normal)
            3 -> networkQualityIcon?.setImageResource(R.drawable.wm_memberlist_network_quality_signal_bad)
            4 -> networkQualityIcon?.setImageResource(R.drawable.wm_memberlist_network_quality_signal_disconnect)
            else -> networkQualityIcon?.visibility = View.GONE
        }

        // 展示组织信息提示
        if (icon.has("show_org_info_tips") && icon.getBoolean("show_org_info_tips")) {
            // Like company tips, org info tips wait for a global layout pass; the listener gets
            // this row, the tip text and auto_dismiss_time.
            val listener = OrgInfoTipsLayoutListener(
                this,
                icon.getString("org_info_tips_text"),
                icon.getInteger("auto_dismiss_time")
            )
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        if (icon.has("show_nickname_tips")) {
            // Needs a nested map holding both content and display_duration, or it is skipped.
            // Nothing is queued when nicknameView was not found.
            icon.getMap("show_nickname_tips")?.let {
                if (it.has("content") && it.has("display_duration")) {
                    val content = it.getString("content")
                    val duration = it.getInteger("display_duration")
                    nicknameView?.let { view ->
                        viewTreeObserver?.addOnGlobalLayoutListener(
                            NicknameTipsLayoutListener(this, view, content, duration)
                        )
                    }
                }
            }
        }

        // Runs last with the same map, so company tips are queued after the org info and nickname
        // tips.
        showCompanyTips(icon)
    }

    /**
     * Child lookup happens once inflation ends, and updates before this change nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        raiseHandIcon = findViewById(R.id.ivRaise)
        forbidChatIcon = findViewById(R.id.ivForbidChat)
        micView = findViewById(R.id.ivSpeaking)
        moreIcon = findViewById(R.id.ivMore)
        avatarView = findViewById(R.id.ivAvatar)
        networkQualityIcon = findViewById(R.id.ivNetworkQuality)
        nicknameView = findViewById(R.id.tvUserName)
        orgInfoView = findViewById(R.id.tvUserNameRemark)
        noisyTextView = findViewById(R.id.tvNoiseFlag)
        translatorLangView = findViewById(R.id.tvTranslatorLang)
        screenShareIcon = findViewById(R.id.ivScreenSharing)
        recordIcon = findViewById(R.id.ivRecord)
        videoIcon = findViewById(R.id.ivVideo)
        remarkView = findViewById(R.id.tvRemark)
        focusIcon = findViewById(R.id.ivFocus)
        orgInfoTipsAnchor = findViewById(R.id.viewOrgInfoTipsAnchor)
        corpSuffixView = findViewById(R.id.tvCorpSuffixName)
    }

    /**
     * 更新是否为机器人标识
     */
    private fun updateAppBotIcon(icon: Variant.Map) {
        // A non-empty app_name puts the bot drawable after the nickname with 6 px padding.
        // Otherwise the compound drawables are cleared, so a row that showed the icon before loses
        // it.
        if (icon.has("app_name") && icon.getString("app_name").isNotEmpty()) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.wm_ic_app_bot)
            nicknameView?.compoundDrawablePadding = 6
            nicknameView?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            nicknameView?.setCompoundDrawables(null, null, null, null)
        }
    }
}
