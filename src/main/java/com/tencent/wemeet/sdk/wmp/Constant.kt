package com.tencent.wemeet.sdk.wmp

/**
 * Router action flags, each a distinct single bit, so several can be combined with bitwise OR into
 * one mask.
 */
object Constant {
    enum class RouterActionFlag(val flag:Int) {
        kRouterActionFlagDefault(0x1),
        kRouterActionFlagClear(0x2),
        kRouterActionFlagNoHistory(0x4),
        kRouterActionFlagBringToFront(0x8),
        kRouterActionFlagDestroy(0x20),
        kRouterActionFlagPresentNewNavigation(0x100)
    }
}
