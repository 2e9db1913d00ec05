/*
 * Maps two extension layout ids to this module's layout resources. The getter builds a new map on
 * every read, so the object holds no state.
 */
package com.tencent.wemeet.module.joinmeeting.modules

import com.tencent.wemeet.module.joinmeeting.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object JoinMeetingViewMapping : ViewMapping() {

	override val viewMapping: Map<LayoutId, Int>
		get() = mapOf(
			LayoutId.of("extension:join_meeting") to R.layout.wm_home_navigation_join_meeting,
			LayoutId.of("extension:joinmeeting.waiting_room") to R.layout.wm_waiting_room_layout,
		)

}
