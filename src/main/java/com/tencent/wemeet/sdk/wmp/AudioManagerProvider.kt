/*
 * Function object that returns the system AudioManager from the application context. The cast
 * throws if the lookup returns null.
 */
package com.tencent.wemeet.sdk.wmp

import android.content.Context
import android.media.AudioManager
import com.tencent.wemeet.sdk.app.AppContextHolder

internal object AudioManagerProvider: () -> AudioManager {
    override fun invoke(): AudioManager {
        val systemService = AppContextHolder.app.getSystemService(Context.AUDIO_SERVICE)
        return systemService as AudioManager
    }
}
