/*
 * Pairs an optional Bundle of parameters with the bottom-sheet host it belongs to.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Bundle
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment

class ShowUserChatEvent(val params: Bundle?, val host: BaseBottomSheetFragment.BottomSheetHost)
