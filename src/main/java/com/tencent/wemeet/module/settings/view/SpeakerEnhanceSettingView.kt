/*
 * Renders a speaker-enhancement settings screen from payloads pushed by a view model and sends the
 * user's actions back to it. The view model calls the annotated handlers with map or list data.
 * Each handler logs its payload and then fills widgets through the binding, shows a dialog or asks
 * for microphone permission. Taps on the switch, the confirm button and the rerecord action go
 * back through viewModel.handle with numeric action ids. The binding is created in
 * onFinishInflate, so handlers that touch it must run after inflation.
 */
package com.tencent.wemeet.module.settings.view

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.settings.binding.SpeakerEnhanceSettingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.uikit.widget.alert.WMAlertDialog

@WemeetModule(name = "settings")
class SpeakerEnhanceSettingView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet
) : ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {
	/**
	 * Fixed id reported to the MVVM layer as the view model type for this view.
	 */
	override val viewModelType: Int
		get() = 333561316
	/**
	 * Accessing this before onFinishInflate throws UninitializedPropertyAccessException.
	 */
	private lateinit var binding: SpeakerEnhanceSettingBinding

	@VMProperty(name = 841408)
	fun onShowOpenAlert(data: Variant.Map) {
		LoggerHolder.log(6, LogTag.DEFAULT.name, "enhance_voice_trace , data=$data", null, "unknown_file", "unknown_method", 0)
		// Back and outside touches cannot dismiss this dialog, so the user must press the main
		// button, which sends action 384492 to the view model.
		WMAlertDialog.Builder(context)
			.setContent(
				data.getString(
					"SpeakerEnhanceShowOpenAlertFields_kStringTitle"
				)
			)
			.setMainAction(
				data.getString(
					"SpeakerEnhanceShowOpenAlertFields_kStringConfirmButtonText"
				),
				mainClickAction = {
					viewModel.handle(
						384492
					)
				},
			)
			.setCancelable(false)
			.setCanceledOnTouchOutside(false)
			.build().show()
	}

	@VMProperty(name = 200609)
	fun onShowNoVoicePrintFileAlert(data: Variant.Map) {
		LoggerHolder.log(6, LogTag.DEFAULT.name, "enhance_voice_trace , data=$data", null, "unknown_file", "unknown_method", 0)
		// No click action is passed to setMainAction here, so pressing the button reports nothing
		// to the view model, and the dialog keeps the builder's default cancel behaviour.
		WMAlertDialog.Builder(context)
			.setContent(
				data.getString(
					"SpeakerEnhanceShowNoVoicePrintFileAlertFields_kStringTitle",
				)
			)
			.setMainAction(
				data.getString(
					"SpeakerEnhanceShowNoVoicePrintFileAlertFields_kStringButtonText",
				)
			)
			.build().show()
	}

	@VMProperty(name = 756658)
	fun onShowVoiceRecordView(data: Variant.Map) {
		LoggerHolder.log(6, LogTag.DEFAULT.name, "enhance_voice_trace , data=$data", null, "unknown_file", "unknown_method", 0)
	}

	@VMProperty(name = 1071891)
	fun onBindUIData(data: Variant.Map) {
		LoggerHolder.log(6, LogTag.DEFAULT.name, "enhance_voice_trace , data=$data", null, "unknown_file", "unknown_method", 0)
		// Only the header's middle title comes from this payload.
		binding.headerView.setMiddleText(data.getString("SpeakerEnhanceUIDataFields_kStringViewTitle"))
	}

	@VMProperty(name = 418535)
	fun onShowMediaNotAccessible(data: Variant.Map) {
		LoggerHolder.log(6, LogTag.DEFAULT.name, "enhance_voice_trace , data=$data", null, "unknown_file", "unknown_method", 0)
		// The app name is formatted into the mic rationale string. The resulting text and button
		// label go with the RECORD_AUDIO request, and SpeakerEnhanceCallback(this) receives the
		// outcome.
		val appName = AppNameHelper.getAppName((MVVMViewHelper.getBaseActivity(this)))
		val rationaleText =
			MVVMViewHelper.getBaseActivity(this)
				.getString(R.string.wm_permission_mic_rationale, appName)
		val btnText =
			MVVMViewHelper.getBaseActivity(this)
				.getString(R.string.wm_permission_mic_settings)
		(activity as BaseActivity).requestPermissionWithRationale(
			Manifest.permission.RECORD_AUDIO,
			rationaleText,
			btnText,
			SpeakerEnhanceCallback(this)
		)
	}

	@VMProperty(name = 1096611)
	fun onItemList(data: Variant.List) {
		data.forEach {
			LoggerHolder.log(6, LogTag.DEFAULT.name, "enhance_voice_trace , data=$it", null, "unknown_file", "unknown_method", 0)
		}
		// Element 0 drives the switch row, and an empty list hides the switch.
		if (data.sizeDeprecated() > 0) {
			val item = data.get(0)
			val enhanceSwitch = binding.settingSwitch
			enhanceSwitch.setChecked(
				item.asMap()
					.getBoolean(
						"SpeakerEnhanceItemListFields_kBooleanItemEnable"
					)
			)
			enhanceSwitch.setTitleText(
				item.asMap().getString(
					"SpeakerEnhanceItemListFields_kStringItemTitle"
				)
			)
			// isChecked is read at click time and sent as the enable flag with action 570531, so a
			// switch that ends up checked sends true.
			enhanceSwitch.setCheckBoxClickListener {
				LoggerHolder.log(6, LogTag.DEFAULT.name, "enhance_voice_trace , checked=${enhanceSwitch.isChecked()}", null, "unknown_file", "unknown_method", 0)
				viewModel.handle(
					570531,
					Variant.ofMap(
						"SpeakerEnhanceSwitchChangeFields_kBooleanEnable" to enhanceSwitch.isChecked()
					)
				)
			}
			binding.settingSwitchText.text = item.asMap().getString(
				"SpeakerEnhanceItemListFields_kStringItemDesc"
			)
		} else {
			binding.settingSwitch.gone()
		}
		// Element 1 fills the info card. With a one-item list the switch is shown and infoItem is
		// hidden.
		if (data.sizeDeprecated() > 1) {
			val item = data.get(1)
			binding.infoTitle.text =
				item.asMap()
					.getString(
						"SpeakerEnhanceItemListFields_kStringItemTitle"
					)
			binding.infoTips.text =
				item.asMap()
					.getString(
						"SpeakerEnhanceItemListFields_kStringItemTipText"
					)
			binding.infoAction.text =
				item.asMap()
					.getString(
						"SpeakerEnhanceItemListFields_kStringItemRerecordButtonTitle"
					)
			binding.infoState.text =
				item.asMap().getString(
					"SpeakerEnhanceItemListFields_kStringItemDesc"
				)
			// Throttled so that quick repeated taps do not send action 758781 several times.
			binding.infoAction.setOnThrottleClickListener {
				viewModel.handle(
					758781
				)
			}
		} else {
			binding.infoItem.gone()
		}

	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// Binds to the children that are already inflated, and this must happen before any view
		// model handler uses binding.
		binding = SpeakerEnhanceSettingBinding.bind(this)
		// The header's left button closes the host activity.
		binding.headerView.setLeftClickListener {
			activity.finish()
		}
	}
}
