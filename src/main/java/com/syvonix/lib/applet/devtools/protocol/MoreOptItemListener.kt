package com.syvonix.lib.applet.devtools.protocol

/** The page being debugged, as DebugManager holds it (weakly) and hands it to its domain handlers. */
interface MoreOptItemListener
