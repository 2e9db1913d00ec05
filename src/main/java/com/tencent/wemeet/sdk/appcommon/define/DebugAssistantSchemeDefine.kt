/*
 * URI constants for debugging and developer pages; four of them share the page/nxui/ prefix.
 */
package com.tencent.wemeet.sdk.appcommon.define

object DebugAssistantSchemeDefine {
    const val SCHEME_DEBUG = "wemeet://page/debug" // 调试
    const val SCHEME_NEW_DEBUG_SETTINGS = "wemeet://page/new_debug_settings" // 调试(新)
    const val SCHEME_NXUI_GALLERY = "wemeet://page/nxui/gallery" // 调试
    /**
     * The vm-test, dev-tools and window-test segments use hyphens, while every other path here
     * uses underscores.
     */
    const val SCHEME_NXUI_VM_TEST = "wemeet://page/nxui/vm-test" // vm-test
    const val SCHEME_NXUI_DEV_TOOLS = "wemeet://page/nxui/dev-tools" // 开发者工具
    const val SCHEME_NXUI_WINDOW_TEST = "wemeet://page/nxui/window-test" // window-test
    const val SCHEME_PERFORMANCE_MONITOR =
        "wemeet://page/performance_monitor" // 性能监控
    const val SCHEME_TAPD_BUGS_ENTRANCE =
        "wemeet://page/tapd_bugs_entrance" // 线上BUG列表
}
