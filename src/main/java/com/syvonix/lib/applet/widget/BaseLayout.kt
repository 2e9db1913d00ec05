package com.syvonix.lib.applet.widget

import android.content.Context
import android.widget.FrameLayout

/** A plain frame the runtime's native containers (the page's map container) build on. */
open class BaseLayout(context: Context) : FrameLayout(context)
