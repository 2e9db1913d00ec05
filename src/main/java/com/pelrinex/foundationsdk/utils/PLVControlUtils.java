/*
 * Reads and sets a window's brightness and the music stream's volume, turning each to and from a
 * 0..100 scale and clamping input to that range.
 */
package com.pelrinex.foundationsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness of a window and media volume, both on a 0..100 scale.
 */
public class PLVControlUtils {

    public static int getBrightness(Activity activity) {
        float value = activity.getWindow().getAttributes().screenBrightness;
        // A negative value means the window has no brightness of its own; for example, 0.5 gives
        // 50.
        if (value >= 0) {
            return Math.round(value * 100);
        }
        // The window follows the system setting (0..255).
        int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // The default of 128, used when the setting is missing, gives 50.
        return Math.round(system * 100f / 255);
    }

    public static void setBrightness(Activity activity, int brightness) {
        int value = Math.max(0, Math.min(100, brightness));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // This sets the window's own brightness, so later reads take the first branch.
        params.screenBrightness = value / 100f;
        activity.getWindow().setAttributes(params);
    }

    public static int getVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (max <= 0) {
            return 0;
        }
        // For example, 7 of a maximum 15 is 46.7, rounded to 47.
        return Math.round(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
    }

    public static void setVolume(Context context, int volume) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int value = Math.max(0, Math.min(100, volume));
        // For example, 47 of a maximum 15 gives 7.05, rounded to step 7; flag 0 changes the volume
        // without showing the volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(value * max / 100f), 0);
    }
}
