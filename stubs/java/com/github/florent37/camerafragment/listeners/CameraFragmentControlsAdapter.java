// Stand-in for the camerafragment library (com.github.florent37:camerafragment, not on Maven Central):
// the device camera is not on this machine, so the fragment shows an empty black preview and takes
// no photo; only the members the program calls are here.
package com.github.florent37.camerafragment.listeners;

public class CameraFragmentControlsAdapter implements CameraFragmentControlsListener {
    @Override
    public void lockControls() {
    }

    @Override
    public void unLockControls() {
    }

    @Override
    public void allowRecord(boolean allow) {
    }
}
