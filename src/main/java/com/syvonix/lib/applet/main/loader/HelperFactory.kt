/*
 * Zero-argument function object that builds a new LoaderHelper on each call.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.main.callback.LoaderHelper

private object HelperFactory : Function0<LoaderHelper> {
    override fun invoke(): LoaderHelper {
        return LoaderHelper()
    }
}
