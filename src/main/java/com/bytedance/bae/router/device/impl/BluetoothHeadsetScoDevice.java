/*
 * Routes call audio to a Bluetooth headset over SCO. On construction it requests the headset
 * profile proxy asynchronously and listens for headset connection, SCO audio state and adapter
 * on/off broadcasts. These feed onDeviceOnline, onDeviceOffline, onScoConnected and
 * onScoDisconnected, which update the current device and report to the router callback.
 * activeDevice starts SCO and posts a delayed check to the handler; the check restarts SCO a
 * bounded number of times until a connected broadcast arrives. The broadcast receiver, the profile
 * listener and the delayed check all share the connection flags and the retry counter.
 */
package com.bytedance.bae.router.device.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.bae.base.BaeLogging;
import com.bytedance.bae.router.IAudioRouterCallback;
import com.bytedance.bae.router.device.IAudioRouteDevice;
import com.bytedance.bae.router.device.IAudioRoutePlugDevice;

public class BluetoothHeadsetScoDevice extends IAudioRoutePlugDevice {
    private static final String TAG = "BluetoothHeadsetDevice";
    /**
     * Number of SCO restarts the delayed check performs before it reports a timeout.
     */
    private static final int BLUETOOTH_SCO_CONNECT_CHECK_MAX_RETRY_TIMES = 3;
    /**
     * Delay in milliseconds between starting SCO and checking whether it connected.
     */
    private static final int BLUETOOTH_SCO_CONNECT_CHECK_TIME_GAP = 4000;

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothHeadset mBluetoothHeadset;
    private BluetoothProfile.ServiceListener mBluetoothServiceListener;
    private Handler mHandler;

    /**
     * Counts restarts since the last successful connection or timeout; it is reset to zero in both
     * cases and on release.
     */
    private int mBluetoothScoConnectCheckTimes;
    /**
     * Set only by onScoConnected and cleared by onScoDisconnected or release. While true it blocks
     * activeDevice and ends the retry loop.
     */
    private boolean mBluetoothScoConnected;

    public BluetoothHeadsetScoDevice(IAudioRouterCallback callback) {
        super(callback);
        // Treats the profile service as unavailable until onServiceConnected reports otherwise.
        mPhoneBluetoothClosed = true;
        initHandler();
        initBluetoothHeadset();
    }

