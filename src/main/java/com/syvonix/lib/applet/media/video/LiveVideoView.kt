package com.syvonix.lib.applet.media.video

import android.annotation.SuppressLint
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host

/** A floating window over the applet's pages that shows a live player or pusher. */
@SuppressLint("ViewConstructor")
open class LiveVideoView(host: Host) : FrameLayout(host.activity)
