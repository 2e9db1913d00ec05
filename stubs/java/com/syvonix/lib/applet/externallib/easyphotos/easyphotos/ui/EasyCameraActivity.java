package com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the runtime's shaded camera library (EasyPhotos): its camera screen, which the
 * runtime only names in an intent (createEasyCameraIntent). The library itself is not available.
 * It tells whether a camera screen is open and, once it finishes, tells the waiting listener.
 */
public class EasyCameraActivity extends AppCompatActivity {

    public interface OnFinishedListener {
        void onFinished();
    }

    private static int activeCount;
    private static OnFinishedListener finishedListener;

    public static boolean isActive() {
        return activeCount > 0;
    }

    public static void setOnFinishedListener(OnFinishedListener listener) {
        finishedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeCount++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeCount--;
        OnFinishedListener listener = finishedListener;
        finishedListener = null;
        if (listener != null && activeCount == 0) {
            listener.onFinished();
        }
    }
}
