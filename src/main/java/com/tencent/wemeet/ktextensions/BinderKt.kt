/*
 * Runs block only when the binder is non-null, alive and answers a ping; a DeadObjectException
 * thrown when the remote side dies after those checks is printed rather than thrown.
 */
@file:JvmName("BinderKt")

package com.tencent.wemeet.ktextensions

import android.os.DeadObjectException
import android.os.IBinder

inline fun IBinder?.runSafely(block: (IBinder) -> Unit) {
    if (this != null && this.isBinderAlive && this.pingBinder()) {
        try {
            block(this)
        } catch (e: DeadObjectException) {
            e.printStackTrace()
        }
    }
}
