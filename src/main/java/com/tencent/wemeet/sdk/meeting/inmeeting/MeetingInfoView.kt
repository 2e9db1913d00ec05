/*
 * Shows the in-meeting information panel. A view model pushes maps of strings, booleans and ints
 * through the @VMProperty methods, and the view fills text views and reveals only the rows whose
 * values are non-empty. onDataUpdate rebuilds the info rows and sets up a two-tab bar that
 * switches between those rows and a network panel, which updateNetworkInfo and
 * updateNetworkQualityLevel fill later. Clicks come back through onClick, which turns each tapped
 * control into a numbered viewModel.handle action. It copies the meeting URL itself but passes the
 * meeting code text to the view model. Orientation decides the container's left and top padding.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.databinding.MeetingInfoBinding
import com.tencent.wemeet.sdk.databinding.MeetingInfoItemsBinding
import com.tencent.wemeet.sdk.databinding.NetworkInfoBinding
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.uikit.widget.WMTabBar

@WemeetModule(name = "app")
class MeetingInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * Inflated with this view as parent at construction, so every view the property methods reach
     * by binding or id exists before the first update.
     */
    val binding: MeetingInfoBinding = MeetingInfoBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Called only after the QR code action has been sent; when it is null, nothing further happens
     * on that click.
     */
    var dismissProvider: DismissListener? = null


    /**
     * The tips text is set only when is_internal_meeting is true; otherwise the view is hidden and
     * keeps whatever text it had before.
     */
    private fun showInternalMeetingTips(data: Variant.Map) {
        val isInternalMeeting = data.getBoolean("is_internal_meeting")
        val tips: TextView = findViewById(R.id.meetingInternalTips)
        tips.visibility = if (isInternalMeeting) View.VISIBLE else View.GONE
        if (isInternalMeeting) {
            tips.text = data.getString("internal_meeting_tips")
        }
    }

    private fun copyToClipboard(text: String) {
        ClipboardHelper.copyToClipboard(context, text)
    }

    /**
     * Only left and top change with orientation; right and bottom are read back from the container
     * so they survive repeated calls. Dimensions are truncated by toInt, e.g. 12.6 px becomes 12.
     */
    private fun updateContainerPadding() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.infoContainer.setPadding(
                resources.getDimension(R.dimen.wm_meeting_info_container_lan_margin_left).toInt(),
                resources.getDimension(R.dimen.wm_meeting_info_container_lan_margin_top).toInt(),
                binding.infoContainer.paddingRight,
                binding.infoContainer.paddingBottom
            )
        } else {
            binding.infoContainer.setPadding(
                resources.getDimension(R.dimen.wm_meeting_info_container_margin_left).toInt(),
                resources.getDimension(R.dimen.wm_meeting_info_container_margin_top).toInt(),
                binding.infoContainer.paddingRight,
                binding.infoContainer.paddingBottom
            )
        }
    }

    /**
     * When meeting_code is empty the group keeps its inflated visibility; the title, text and
     * decoration are applied only for a non-empty code.
     */
    fun updateMeetingCode(items: MeetingInfoItemsBinding, data: Variant.Map) {
        val meetingCode = data.getString("meeting_code")
        val meetingCodeTitle = data.getString("meeting_code_title")
        if (meetingCode.isNotEmpty()) {
            items.meetingCodeTitle.text = meetingCodeTitle
            items.meetingCode.text = meetingCode
            InMeetingHelper.decorateMeetingCode(items.meetingCode, data)
            items.meetingCodeGroup.visibility = View.VISIBLE
        }
    }

    /**
     * The normal and PSTN passwords are checked independently, so either row can show without the
     * other.
     */
    fun updatePasswords(items: MeetingInfoItemsBinding, data: Variant.Map) {
        val password = data.getString("password")
        val pstnPassword = data.getString("meeting_pstn_password")
        val passwordTitle = data.getString("password_title")
        val pstnPasswordTitle = data.getString("pstn_password_title")

        if (password.isNotEmpty()) {
            items.meetingPasswordTitle.text = passwordTitle
            items.meetingPassword.text = password
            items.meetingPasswordGroup.visibility = VISIBLE
        }
        if (pstnPassword.isNotEmpty()) {
            items.meetingPstnPasswordTitle.text = pstnPasswordTitle
            items.meetingPstnPassword.text = pstnPassword
            items.meetingPstnPasswordGroup.visibility = VISIBLE
        }
    }

    fun updateOrganizerName(items: MeetingInfoItemsBinding, data: Variant.Map) {
        // The has() guards let either key be absent; a missing organizer_name becomes empty and
        // the whole row is left untouched.
        val organizerNameTitle = if (data.has("organizer_name_title")) data.getString("organizer_name_title") else ""
        val organizerName = if (data.has("organizer_name")) data.getString("organizer_name") else ""
        if (organizerName.isNotEmpty()) {
            items.organizerTitle.text = organizerNameTitle
            items.organizerName.text = organizerName
            items.organizerGroup.setVisible(true)
            // Only a shown organizer name gets the click listener, so action 8 can fire only when
            // a name is present.
            items.organizerName.setOnClickListener(this)
        }
    }

    @VMProperty(name = 260303)
    fun copyMeetingCode(stringValue: String) {
        copyToClipboard(stringValue)
    }

    override val viewModelType: Int get() {
        return 101
    }

    /**
     * Each branch maps a clicked view id to a numbered action; a null view or an id not listed
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.copyMeetingCodeGroup -> {
                //复制会议号
                val meetingCodeTextView: TextView = findViewById(R.id.meetingCode)
                // The code is read back from the text view, so it matches what was shown after
                // decorateMeetingCode decorated it.
                viewModel.handle(1, Variant.ofString(meetingCodeTextView.text.toString()))
            }
            // The URL is copied here directly from the text view, then action 2 is sent without
            // the text.
            R.id.copyMeetingUrlGroup -> {
                //复制会议链接
                val meetingUrlTextView: TextView = findViewById(R.id.meetingUrl)
                copyToClipboard(meetingUrlTextView.text.toString())
                viewModel.handle(2)
            }
            // Action 3 is sent before the dismiss callback, so it goes out even if the panel
            // closes in response.
            R.id.btnQrCode -> {
                viewModel.handle(3)
                dismissProvider?.onDismiss()
            }
            R.id.networkDetect -> {
                viewModel.handle(7)
            }
            R.id.organizerName -> {
                viewModel.handle(8)
            }
            else -> {}
        }
    }


    /**
     * Rotation needs fresh padding because the orientation-specific dimensions are read only in
     * updateContainerPadding.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateContainerPadding()
    }


    @VMProperty(name = 260300)
    fun onDataUpdate(data: Variant.Map) {
        val subject = data.getString("subject")
        val meetingUrl = data.getString("meeting_url")
        val meetingUrlTitle = data.getString("meeting_url_title")
        val hostName = data.getString("host_name")
        val hostNameTitle = data.getString("host_name_title")
        val meetingEncryptTips = data.getString("meeting_encrypt_tips")
        val infoContainer: ViewGroup = findViewById(R.id.msginfoContainer)
        val networkInfoViewContainer: ViewGroup = findViewById(R.id.networkinfoContainer)
        // Each data update clears infoContainer and inflates a fresh item block into it, so
        // the rows are built here and filled by the update helpers below.
        infoContainer.removeAllViews()
        // item holds the freshly inflated rows; every item.* write below targets this block, since
        // older blocks were just removed.
        val item = MeetingInfoItemsBinding.inflate(LayoutInflater.from(context), infoContainer)
        updateMeetingCode(item, data)
        updatePasswords(item, data)
        updateOrganizerName(item, data)
        // The network layout is inflated into networkinfoContainer here once; updateNetworkInfo later
        // binds to that container by id, so it finds these views only after this has run.
        if (networkInfoViewContainer.childCount == 0) {
            // The childCount check keeps repeated data updates from stacking duplicate network
            // layouts in the container.
            inflate(context, R.layout.wm_inmeeting_networkinfo_item, networkInfoViewContainer)
        }
        // Tabs and the change listener are replaced on every update; the listener captures this
        // call's two containers, which are the same views on each call.
        binding.tabBar.setTabs(
            listOf(
                context.resources.getString(R.string.wm_inmeeting_info_title),
                context.resources.getString(R.string.wm_inmeeting_network_title)
            )
        )
        binding.tabBar.tabChangeListener = object : WMTabBar.OnTabChangeListener {
            override fun onTabSelected(index: Int) {
                // Tab 0 shows the info rows; tab 1 shows the network panel.
                if (index == 0) {
                    networkInfoViewContainer.visibility = GONE
                    infoContainer.visibility = VISIBLE
                } else {
                    networkInfoViewContainer.visibility = VISIBLE
                    infoContainer.visibility = GONE
                }
            }
        }

        // Subject, encryption tips, host and URL each become visible only when non-empty. The
        // binding views are never hidden again here, while item rows start fresh on each update.
        if (subject.isNotEmpty()) {
            binding.subjectText.text = subject
            binding.subjectText.visibility = VISIBLE
        }
        if (meetingEncryptTips.isNotEmpty()) {
            binding.encryptTips.text = meetingEncryptTips
            binding.encryptTipsGroup.visibility = VISIBLE
        }
        if (hostName.isNotEmpty()) {
            item.creatorNickname.text = hostName
            item.creatorNicknameTitle.text = hostNameTitle
            item.creatorNicknameGroup.visibility = VISIBLE
        }
        if (meetingUrl.isNotEmpty()) {
            item.meetingUrlTitle.text = meetingUrlTitle
            item.meetingUrl.text = meetingUrl
            item.meetingUrlGroup.visibility = VISIBLE
        }

        showInternalMeetingTips(data)

        item.copyMeetingCodeGroup.setOnClickListener(this)
        item.copyMeetingUrlGroup.setOnClickListener(this)

        // When is_show_qr_code is false the button is removed from layout; when true, only the
        // listener is attached and its visibility is left as it was.
        if (data.getBoolean("is_show_qr_code")) {
            binding.qrCodeButton.setOnClickListener(this)
        } else {
            binding.qrCodeButton.visibility = GONE
        }

        // Padding is reapplied last so each data update matches the current orientation.
        updateContainerPadding()
    }

    @VMProperty(name = 260302)
    fun updateNetworkInfo(data: Variant.Map) {
        // Bound anew on each call to the views inflated in onDataUpdate, and all four values are
        // overwritten. For example, a loss_rate_up_value_text of "2%" shows as "↑ 2%".
        val networkInfoBinding = NetworkInfoBinding.bind(findViewById(R.id.networkinfoContainer))
        networkInfoBinding.networkDetect.setOnClickListener(this)
        networkInfoBinding.rttValue.text = data.getString("rtt_value_text")
        networkInfoBinding.pingValue.text = data.getString("ping_value_text")
        networkInfoBinding.lossRateUpValue.text = "↑ " + data.getString("loss_rate_up_value_text")
        networkInfoBinding.lossRateDownValue.text = "↓ " + data.getString("loss_rate_down_value_text")
    }

    @VMProperty(name = 260301)
    fun updateNetworkQualityLevel(data: Variant.Map) {
        // The progress indicator is hidden as soon as any quality level arrives and is not shown
        // again here.
        binding.networkQualityProgress.visibility = GONE
        binding.networkQualityIcon.setImageResource(
            when (data.getInt("network_display_state")) {
                1 -> R.drawable.wm_network_quality_signal_great
                2 -> R.drawable.wm_network_quality_signal_normal
                3 -> R.drawable.wm_network_quality_signal_bad
                else -> R.drawable.wm_network_quality_signal_disconnect
            }
        )
        binding.networkQualityText.text = data.getString("state_value_text")
    }
}
