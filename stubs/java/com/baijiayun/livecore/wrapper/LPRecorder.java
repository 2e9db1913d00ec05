// Stand-in for the live SDK's recorder of this device's camera and microphone (the SDK core and its
// media engine are not in the tree): what the built UI code reads from it.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livebase.context.LPConstants;

public interface LPRecorder {
    /** The highest video definition this device may publish in the room. */
    LPConstants.LPResolutionType getMaxVideoDefinition();

    /** Starts publishing this device's streams to the room. */
    void publish();

    /** Whether this device's microphone is being sent to the room. */
    boolean isAudioAttached();

    /** Stops sending the microphone. */
    void detachAudio();

    /** Each change of whether the microphone is on. */
    io.reactivex.Observable<Boolean> getObservableOfMicOn();
}
