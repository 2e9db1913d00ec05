/*
 * Shows a meeting's QR code card, lets the user save it to storage or share it to third-party
 * apps, and reports each step to a stateful view model. Once the view model attaches,
 * queryMeetingQrCode sends a lookup built from the activity intent. The model answers through
 * onStateChange, which either fills the card via setupQrData or shows the failure page with a
 * retry. The card can flip between a full-card layout and a code-only layout, and showingCode
 * decides which container captureView snapshots for saving or sharing. Sharing starts in
 * onItemClick on the action sheet, which builds parameters in a coroutine and passes them to
 * shareQrCodeBitmap, whose callbacks report results back to the model.
 */
package com.tencent.wemeet.sdk.meeting.qrcode

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.ClipDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.qrcode.QRCodeEncoder
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet2
import com.tencent.wemeet.sdk.databinding.MeetingQrCodeBinding
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.impl.QqShare
import com.tencent.wemeet.sdk.sharing.impl.WeChatImageSharing
import com.tencent.wemeet.sdk.sharing.impl.WeWorkSharing
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.BitmapUtils2
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.ToolbarItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@WemeetModule(name = "app")
class MeetingQRCodeView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    AdapterView.OnItemClickListener, MVVMView<StatefulViewModel> {

    companion object

    /**
     * Inflated into this layout at construction, so every binding view exists before
     * onFinishInflate and the view-model callbacks touch it.
     */
    val binding: MeetingQrCodeBinding = MeetingQrCodeBinding.inflate(LayoutInflater.from(context), this)
    // 0 loading, 1 data received, 2 query failed, 3 qr code shown, 4 qr code generation failed
    private var state: Int = 0
    /**
     * True while the code-only container is visible; save and share both read it to choose which
     * container to capture, so it must stay in step with toggleCodeCard.
     */
    internal var showingCode: Boolean = false
    private lateinit var shareSheet: ActionSheet2

    /**
     * Needs an attached view model and a hosting activity, which is why it is first called from
     * onViewModelAttached.
     */
    private fun queryMeetingQrCode() {
        // With no intent there is nothing to query and the screen stays as it is.
        if (activity.intent == null) {
            return
        }
        // A meeting id takes priority: when both extras are present, the code branch is never
        // reached.
        if (activity.intent.hasExtra("meeting_id")) {
            // A present extra that is not a long reads as -1 and is still sent as is.
            val meetingId = activity.intent.getLongExtra("meeting_id", -1L)
            val query = Variant.newMap().apply {
                set("MeetingQrcodeShareQueryByIdFields_kIntegerMeetingId", meetingId)
            }
            viewModel.handle(1052605, query)
        } else if (activity.intent.hasExtra("meeting_code")) {
            // A code extra that reads as null ends the query silently, without the log line below.
            val meetingCode = activity.intent.getStringExtra("meeting_code") ?: return
            val query = Variant.newMap().apply {
                set("MeetingQrcodeShareQueryByCodeFields_kStringMeetingCode", meetingCode)
            }
            viewModel.handle(936192, query)
        } else {
            LoggerHolder.log(
                1, LogTag.DEFAULT.name, "query qr code has no meeting id or meeting code", null,
                "unknown_file", "unknown_method", 0
            )
        }
    }

    private fun requestStoragePermission(view: View) {
        (activity as BaseActivity).requestPermissionWithRationale(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            resources.getString(R.string.wm_permission_storage_rationale, AppNameHelper.getAppName(context)),
            resources.getString(R.string.wm_permission_storage_settings),
            object : BaseActivity.PermissionCallback {
                // On rejection nothing is saved.
                override fun onPermissionGranted(isGrantedNow: Boolean) {
                    saveQrBitmap()
                }
            })
    }

