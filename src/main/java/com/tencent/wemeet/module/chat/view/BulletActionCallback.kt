/*
 * Declares a single hook, onBulletHidden, for implementers to react when bullets are hidden.
 */
package com.tencent.wemeet.module.chat.view

interface BulletActionCallback {
    fun onBulletHidden()
}
