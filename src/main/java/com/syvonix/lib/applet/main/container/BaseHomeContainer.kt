/*
 * Base for home containers: keeps the activity, gets its AppletHomeControllers and registers
 * itself with them in init, before any subclass field is set.
 */
package com.syvonix.lib.applet.main.container

import com.syvonix.lib.applet.main.AppletHomeControllers
import com.syvonix.lib.applet.main.FinAppHomeActivity

abstract class BaseHomeContainer(
    val homeActivity: FinAppHomeActivity
) : HomeContainer {

    val helper: AppletHomeControllers = AppletHomeControllers.from(homeActivity)

    init {
        helper.setContainer(this)
    }
}