    private fun saveQrBitmap() {
        // The bitmap is held in a ref so the completion handler can recycle it whether saving
        // succeeded or threw.
        val bitmap = Ref.ObjectRef<Bitmap?>()
        // Taken before launching, so the value reflects the tap rather than when the coroutine
        // runs.
        val saveTime = System.currentTimeMillis().toString()
        // Any exception in the block lands here: it is logged and the model gets result 1, the
        // same value the QR generation failure path sends.
        GlobalScope.launch(CoroutineExceptionHandler { _, _ ->
            LoggerHolder.log(
                1, LogTag.DEFAULT.name, "save bitmap failed to local", null,
                "unknown_file", "unknown_method", 0
            )
            viewModel.handle(706842,
                Variant.newMap().apply {
                    set("MeetingQrcodeShareSaveQrcodeImageFields_kIntegerResult", 1)
                })
        }) {
            // Capturing draws the view, so it is switched onto the main thread while the save
            // itself continues on the launching dispatcher.
            bitmap.element = withContext(Dispatchers.Main) {
                captureView(if (showingCode) binding.onlyQrCodeContainer else binding.qrCodeContainer)
            }
            saveQrBitmapCoroutine(bitmap.element!!, saveTime)
        }.invokeOnCompletion {
            // Runs after success or failure; the element is still null if capture never finished,
            // so nothing is recycled then.
            bitmap.element?.recycle()
        }
    }

    // Picks the sharing implementation for the sheet action and reports the target app type
    internal fun shareQrCodeBitmap(shareItem: Int, params: SharingParams) {
        // The app type sent to the model differs from the sheet action: action 4 reports 1, action
        // 1 reports 2, action 3 reports 0; any other action yields null and nothing is shared.
        val sharing: Sharing? = when (shareItem) {
            4 -> {
                val sharing = WeWorkSharing(params)
                viewModel.handle(
                    546967, Variant.newMap().apply {
                        set("MeetingQrcodeShareShareToAppFields_kIntegerType", 1)
                    })
                sharing
            }
            1 -> {
                val sharing = QqShare(params)
                (activity as MeetingQRCodeActivity).setSharingController(sharing)
                viewModel.handle(
                    546967, Variant.newMap().apply {
                        set("MeetingQrcodeShareShareToAppFields_kIntegerType", 2)
                    })
                sharing
            }
            3 -> {
                val sharing = WeChatImageSharing(params)
                viewModel.handle(
                    546967, Variant.newMap().apply {
                        set("MeetingQrcodeShareShareToAppFields_kIntegerType", 0)
                    })
                sharing
            }
            else -> null
        }
        // Callbacks are attached before share() runs, so every outcome reaches reportShareResult;
        // a null error message is sent as an empty string.
        sharing?.apply {
            setOnSuccess { reportShareResult(true, shareItem) }
            setOnCancel { reportShareResult(false, shareItem) }
            setOnError { e -> reportShareResult(false, shareItem, e.message ?: "") }
        }?.share(activity)
    }

    /**
     * Uses the same action-to-app mapping as shareQrCodeBitmap, so action 3 with success sends
     * result 1 and app 0; an unknown action sends app -1.
     */
    private fun reportShareResult(isSuccess: Boolean, shareItem: Int, message: String = "") {
        val result = if (isSuccess) {
            1
        } else {
            0
        }
        val app = when (shareItem) {
            1 -> {
                2
            }
            3 -> {
                0
            }
            4 -> {
                1
            }
            else -> {
                -1
            }
        }
        viewModel.handle(572797, Variant.newMap().apply {
            set("MeetingQrcodeShareThirdAppShareResultFields_kIntegerResult", result)
            set("MeetingQrcodeShareThirdAppShareResultFields_kIntegerAppName", app)
            set("MeetingQrcodeShareThirdAppShareResultFields_kStringMessage", message)
        })
    }

