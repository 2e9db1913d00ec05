// Stand-in for the live-class SDK's WebRTC audio effects (its native audio layer is not in the
// tree): the platform's echo canceller and noise suppressor, put on a recording session (c) and
// released (i).
package com.baijiayun.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

public class WebRtcAudioEffects {
    private AcousticEchoCanceler aec;
    private NoiseSuppressor ns;

    /** Puts the effects the device offers on audio session [sessionId]. */
    public void c(int sessionId) {
        i();
        if (AcousticEchoCanceler.isAvailable()) {
            aec = AcousticEchoCanceler.create(sessionId);
            if (aec != null) aec.setEnabled(true);
        }
        if (NoiseSuppressor.isAvailable()) {
            ns = NoiseSuppressor.create(sessionId);
            if (ns != null) ns.setEnabled(true);
        }
    }

    /** Releases the effects. */
    public void i() {
        if (aec != null) aec.release();
        if (ns != null) ns.release();
        aec = null;
        ns = null;
    }
}
