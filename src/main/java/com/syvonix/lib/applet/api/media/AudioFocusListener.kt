/*
 * Logs each audio focus change that Android's AudioManager reports, tagged "InnerAudioContext".
 * Loss, transient loss, duckable transient loss and gain are only logged and never change
 * playback.
 */
package com.syvonix.lib.applet.api.media

import android.media.AudioManager
import com.syvonix.lib.applet.modules.log.FLog

internal object AudioFocusListener : AudioManager.OnAudioFocusChangeListener{

    override fun onAudioFocusChange(focusChange: Int) {
        // Focus codes other than these four match no branch and are not logged.
        when(focusChange){
            AudioManager.AUDIOFOCUS_LOSS ->{
                FLog.d("InnerAudioContext", "requestAudioFocus focusChange:AUDIOFOCUS_LOSS")
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->{
                FLog.d("InnerAudioContext", "requestAudioFocus focusChange:AUDIOFOCUS_LOSS_TRANSIENT")
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ->{
                FLog.d("InnerAudioContext", "requestAudioFocus focusChange:AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
            AudioManager.AUDIOFOCUS_GAIN ->{
                FLog.d("InnerAudioContext", "requestAudioFocus focusChange:AUDIOFOCUS_GAIN")
            }

        }
    }

}
