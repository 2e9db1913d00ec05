/*
 * Null-tolerant Boolean checks, in which null counts as neither true nor false.
 */
package com.syvonix.lib.applet.modules.ext

inline val Boolean?.isNotTrue
    get() = this != true

inline val Boolean?.isNotFalse
    get() = this != false

inline val Boolean?.isFalse
    get() = this == false
