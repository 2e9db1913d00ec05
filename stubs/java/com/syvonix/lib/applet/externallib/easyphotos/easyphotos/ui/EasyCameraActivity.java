package com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the runtime's shaded camera library (EasyPhotos): its camera screen, which the
 * runtime only names in an intent (createEasyCameraIntent). The library itself is not available.
 */
public class EasyCameraActivity extends AppCompatActivity {
}
