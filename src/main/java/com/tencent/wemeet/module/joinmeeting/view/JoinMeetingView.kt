/*
 * Entry view on the home navigation that forwards a tap to its bound StatefulViewModel as one
 * fixed command id. The click handler is attached after inflation through a throttled listener
 * with an interval of 1000.
 */
package com.tencent.wemeet.module.joinmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

@WemeetModule(name = "join_meeting")
class JoinMeetingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
		LinearLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

	private val throttleInterval = 1 * 1000

	override val viewModelType: Int get() = 0x0fc8c8fe

	override fun onFinishInflate() {
		super.onFinishInflate()

		// The listener is set on the whole layout, so a tap anywhere inside it sends the command.
		setOnThrottleClickListener(throttleInterval) {
			viewModel.handle(0x09a6df23)
		}
	}

}
