package com.bytedance.bae.router;

/**
 * {@link IAudioRouterCallback} is an interface that can notify audio-routing info.
 *
 */
public interface IAudioRouterCallback {
    /**
     * Annotation listing the error codes.
     */
    @interface RouteCallbackErrorCode {
        /**
         * Error Code: when the context is null
         */
        int CONTEXT_IS_NULL = -1;
        /**
         * Error Code: when the AudioManager is null
         */
        int AUDIO_MANAGER_IS_NULL = -2;
        /**
         * Error Code: The Bluetooth connection of the device is not established successfully.
         */
        int CHECK_SCO_TIME_OUT = -3;
        /**
         * Error Code: Device status error
         */
        int INVALID_ACTIVE_DEVICE = -4;
        /**
         * Error Code: Invalid thread for obtaining Looper
         */
        int INVALID_GET_LOOPER = -5;
        /**
         * Error Code: Error audio mode
         */
        int MODE_NOT_RIGHT = -6;
        /**
         * Error Code: setAudioRouting() has invalid parameters.
         */
        int INVALID_PARAMETERS = -7;
        /**
         * Error Code: permission is denied.
         */
        int PERMISSION_DENIED = -8;
    }

    /**
     * OnError
     *
     * @param errorCode errorCode
     * @param msg       msg
     */
    void onError(@RouteCallbackErrorCode int errorCode, String msg);

    /**
     * A Bluetooth headset was online
     */
    void onBluetoothHeadsetOnline();

    /**
     * A Bluetooth headset was offline
     */
    void onBluetoothHeadsetOffline();

    /**
     * When the Bluetooth connection is successful, callback this method
     */
    void onBluetoothScoConnected();

    /**
     * When Bluetooth is disconnected, this method will call back.
     */
    void onBluetoothScoDisconnected();

    /**
     * A Usb headset was online
     */
    void onUsbHeadsetOnline();

    /**
     * A Usb headset was offline
     */
    void onUsbHeadsetOffline();

    /**
     * A wired headset was online.
     */
    void onWiredHeadsetOnline();

    /**
     * A wired headset was offline.
     */
    void onWiredHeadsetOffline();
}
