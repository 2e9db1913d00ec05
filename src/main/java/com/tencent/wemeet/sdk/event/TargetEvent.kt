/*
 * Carries a single BottomSheetHost as this event's read-only target.
 */
package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost

class TargetEvent(val target: BottomSheetHost)
