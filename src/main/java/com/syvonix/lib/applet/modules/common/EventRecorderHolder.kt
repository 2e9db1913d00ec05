package com.syvonix.lib.applet.modules.common

import com.syvonix.lib.applet.report.EventRecorder

/** The one recorder of report events the runtime shares. */
@get:JvmName("eventRecorderInstance")
val eventRecorder: EventRecorder by lazy { EventRecorder() }

fun getEventRecorder(): EventRecorder = eventRecorder
