/*
 * A ringing screen view that is driven by a view model. The view model pushes headline text,
 * inviter details and a ringing flag through the @VMProperty methods. The view sends accept or
 * decline back as handle codes, and a back press sends decline too. Stateless init fills the
 * button labels and content descriptions. Sound comes from one RingtonePlayer field. It is created
 * on the first ringing state and released when ringing turns off, so repeated ringing updates
 * never stack players.
 */
package com.tencent.wemeet.module.ring.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.module.ring.binding.RingingViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.media.RingtonePlayer
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.jvm.JvmOverloads

@WemeetModule(name = "ring")
internal class RingingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MVVMStatefulView {
  override val viewModelMetadata: ViewModelMetadata
    get() = ViewModelMetadata.of(1199548624)

  /**
   * With attach set to true, the inflated layout becomes a child of this FrameLayout at
   * construction.
   */
  private val binding = RingingViewBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * This is non-null exactly while a ringtone plays, and startRinging uses it as its guard.
   */
  private var ringPlayer: RingtonePlayer? = null

  fun onBackPressed() {
    // same action as the decline button
    viewModel.handle(267481)
  }

  @VMProperty(name = 100091)
  fun onUiDataUpdate(data: Variant.Map) {
    binding.headline.text = data.getString("RingingPageUiDataFields_kStringHeadline")
    binding.eyebrowHeadline.text = data.getString("RingingPageUiDataFields_kStringEyebrowHeadline")
  }

  @VMProperty(name = 387069)
  fun onInviterUpdate(inviter: Variant.Map) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, inviter.toString(), null, "unknown_file", "unknown_method", 0)
    binding.nickname.text = inviter.getString("nickname")
    binding.avatar.setAvatar(inviter)
  }

  @VMProperty(name = 731115)
  fun onRingingStateUpdate(state: Variant.Map) {
    // A true flag starts ringing and a false one stops it. Example: true, true, false gives one
    // player that is started and then stopped.
    if (state.getBoolean("RingingPageRingingStateFields_kBooleanRinging")) {
      val uri = state.getString("RingingPageRingingStateFields_kStringUri")
      // The uri from the state is only logged; playback always uses the ringtone from
      // RingtonePlayer.buildRingUri.
      startRinging(uri)
    } else {
      stopRinging()
    }
  }

  override fun onStatelessInit(value: Variant.Map) {
    super.onStatelessInit(value)
    val acceptBtnText = value.getString("btn_accept_text")
    binding.btnAccept.contentDescription = acceptBtnText
    binding.labelAccept.text = acceptBtnText

    val declineBtnText = value.getString("btn_decline_text")
    binding.btnDecline.contentDescription = declineBtnText
    binding.labelDecline.text = declineBtnText
  }

  private fun onAcceptClicked(view: View) {
    // accept action
    viewModel.handle(328598)
  }

  private fun onDeclineClicked(view: View) {
    // decline action
    viewModel.handle(267481)
  }

  private fun startRinging(uri: String) {
    // A second ringing update while a player exists only logs, and the current player keeps
    // playing.
    if (ringPlayer != null) {
      LoggerHolder.log(
        6, LogTag.DEFAULT.name, "already ringing: new uri = $uri", null,
        "unknown_file", "unknown_method", 0
      )
      return
    }
    // The player is started before it is stored, so the field only ever holds a started player.
    val player = RingtonePlayer(context, RingtonePlayer.buildRingUri(context))
    player.start()

    ringPlayer = player
  }

  private fun stopRinging() {
    // The safe call makes stopping a no-op when nothing rings. Clearing the field lets the next
    // ringing update create a fresh player.
    ringPlayer?.stop()
    ringPlayer = null
  }

  init {
    // Listeners are attached in init, which runs after the binding initializer above because of
    // declaration order, so the binding is already inflated.
    binding.btnAccept.setOnClickListener(::onAcceptClicked)
    binding.btnDecline.setOnClickListener(::onDeclineClicked)
  }

}