    @SuppressLint("WrongConstant")
    private boolean checkPermission(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            // Reports -8 with the missing permission name, and initBluetoothHeadset then stops
            // before touching the adapter.
            mCallback.onError(-8, Manifest.permission.BLUETOOTH);
            return false;
        }
        return true;
    }

    @SuppressLint("WrongConstant")
    private void initHandler() {
        if (getContext() == null) {
            return;
        }
        // Prefers the constructing thread's looper so delayed checks run on that thread, falling
        // back to the main looper. If neither exists it reports -5 and leaves mHandler null, so no
        // SCO checks are ever scheduled.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
            if (looper == null) {
                mCallback.onError(-5, null);
                return;
            }
        }
        mHandler = new Handler(looper);
    }

    private void initBluetoothHeadset() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (!checkPermission(context)) {
            return;
        }
        // Makes repeated calls harmless: a second call keeps the existing listener and proxy
        // request.
        if (mBluetoothServiceListener != null) {
            BaeLogging.d(TAG, "BluetoothServiceListener has already initialized.");
            return;
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            BaeLogging.e(TAG, "BluetoothAdapter get failed.");
            return;
        }

        mBluetoothServiceListener = createServiceListener();
        // The proxy arrives later through the listener; the result only says whether the request
        // was accepted, and it is only logged.
        boolean res = mBluetoothAdapter.getProfileProxy(context, mBluetoothServiceListener
                , BluetoothProfile.HEADSET);
        {
            // Checks the connection state right away, so a headset that is already connected is
            // reported under a generic name before the proxy callback or any broadcast arrives.
            int profileConnectionState = mBluetoothAdapter.getProfileConnectionState(1);
            if (BluetoothProfile.STATE_CONNECTED == profileConnectionState) {
                onDeviceOnline("bluetooth-headset");
            }
        }
        BaeLogging.d(TAG, "initBluetoothHeadset finished. res: " + res);
    }

    private BluetoothProfile.ServiceListener createServiceListener() {
        return new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // A listener that is no longer current, because release cleared it or a newer one
                // replaced it, closes the proxy it was given instead of keeping it.
                if (mBluetoothServiceListener != this) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        adapter.closeProfileProxy(profile, proxy);
                    }
                    return;
                }
                mPhoneBluetoothClosed = false;
                BaeLogging.d(TAG, "createServiceListener: onServiceConnected");
                if (profile == BluetoothProfile.HEADSET) {
                    mBluetoothHeadset = (BluetoothHeadset) proxy;
                    // Does nothing if the receiver is already registered. It matters after
                    // onScoDisconnected unregistered the receiver while the service was down, or
                    // after an earlier registration failed.
                    registerReceiver();
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                // Marks the service closed so that a following SCO disconnect also unregisters the
                // receiver. The proxy is dropped and any running SCO link is stopped.
                mPhoneBluetoothClosed = true;
                BaeLogging.d(TAG, "createServiceListener: onServiceDisconnected");
                if (profile == BluetoothProfile.HEADSET) {
                    mBluetoothHeadset = null;
                    AudioManager audioManager = getAudioManager();
                    if (audioManager != null) {
                        if (audioManager.isBluetoothScoOn()) {
                            audioManager.stopBluetoothSco();
                        }
                    }
                }
            }
        };
    }

    @Override
    public void prepareForBroadcastReceiver() {
        setBroadcastReceiver(new BluetoothHeadsetBroadcastReceiver(this));
        setIntentFilter();
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    @Override
    public void afterRegisterReceiver(Intent stickyIntent) {
        // The sticky intent carries the last SCO audio state, if there was one. A connected state
        // only counts when a device is already plugged, because onScoConnected checks that.
        if (stickyIntent != null && AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(stickyIntent.getAction())) {
            if (AudioManager.SCO_AUDIO_STATE_CONNECTED == stickyIntent.getIntExtra(
                    AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED)) {
                onScoConnected();
            } else {
                BaeLogging.i(TAG, "init BluetoothDevice sco not connected.");
            }
        }
    }

    private void onDeviceOnline(String device) {
        // The callback fires only when setCurrentDevice reports a change, so repeated online
        // events for the same name are reported once.
        if (device != null && setCurrentDevice(device)) {
            onDeviceOnline();
        }
    }

    @SuppressLint("MissingPermission")
    private void onDeviceOnline(BluetoothDevice device) {
        // Uses the device's Bluetooth name. A null device, for example when the adapter-on
        // broadcast carries none, does nothing.
        if (device != null && setCurrentDevice(device.getName())) {
            onDeviceOnline();
        }
    }

    @Override
    public void onDeviceOnline() {
        mCallback.onBluetoothHeadsetOnline();
    }

    @Override
    public void onDeviceOffline() {
        // Only reports offline for a device that was online, so duplicate disconnect or
        // adapter-off broadcasts produce a single callback.
        if (devicePlugged()) {
            mCallback.onBluetoothHeadsetOffline();
            setCurrentDevice(null);
        } else {
            BaeLogging.e(TAG, "device not plugged.");
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void activeDevice() {
        // Reports -4 when there is no headset to route to or SCO is already up.
        if (!devicePlugged() || mBluetoothScoConnected) {
            mCallback.onError(-4, null);
            return;
        }
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            // Turns off the other routes before requesting SCO. If SCO is already on, nothing is
            // started and no check is scheduled.
            audioManager.setSpeakerphoneOn(false);
            audioManager.setWiredHeadsetOn(false);
            if (!audioManager.isBluetoothScoOn()) {
                startBluetoothSco();
            }
        }
    }

    private void startBluetoothSco() {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.startBluetoothSco();
            if (mHandler != null) {
                // Each start schedules one check. Without a handler, SCO still starts but is never
                // retried.
                mHandler.postDelayed(mBluetoothSCOConnectionCheckerRunnable
                        , BLUETOOTH_SCO_CONNECT_CHECK_TIME_GAP);
            }
        }
    }

    private void onScoConnected() {
        if (!devicePlugged()) {
            return;
        }
        // Ignored while no device is plugged. The flag is set after the callback and ends any
        // pending retry loop at its next check.
        mCallback.onBluetoothScoConnected();
        mBluetoothScoConnected = true;
    }

    private void onScoDisconnected() {
        // Cancels any pending check first, so a disconnect during connection attempts stops the
        // retries even if nothing had connected yet.
        if (mHandler != null && mBluetoothSCOConnectionCheckerRunnable != null) {
            mHandler.removeCallbacks(mBluetoothSCOConnectionCheckerRunnable);
        }
        if (mBluetoothScoConnected) {
            mCallback.onBluetoothScoDisconnected();
            mBluetoothScoConnected = false;
            // If the profile service has gone away, the receiver is unregistered;
            // onServiceConnected registers it again when the service returns.
            if (mPhoneBluetoothClosed) {
                unregisterReceiver();
            }
        }
    }

    @Override
    public void release() {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            // Stops SCO only if it is on, before the proxy is closed.
            if (audioManager.isBluetoothScoOn()) {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
        }
        if (mBluetoothAdapter != null) {
            // The proxy is closed before the listener is cleared. A proxy delivered later to the
            // cleared listener is closed by the currency check in onServiceConnected.
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            mBluetoothAdapter = null;
        }
        if (mBluetoothServiceListener != null) {
            mBluetoothServiceListener = null;
        }
        if (mBluetoothHeadset != null) {
            mBluetoothHeadset = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mBluetoothSCOConnectionCheckerRunnable);
            mHandler = null;
        }

        // Reset before super.release, which unregisters and detaches the receiver so that later
        // broadcasts are ignored.
        mBluetoothScoConnectCheckTimes = 0;
        mBluetoothScoConnected = false;
        super.release();
        BaeLogging.d(TAG, "release finished.");
    }

    private void retryStartBluetoothSco() {
        startBluetoothSco();
    }

    /**
     * Runs one gap after each start. Tracing from activeDevice at 0 ms: the checks at 4000, 8000
     * and 12000 ms find no connection and restart SCO, with the count going 1, 2, 3. The check at
     * 16000 ms sees 3, reports -3, resets the count and does not restart. A connection seen at any
     * check resets the count and stops the loop.
     */
    @SuppressLint("WrongConstant")
    private void bluetoothSCOConnectionCheck() {
        BaeLogging.w(TAG, "bluetoothSCOConnectionCheck: " + mBluetoothScoConnectCheckTimes);
        if (mBluetoothScoConnected) {
            mHandler.removeCallbacks(mBluetoothSCOConnectionCheckerRunnable);
            mBluetoothScoConnectCheckTimes = 0;
            return;
        }
        if (mBluetoothScoConnectCheckTimes >= BLUETOOTH_SCO_CONNECT_CHECK_MAX_RETRY_TIMES) {
            mCallback.onError(-3, "time out for check sco while startBluetoothSco.");
            mBluetoothScoConnectCheckTimes = 0;
            return;
        }
        mBluetoothScoConnectCheckTimes++;
        retryStartBluetoothSco();
    }

    /**
     * A single fixed instance, so removeCallbacks can find and cancel the posted check.
     */
    private final Runnable mBluetoothSCOConnectionCheckerRunnable = this::bluetoothSCOConnectionCheck;
    /**
     * True while the headset profile service is not connected.
     */
    private boolean mPhoneBluetoothClosed;

    public static class BluetoothHeadsetBroadcastReceiver extends PlugDeviceBroadcastReceiver {
        /**
         * Cleared by the first SCO state broadcast of either kind. While it is set, a disconnected
         * state is not forwarded, so a disconnected state seen first, such as the sticky one
         * delivered on registration, is not treated as a lost link.
         */
        private boolean firstScoBroadcast = true;

        public BluetoothHeadsetBroadcastReceiver(BluetoothHeadsetScoDevice audioRoutePlugDevice) {
            super(audioRoutePlugDevice);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            //耳机连接状态改变
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // -99 marks a missing extra and matches no branch below; intermediate states such
                // as connecting are also ignored.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -99);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BaeLogging.d(TAG, action + ":" + state);
                // The reference is null after release, so broadcasts arriving after release are
                // dropped.
                if (audioRoutePlugDevice != null) {
                    if (state == BluetoothProfile.STATE_DISCONNECTED) {
                        ((BluetoothHeadsetScoDevice) audioRoutePlugDevice).onDeviceOffline();
                    } else if (state == BluetoothProfile.STATE_CONNECTED) {
                        ((BluetoothHeadsetScoDevice) audioRoutePlugDevice).onDeviceOnline(device);
                    }
                }
            }

            //Sco 状态改变
            else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                int changedState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -99);
                if (audioRoutePlugDevice != null) {
                    switch (changedState) {
                        case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                            // SCO audio counts as connected only while the adapter still reports
                            // the headset profile as connected.
                            if (((BluetoothHeadsetScoDevice) audioRoutePlugDevice).mBluetoothAdapter != null &&
                                    ((BluetoothHeadsetScoDevice) audioRoutePlugDevice).mBluetoothAdapter
                                            .getProfileConnectionState(BluetoothProfile.HEADSET)
                                            == BluetoothProfile.STATE_CONNECTED) {
                                ((BluetoothHeadsetScoDevice) audioRoutePlugDevice).onScoConnected();
                            }
                            firstScoBroadcast = false;
                            break;
                        case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                            if (((BluetoothHeadsetScoDevice) audioRoutePlugDevice) != null) {
                                if (!firstScoBroadcast) {
                                    ((BluetoothHeadsetScoDevice) audioRoutePlugDevice).onScoDisconnected();
                                }
                                firstScoBroadcast = false;
                            }
                            break;
                        default:
                    }
                }
            }

            //蓝牙开关状态改变
            else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Only the full off and on states act; transitional turning-on and turning-off
                // states are ignored. On STATE_ON the device comes from the intent's device extra,
                // and nothing is reported if that extra is absent.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -99);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BaeLogging.d(TAG, action + ":" + state);
                if (audioRoutePlugDevice != null) {
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            ((BluetoothHeadsetScoDevice) audioRoutePlugDevice).onDeviceOffline();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            ((BluetoothHeadsetScoDevice) audioRoutePlugDevice).onDeviceOnline(device);
                            break;
                        default:
                    }
                }
            }
        }
    }
}
