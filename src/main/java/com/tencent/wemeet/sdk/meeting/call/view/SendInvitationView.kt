/*
 * Renders an outgoing invitation screen driven by a view model: the initial map fills avatar,
 * name, status and cancel button, and the VMProperty-annotated methods later overwrite single
 * fields. A ring-state property starts or stops a ringtone, with the ringtonePlayer field as the
 * one record of whether one is playing, and detaching the view model always stops it. Layout
 * switches by orientation between two ConstraintSets. Both sets are snapshotted from rootLayout in
 * onFinishInflate, and the landscape one is then rewritten in place before it is applied.
 */
package com.tencent.wemeet.sdk.meeting.call.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.databinding.SendInvitationBinding
import com.tencent.wemeet.sdk.media.MediaOptions
import com.tencent.wemeet.sdk.media.RingtonePlayer
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.DensityUtil

@WemeetModule(name = "app")
class SendInvitationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAtt: Int = 0
) : ConstraintLayout(context, attrs, defStyleAtt), MVVMStatefulView {
  /**
   * Inflated with attachToParent set to true, so the layout's views become children of this
   * ConstraintLayout during construction.
   */
  private val binding = SendInvitationBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Non-null exactly while a player started here has not been stopped; startRinging and
   * stopRinging use it as their guard.
   */
  private var ringtonePlayer: RingtonePlayer? = null
  /**
   * Orientation that was last laid out; onConfigurationChanged compares against it so other
   * configuration changes don't re-apply constraints.
   */
  private var lastOrientation = resources.configuration.orientation
  /**
   * Starts empty and is filled by clone in onFinishInflate; applyLandscapeConstraints then edits
   * this same set each time it runs.
   */
  private var landscapeConstraints: ConstraintSet? = ConstraintSet()
  private var portraitConstraints: ConstraintSet? = ConstraintSet()

  override val viewModelMetadata: ViewModelMetadata get() {
    return ViewModelMetadata.of(258)
  }

  @VMProperty(name = 260805)
  fun onRingStateChanged(state: Variant.Map) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, state.toString(), null, "unknown_file", "unknown_method", 0)
    // True starts ringing and false stops it; because both paths check or clear ringtonePlayer, a
    // repeated update in the same state changes nothing.
    if (state.getBoolean("is_ringing")) {
      startRinging()
    } else {
      stopRinging()
    }
  }

  private fun startRinging() {
    // A second ring request while one is playing only logs, so no second player overlaps the
    // first.
    if (ringtonePlayer != null) {
      LoggerHolder.log(6, LogTag.DEFAULT.name, "already ringing", null, "unknown_file", "unknown_method", 0)
      return
    }
    val player = RingtonePlayer(context, RingtonePlayer.buildRingUri(context), MediaOptions.DefaultMediaOptions(), 0)
    player.start()
    // Assigned only after start() returns, so if start throws, the field stays null and a later
    // ring update tries again.
    ringtonePlayer = player
  }

  override fun onStatelessInit(value: Variant.Map) {
    super.onStatelessInit(value)
    val data = value.copy()
    // The default bitmap is set before setAvatar receives the whole map.
    binding.receiverAvatar.setDefaultBitmapResources(R.drawable.wm_default_avatar_voip)
    binding.receiverAvatar.setAvatar(data)
    binding.invitationStatus.text = data.getString("status_text")
    binding.btnCancel.text = data.getString("action_text")
    // These initial values are later replaced field by field by onBindSenderStatus,
    // onBindCancelData and onBindCancelAction.
    binding.btnCancel.isEnabled = data.getBoolean("action_enable")
    binding.receiverName.text = data.getString("nickname")
  }

  override fun onViewModelAttached(vm: StatefulViewModel) {
    super.onViewModelAttached(vm)
    // The listener is installed only once a view model is attached; the throttled click forwards
    // the cancel tap to the view model through handle(0).
    binding.btnCancel.setOnThrottleClickListener {
      getViewModel(this).handle(0)
    }
  }

  @VMProperty(name = 260800)
  fun onBindSenderStatus(data: String) {
    binding.invitationStatus.text = data
  }

  @VMProperty(name = 260801)
  fun onBindCancelData(data: String) {
    binding.btnCancel.text = data
  }

  @VMProperty(name = 260803)
  fun onBindCancelAction(enable: Boolean) {
    binding.btnCancel.isEnabled = enable
  }

  @VMProperty(name = 260802)
  fun onBindResponseText(content: String) {
    // Empty text is ignored, so the toast stays hidden and the button keeps its state.
    if (content.isEmpty()) {
      return
    }
    binding.toast.visibility = VISIBLE
    binding.tvToast.text = content
    // A non-empty response shows the toast, recolors the button with fixed colors and disables it;
    // a later onBindCancelAction can re-enable it, but nothing in this class resets the colors.
    binding.btnCancel.setBackgroundColor(Color.parseColor("#7D322E"))
    binding.btnCancel.setTextColor(Color.parseColor("#78817E"))
    binding.btnCancel.isEnabled = false
  }

  override fun onViewModelDetached() {
    super.onViewModelDetached()
    // Stopping here keeps the ringtone from outliving the view model binding.
    stopRinging()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // For example, going from portrait to landscape applies the landscape set. Any other value
    // updates lastOrientation but applies nothing.
    if (lastOrientation != newConfig.orientation) {
      lastOrientation = newConfig.orientation
      if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        applyLandscapeConstraints()
      } else if (lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
        applyPortraitConstraints()
      }
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Both snapshots are taken before any landscape edit, so portraitConstraints keeps the
    // inflated arrangement that applyPortraitConstraints restores.
    portraitConstraints?.clone(binding.rootLayout)
    landscapeConstraints?.clone(binding.rootLayout)
    // onConfigurationChanged only fires on a later change, so a view that starts in landscape
    // needs the landscape set applied here.
    if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
      applyLandscapeConstraints()
    }
  }

  private fun stopRinging() {
    // Safe to call when nothing is playing; clearing the field lets startRinging create a fresh
    // player next time.
    ringtonePlayer?.stop()
    ringtonePlayer = null
  }

  private fun applyPortraitConstraints() {
    // Replaces rootLayout's constraints with the inflated snapshot, undoing every landscape edit.
    portraitConstraints?.applyTo(binding.rootLayout) ?: return
  }

  private fun applyLandscapeConstraints() {
    // Inside the invitation area, the cancel button is anchored to its bottom with a margin, and
    // the receiver name is centered.
    landscapeConstraints?.apply {
      connect(
        R.id.btnCancel, ConstraintSet.BOTTOM,
        R.id.invitation, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_margin20)
      )
      connect(R.id.btnCancel, ConstraintSet.LEFT, R.id.invitation, ConstraintSet.LEFT)
      connect(R.id.btnCancel, ConstraintSet.RIGHT, R.id.invitation, ConstraintSet.RIGHT)
      connect(R.id.receiverName, ConstraintSet.BOTTOM, R.id.invitation, ConstraintSet.BOTTOM)
      connect(R.id.receiverName, ConstraintSet.TOP, R.id.invitation, ConstraintSet.TOP)
      connect(R.id.receiverName, ConstraintSet.LEFT, R.id.invitation, ConstraintSet.LEFT)
      connect(R.id.receiverName, ConstraintSet.RIGHT, R.id.invitation, ConstraintSet.RIGHT)
      // clear drops all of receiver's earlier constraints so the portrait anchors can't conflict;
      // the receiver then wraps its content just above receiverName.
      clear(R.id.receiver)
      connect(R.id.receiver, ConstraintSet.BOTTOM, R.id.receiverName, ConstraintSet.TOP)
      connect(R.id.receiver, ConstraintSet.LEFT, R.id.invitation, ConstraintSet.LEFT)
      connect(R.id.receiver, ConstraintSet.RIGHT, R.id.invitation, ConstraintSet.RIGHT)
      constrainHeight(R.id.receiver, ConstraintSet.WRAP_CONTENT)
      constrainWidth(R.id.receiver, ConstraintSet.WRAP_CONTENT)
      // The avatar and rippleView are sized from dimension resources through dp2px and are both
      // centered on receiver.
      constrainHeight(R.id.receiverAvatar, DensityUtil.dp2px(R.dimen.wm_invitation_avatar))
      constrainWidth(R.id.receiverAvatar, DensityUtil.dp2px(R.dimen.wm_invitation_avatar))
      connect(R.id.receiverAvatar, ConstraintSet.TOP, R.id.receiver, ConstraintSet.TOP)
      connect(R.id.receiverAvatar, ConstraintSet.BOTTOM, R.id.receiver, ConstraintSet.BOTTOM)
      connect(R.id.receiverAvatar, ConstraintSet.LEFT, R.id.receiver, ConstraintSet.LEFT)
      connect(R.id.receiverAvatar, ConstraintSet.RIGHT, R.id.receiver, ConstraintSet.RIGHT)
      constrainHeight(R.id.rippleView, DensityUtil.dp2px(R.dimen.wm_invitation_avatar_anim))
      constrainWidth(R.id.rippleView, DensityUtil.dp2px(R.dimen.wm_invitation_avatar_anim))
      connect(R.id.rippleView, ConstraintSet.TOP, R.id.receiver, ConstraintSet.TOP)
      connect(R.id.rippleView, ConstraintSet.BOTTOM, R.id.receiver, ConstraintSet.BOTTOM)
      connect(R.id.rippleView, ConstraintSet.LEFT, R.id.receiver, ConstraintSet.LEFT)
      connect(R.id.rippleView, ConstraintSet.RIGHT, R.id.receiver, ConstraintSet.RIGHT)
      // The status sits below the name with a small margin and spans the invitation width.
      connect(
        R.id.invitationStatus, ConstraintSet.TOP,
        R.id.receiverName, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_margin4)
      )
      connect(R.id.invitationStatus, ConstraintSet.LEFT, R.id.invitation, ConstraintSet.LEFT)
      connect(R.id.invitationStatus, ConstraintSet.RIGHT, R.id.invitation, ConstraintSet.RIGHT)
      // The toast is cleared like receiver, then placed below the status. Inside it, ivFail is
      // left-aligned and tvToast sits to its right, both vertically centered.
      clear(R.id.toast)
      connect(
        R.id.toast, ConstraintSet.TOP,
        R.id.invitationStatus, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_margin2)
      )
      connect(R.id.toast, ConstraintSet.LEFT, R.id.invitation, ConstraintSet.LEFT)
      connect(R.id.toast, ConstraintSet.RIGHT, R.id.invitation, ConstraintSet.RIGHT)
      connect(R.id.ivFail, ConstraintSet.LEFT, R.id.toast, ConstraintSet.LEFT)
      connect(R.id.ivFail, ConstraintSet.TOP, R.id.toast, ConstraintSet.TOP)
      connect(R.id.ivFail, ConstraintSet.BOTTOM, R.id.toast, ConstraintSet.BOTTOM)
      connect(
        R.id.tvToast, ConstraintSet.LEFT,
        R.id.ivFail, ConstraintSet.RIGHT, DensityUtil.dp2px(R.dimen.wm_margin8)
      )
      connect(R.id.tvToast, ConstraintSet.TOP, R.id.toast, ConstraintSet.TOP)
      connect(R.id.tvToast, ConstraintSet.BOTTOM, R.id.toast, ConstraintSet.BOTTOM)
    }?.applyTo(binding.rootLayout)
  }
}
