/*
 * Overridable desktop-shortcut hook whose default addToDesktop does nothing; ShortcutHelper
 * creates a configured subclass by reflection and calls it in place of its built-in pinning.
 */
package com.syvonix.lib.applet.modules.shortcut

import android.content.Context

import com.syvonix.lib.applet.client.FinAppInfo

/**
 * 用于自定义实现快捷方式的功能，在 FinAppConfig 中配置该类的全名
 * @see [com.syvonix.lib.applet.client.FinAppConfig.shortcutHandlerClass]
 * @see [ShortcutHelper]
 */
open class ShortcutHandler {

    open fun addToDesktop(context: Context, appInfo: FinAppInfo, appletCurrentPath: String) {

    }

}
