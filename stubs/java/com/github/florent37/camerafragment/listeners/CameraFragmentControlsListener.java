// Stand-in for the camerafragment library (com.github.florent37:camerafragment, not on Maven Central):
// the device camera is not on this machine, so the fragment shows an empty black preview and takes
// no photo; only the members the program calls are here.
package com.github.florent37.camerafragment.listeners;

public interface CameraFragmentControlsListener {
    void lockControls();

    void unLockControls();

    void allowRecord(boolean allow);
}
