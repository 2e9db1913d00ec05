package com.github.library.utils.ext

import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Asks for every permission in [permissions] at once; [onGranted] runs only when all of them are
 * granted (a refusal does nothing more).
 */
fun requestAllPermission(rxPermissions: RxPermissions, onGranted: () -> Unit, vararg permissions: String) {
    rxPermissions.request(*permissions).subscribe({ granted -> if (granted) onGranted() }, { it.printStackTrace() })
}
