/*
 * Declares two callbacks that take no arguments, onRequestBefore and onRequestLater, for
 * implementers to fill in.
 */
package com.github.library.utils.impl

interface OnRequestPermissionsListener {

    fun onRequestBefore()

    fun onRequestLater()
}
