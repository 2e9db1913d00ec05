/*
 * Bottom card that shows account details and two buttons whose look and action come from the view
 * model. updateCardData fills the text and the avatar, then hands each button entry to
 * applyButtonState. applyButtonState stores the primary button's action, which the click listener
 * later sends back. configureWindow turns the host activity's window into a transparent
 * full-screen sheet.
 */
package com.tencent.wemeet.module.joinmeeting.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.joinmeeting.R
import com.tencent.wemeet.module.joinmeeting.binding.MeetingEnrollAccountCardBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "join_meeting")
class MeetingEnrollAccountCardView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
	MVVMStatefulView {

	private val binding = MeetingEnrollAccountCardBinding.inflate(LayoutInflater.from(context), this)

	/**
	 * Holds the action id of the last primary-button entry applied. It stays 0 until an entry with
	 * 0x270fa or 0x58f2e arrives, so a click before that sends 0.
	 */
	private var lastButtonAction = 0

	override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata(0x45a409e7)

	override fun onFinishInflate() {
		super.onFinishInflate()

		// Sends whichever action applyButtonState stored most recently, so the same button can
		// trigger different commands.
		binding.switchOrLoginButton.setOnThrottleClickListener {
			viewModel.handle(lastButtonAction)
		}

		// This click action is fixed and is the same id that applyButtonState uses to show this
		// text.
		binding.useCurrentAccountText.setOnThrottleClickListener {
			viewModel.handle(0x799b2)
		}

		binding.closeButton.setOnThrottleClickListener {
			viewModel.handle(0x657e7)
		}

		configureWindow()
	}

	private fun configureWindow() {
		activity.window.apply {
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			// 0 is fully transparent, so whatever lies behind shows through the status bar area.
			statusBarColor = 0
			setGravity(Gravity.BOTTOM)

			attributes = attributes.apply {
				width = ViewGroup.LayoutParams.MATCH_PARENT
				height = ViewGroup.LayoutParams.MATCH_PARENT
				alpha = 1.0f
				// A dim amount of zero leaves the content behind undimmed; the transparent
				// background set below completes the see-through window.
				dimAmount = 0.0f
			}
			activity.setFinishOnTouchOutside(true)
			setBackgroundDrawableResource(android.R.color.transparent)
		}
	}

	@VMProperty(name = 0x3f37e)
	fun updateCardData(value: Variant.Map) {
		binding.titleText.text = value.getString("MeetingWebActivityCardCardStateFields_kStringBasicInfoTitle")
		binding.contentText.text = value.getString("MeetingWebActivityCardCardStateFields_kStringBasicInfoContent")
		binding.nickNameText.text = value.getString("MeetingWebActivityCardCardStateFields_kStringBasicInfoDispalyName")
		binding.accountChannelText.text = value.getString("MeetingWebActivityCardCardStateFields_kStringBasicInfoLoginChannel")

		// An empty product string hides both the product text and the divider, so no stray
		// separator is left.
		value.getString("MeetingWebActivityCardCardStateFields_kStringBasicInfoProduct").run {
			if (isNotEmpty()) {
				binding.productText.text = this
				binding.verticalDivider.setVisible(true)
				binding.productText.setVisible(true)
			} else {
				binding.verticalDivider.setVisible(false)
				binding.productText.setVisible(false)
			}
		}

		// The avatar view takes a map, so the URL is wrapped under the key avatar.
		val avatarMap = Variant.CREATOR.ofMap()

		avatarMap.set("avatar", value.getString("MeetingWebActivityCardCardStateFields_kStringBasicInfoAvatarUrl"))

		binding.avatar.setAvatar(avatarMap)

		// Without a buttons key, the button states from earlier updates stay as they are.
		if (value.has("buttons")) {
			val buttons = value.get("buttons")

			// Entries are applied in list order; if two of them carry primary actions, the later
			// one decides both the styling and lastButtonAction.
			buttons.asList().forEach {
				applyButtonState(it.asMap())
			}
		}
	}

	private fun applyButtonState(buttonMap: Variant.Map) {
		val buttonTitle = buttonMap.getString("MeetingWebActivityCardCardStateFields_kStringButtonTitle")
		val titleColor = buttonMap.getString("MeetingWebActivityCardCardStateFields_kStringButtonTitleColor")
		val backgroudColor = buttonMap.getString("MeetingWebActivityCardCardStateFields_kStringButtonBackgroudColor")
		// Any action other than the three handled below leaves both buttons unchanged.
		val action = buttonMap.getInt("MeetingWebActivityCardCardStateFields_kIntegerButtonAction")

		// The first two actions restyle the primary button and remember the action for its click;
		// the last one shows the secondary button instead.
		when (action) {
			0x270fa, 0x58f2e -> {
				binding.switchOrLoginButton.apply {
					text = buttonTitle
					// The colour strings must be in a form Color.parseColor accepts, such as
					// #RRGGBB; anything else throws IllegalArgumentException.
					setTextColor(Color.parseColor(titleColor))
					// The rounded-corner resource must be a GradientDrawable, or this cast throws
					// ClassCastException.
					val bg = ContextCompat.getDrawable(
						this@MeetingEnrollAccountCardView.context, R.drawable.wm_meeting_enroll_account_login_btn_corner_bg
					) as GradientDrawable
					bg.setColor(Color.parseColor(backgroudColor))
					background = bg
				}
				// Action 0x58f2e hides the secondary text, and 0x270fa shows it.
				binding.useCurrentAccountText.setVisible(action != 0x58f2e)
				lastButtonAction = action
			}
			0x799b2 -> {
				binding.useCurrentAccountText.apply {
					text = buttonTitle
					setTextColor(Color.parseColor(titleColor))
					setBackgroundColor(Color.parseColor(backgroudColor))
					setVisible(true)
				}
			}
		}
	}

}
