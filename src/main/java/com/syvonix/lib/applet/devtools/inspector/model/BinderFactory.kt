package com.syvonix.lib.applet.devtools.inspector.model

/**
 * A devtools protocol object: its fields marked with AppletParameter are what the debugger
 * messages carry.
 */
interface BinderFactory
