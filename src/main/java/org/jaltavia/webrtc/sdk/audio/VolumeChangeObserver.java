/*
 * Listens for the system volume-changed broadcast and reports changes on the music and voice-call
 * streams to one listener. The receiver holds the observer weakly and keeps the last value for
 * each stream type, so a broadcast that repeats the stored value triggers no callback. The
 * listener is set first, then registerReceiver is called. unregisterReceiver clears both the
 * listener and the stored values.
 */
package org.jaltavia.webrtc.sdk.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class VolumeChangeObserver {
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    public static final String EXTRA_VOLUME_STREAM_TYPE_ALIAS = "android.media.EXTRA_VOLUME_STREAM_TYPE_ALIAS";
    public static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";
    public static final String EXTRA_PREV_VOLUME_STREAM_VALUE = "android.media.EXTRA_PREV_VOLUME_STREAM_VALUE";

    public final Context context;
    public final AudioManager audioManager;
    public VolumeBroadcastReceiver volumeReceiver;
    public VolumeChangeListener volumeChangeListener;
    public boolean registered;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        // getSystemService can return null, and the two getters below handle that case with fixed
        // fallback values.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolumeByType(int streamType) {
        if (audioManager != null) {
            return audioManager.getStreamVolume(streamType);
        }
        return -1;
    }

    public int getMaxVolumeByType(int streamType) {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(streamType);
        }
        return 15;
    }

    public VolumeChangeListener getVolumeChangeListener() {
        return volumeChangeListener;
    }

    public void registerReceiver() {
        // Each call builds a fresh receiver and overwrites the field, and unregisterReceiver
        // removes only the receiver held there, so call this once per unregister.
        VolumeBroadcastReceiver volumeReceiver = new VolumeBroadcastReceiver(this);
        this.volumeReceiver = volumeReceiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        context.registerReceiver(volumeReceiver, filter);
        registered = true;
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener;
    }

    public void unregisterReceiver() {
        // If unregistering throws, the fields and the registered flag stay as they were.
        if (registered) {
            try {
                context.unregisterReceiver(volumeReceiver);
                volumeReceiver.clearVolumes();
                volumeReceiver = null;
                // The listener is cleared too, so it must be set again after registering anew.
                volumeChangeListener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(int streamType, int volume, int lastVolume);
    }

    public static class VolumeBroadcastReceiver extends BroadcastReceiver {
        /**
         * Keyed by stream type. The map lives only as long as this receiver, so the stored values
         * start empty on each registration.
         */
        public Map<Integer, Integer> lastVolumes;

        /**
         * Does not keep the observer reachable, and once the observer is collected, broadcasts are
         * ignored.
         */
        public final WeakReference<VolumeChangeObserver> observerRef;

        public VolumeBroadcastReceiver(VolumeChangeObserver observer) {
            observerRef = new WeakReference<>(observer);
            lastVolumes = new HashMap<>();
        }

        public void clearVolumes() {
            lastVolumes.clear();
        }

        /**
         * 记录当音量变化时，重设音量值，确认是否音量变化了，只有确认变化了才触发callback
         */
        public final boolean recordVolume(int streamType, int volume) {
            // A stream seen for the first time counts as changed. Tracing STREAM_MUSIC: 5 gives
            // true, 5 again gives false, then 6 gives true. The stored Integer is unboxed, so the
            // comparison is by value.
            boolean changed = true;
            if (lastVolumes.containsKey(streamType)) {
                changed = lastVolumes.get(streamType) != volume;
            }
            lastVolumes.put(streamType, volume);
            return changed;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                int streamType;
                int streamValue;
                int lastStreamValue;
                boolean isMusicStream;
                // A missing extra gives -1, which matches neither stream, so the broadcast is
                // ignored.
                streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                isMusicStream = (streamType == AudioManager.STREAM_MUSIC)//多媒体
                        || (streamType == AudioManager.STREAM_VOICE_CALL);//电话
                if (isMusicStream) {
                    VolumeChangeObserver observer = this.observerRef.get();
                    if (observer != null) {
                        VolumeChangeListener volumeChangeListener = observer.getVolumeChangeListener();
                        if (volumeChangeListener != null) {
                            //音量变化值
                            streamValue = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, -1);
                            //音量变化前值
                            lastStreamValue = intent.getIntExtra(EXTRA_PREV_VOLUME_STREAM_VALUE, -1);
                            //如果音量值变化，则触发回调
                            if (recordVolume(streamType, streamValue)) {
                                // lastStreamValue comes from the broadcast, not from lastVolumes.
                                // Since recordVolume runs only while a listener is set, values
                                // broadcast while no listener is set are never stored.
                                volumeChangeListener.onVolumeChanged(streamType, streamValue, lastStreamValue);
                            }
                        }
                    }
                }
            }
        }
    }
}
