// Stand-in for the camerafragment library (com.github.florent37:camerafragment, not on Maven Central):
// the device camera is not on this machine, so the fragment shows an empty black preview and takes
// no photo; only the members the program calls are here.
package com.github.florent37.camerafragment;

import com.github.florent37.camerafragment.listeners.CameraFragmentControlsListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

public interface CameraFragmentApi {
    /** Takes a photo (or a video, by the configuration) into [directoryPath]/[fileName]; the result goes to [callback]. */
    void takePhotoOrCaptureVideo(CameraFragmentResultListener callback, String directoryPath, String fileName);

    void setControlsListener(CameraFragmentControlsListener controlsListener);
}
