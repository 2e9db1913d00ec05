package com.syvonix.lib.applet.widget

import android.content.Context
import android.widget.FrameLayout

/** A page-level layout that native views (camera, live pusher) are placed in. */
open class ContainerLayout(context: Context) : FrameLayout(context)
