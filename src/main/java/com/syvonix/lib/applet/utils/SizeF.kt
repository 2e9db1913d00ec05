/*
 * Gives LogicSize the shorter name SizeF.
 */
package com.syvonix.lib.applet.utils

typealias SizeF = LogicSize
