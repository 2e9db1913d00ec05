// Stand-in for the camerafragment library (com.github.florent37:camerafragment, not on Maven Central):
// the device camera is not on this machine, so the fragment shows an empty black preview and takes
// no photo; only the members the program calls are here.
package com.github.florent37.camerafragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

public class CameraFragment extends Fragment implements CameraFragmentApi {
    private Configuration configuration;
    private CameraFragmentControlsListener controlsListener;

    public static CameraFragment newInstance(Configuration configuration) {
        CameraFragment fragment = new CameraFragment();
        fragment.configuration = configuration;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No camera here: the controls stay locked, so nothing can be captured.
        if (controlsListener != null) {
            controlsListener.lockControls();
        }
    }

    @Override
    public void takePhotoOrCaptureVideo(CameraFragmentResultListener callback, String directoryPath, String fileName) {
        // No camera here: no photo is taken and the callback is not called.
    }

    @Override
    public void setControlsListener(CameraFragmentControlsListener controlsListener) {
        this.controlsListener = controlsListener;
    }
}
