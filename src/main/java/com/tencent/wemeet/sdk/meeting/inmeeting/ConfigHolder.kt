/*
 * Holds a single bottom sheet host in a read-only property.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment

class ConfigHolder(val config: BaseBottomSheetFragment.BottomSheetHost)
