package com.tencent.wemeet.sdk.event

import android.os.Bundle
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost

/**
 * 启动参数事件类
 *
 * @property target BottomSheet 宿主
 * @property params 启动参数
 */
class LaunchParamsEvent(
    val target: BottomSheetHost,
    val params: Bundle?
)
