/*
 * Base for game API modules: it holds the host activity, lazily looks up the game manager
 * controller for that activity, and reports on each call whether the running applet is a game.
 */
package com.syvonix.lib.applet.api.game

import com.syvonix.lib.applet.interfaces.inner.ApiModule
import com.syvonix.lib.applet.main.AppletHomeControllers
import com.syvonix.lib.applet.main.FinAppHomeActivity

abstract class ModuleBase(val activity: FinAppHomeActivity) : ApiModule {
    val gameManager by lazy { AppletHomeControllers.getInstance(activity) }

    protected fun isGameApp(): Boolean {
        return activity.getAppContainer().finAppInfo.isGame
    }
}