    /**
     * Each text names the layout the next tap switches to, and the flag flips only after the views
     * change.
     */
    private fun toggleCodeCard() {
        if (showingCode) {
            binding.onlyQrCodeContainer.visibility = View.GONE
            binding.qrCodeContainer.visibility = View.VISIBLE
            // The code-only view was showing, so the full card comes back and the label offers the
            // code-only view again.
            binding.qrCodeSwitchText.text = resources.getText(R.string.wm_qrcode_switch_to_code)
        } else {
            binding.onlyQrCodeContainer.visibility = View.VISIBLE
            binding.qrCodeContainer.visibility = View.GONE
            binding.qrCodeSwitchText.text = resources.getText(R.string.wm_qrcode_switch_to_card)
        }
        showingCode = !showingCode
    }

    /**
     * 根据 qr code 二维码信息，展示二维码到页面
     */
    private fun setupQrData(data: Variant.Map): Boolean {
        binding.qrCodeSubject.text = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringSubject")
        binding.qrCodeMeetCode.text = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringFormattedMeetingCode")
        binding.qrCodeTimeStart.text = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringFormattedStartTime")
        binding.qrCodeTimeEnd.text = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringFormattedEndTime")
        binding.qrCodeMinutes.text = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringDuration")
        binding.qrCodeStartDate.text = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringFormattedStartDate")
        binding.qrCodeEndDate.text = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringFormattedEndDate")
        binding.qrTimeZone.text = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringTimezone")
        val qrUrl = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringMeetingUrl")
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "qr code url = $qrUrl", null,
            "unknown_file", "unknown_method", 0
        )
        // The image is square, with the same pixel size used for width and height.
        val qrWidth = DisplayUtil.dp2px(R.dimen.wm_meet_qr_code_image_width)
        val bitMatrix = QRCodeEncoder.createQRCodeBitmap(
            qrUrl, qrWidth, qrWidth,
            12, 1,
            "UTF-8", 10
        )
        // When the encoder returns null, the failure page is shown, and retrying re-runs the whole
        // meeting query rather than only re-encoding the URL.
        if (bitMatrix == null) {
            state = 4
            setContentVisible(false)
            binding.reloadQrCode.setOnClickListener {
                //点击重试，重新生成二维码
                queryMeetingQrCode()
            }
            viewModel.handle(706842,
                Variant.newMap().apply {
                    set("MeetingQrcodeShareSaveQrcodeImageFields_kIntegerResult", 1)
                })
            return true
        }
        // The same bitmap fills both the full card and the code-only view, so switching layouts
        // needs no second encoding.
        binding.qrCodePicContent.setImageBitmap(bitMatrix)
        binding.onlyQrCodePic.setImageBitmap(bitMatrix)
        // The logo is rounded once and shared by both layouts, like the QR bitmap.
        val mipmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_logo)
        val qrCodeLogo = BitmapUtils2.roundCorners(
            mipmap,
            DisplayUtil.dp2px(R.dimen.wm_custom_dialog_corner)
        )
        binding.qrCodeLogo.setImageBitmap(qrCodeLogo)
        binding.onlyQrCodeLogo.setImageBitmap(qrCodeLogo)
        binding.qrCodeScanHint.text = data.getString("MeetingQrcodeShareStateDataUpdateFields_kStringScanAlert")
        // 保存到相册
        binding.saveQrCode.setOnThrottleClickListener({ view ->
            requestStoragePermission(view)
        }, 1000)
        // Toggle listeners are set only after a successful encoding, so a failed card cannot be
        // switched.
        binding.switchCard.setOnThrottleClickListener {
            toggleCodeCard()
        }
        // Must run before the personal-meeting check below, because it makes the time container
        // visible again.
        setContentVisible(true)
        if (data.getBoolean("MeetingQrcodeShareStateDataUpdateFields_kBooleanIsPmi")) {
            // 个人会议隐藏时间
            binding.qrCodeTimeContainer.visibility = View.GONE
        }
        return false
    }

    /**
     * INVISIBLE rather than GONE keeps the card's layout space, so the failure page shows over an
     * unchanged frame; the failure page always takes the opposite visibility.
     */
    private fun setContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.qrCodeTitle.visibility = visibility
        binding.qrCodeTimeContainer.visibility = visibility
        binding.dashLine.visibility = visibility
        binding.qrCodePic.visibility = visibility
        binding.qrCodeLogoHorizon.visibility = visibility
        binding.qrCodeBottom.visibility = visibility

        binding.qrCodeFailedPage.visibility = if (!visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Draws the view as laid out, so a view that has not been measured yet has zero width or
     * height and createBitmap throws.
     */
    internal fun captureView(view: View): Bitmap {
        val bitmap: Bitmap = Bitmap.createBitmap(
            /* width = */view.width,
            /* height = */view.height,
            /* config = */Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The background is swapped to plain white only while drawing, then replaced with the card
        // drawable, so the saved image has a solid backdrop.
        view.background = ContextCompat.getDrawable(context, R.color.wm_white)
        view.draw(canvas)
        view.background = ContextCompat.getDrawable(context, R.drawable.wm_bg_qr_code_card)
        return bitmap
    }

    private fun onCloseClicked(view: View) {
        LogTag.DEFAULT
        activity.finish()
    }

    override val viewModelType: Int get() = 173

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding.headerView) {
            setMiddleTextSize(DisplayUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat())
            setMiddleText(R.string.wm_title_meeting_qr_code)
            setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
            // ClipDrawable levels run from 0 to 10000, so 5000 shows half of each background and
            // the side pieces read as half circles.
            setLeftClickListener(::onCloseClicked)
        }
        (binding.halfCircleL.background as ClipDrawable).level = 5000
        (binding.halfCircleR.background as ClipDrawable).level = 5000
    }

    @VMProperty(name = 726234)
    fun onHideShareIcon(value: Variant) {
        // The boolean is passed straight through as the header's right-button visibility flag.
        binding.headerView.setRightTvClickVisible(value.asBoolean())
    }

    private fun onRetryClicked(view: View) {
        queryMeetingQrCode()
    }

    /**
     * Ignores taps whose view or tag is null; a tag that is not an ActionSheetItem, or one with no
     * item, throws.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = view?.tag ?: return
        val shareItem: ToolbarItem = (item as ActionSheet2.ActionSheetItem).item!!
        // Captured right away on the calling thread, before the coroutine starts, so the snapshot
        // matches what was on screen at the tap.
        val bitmap = captureView(if (showingCode) binding.onlyQrCodeContainer else binding.qrCodeContainer)
        viewModelScope.launch {
            val params = buildShareParam(shareItem, this@MeetingQRCodeView, bitmap)
            withContext(Dispatchers.Main) {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "qq share image path ${params.path}", null,
                    "unknown_file", "unknown_method", 0
                )
                // actions 1 and 3 share the image by its file path, so they need one
                if ((shareItem.action != 1 && shareItem.action != 3) || !TextUtils.isEmpty(params.path)) {
                    shareQrCodeBitmap(shareItem.action, params)
                    // The guard avoids reading the lateinit sheet before it has been assigned.
                    if (::shareSheet.isInitialized) {
                        shareSheet.dismiss()
                    }
                }
            }
        }
    }

    /**
     * The query is sent only here, once the model exists to receive it.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        queryMeetingQrCode()
    }

    override fun onStateChange(value: Variant.Map) {
        when (value.getInt("state")) {

            // loading
            968571 -> {
                (activity as BaseActivity).showLoading()
            }

            // qr code data received
            438317 -> {
                state = 1
                val data = value.get("data").asMap()
                (activity as BaseActivity).dismissLoading()
                // setupQrData returns false on success, so state goes from 1 to 3; on failure it
                // has already set state 4 and shown the error page.
                if (!setupQrData(data)) {
                    state = 3
                    return
                }
            }

            // query failed
            203374 -> {
                (activity as BaseActivity).dismissLoading()
                // Retry goes through onRetryClicked, which re-sends the same intent-based query.
                state = 2
                setContentVisible(visible = false)
                binding.reloadQrCode.setOnClickListener {
                    //点击重试，重新generate Qr Code
                    onRetryClicked(it)
                }
            }
        }
    }
}
