/*
 * Defines the string keys that name camera configuration entries, covering the zoom range and
 * on/off switches for camera features and capture modes. It holds only public static final
 * constants and no logic, so each value is the literal name that code must use to find the same
 * setting.
 */
package com.ss.android.ttvecamera;

public class TECameraConfigKey {

    /**
     * Each value is the constant's name in lower case with the KEY_ prefix replaced by ve_.
     * Changing a value renames the stored setting, not just the code symbol.
     */
    public static final String KEY_CAMERA_ZOOM_RATIO_MIN = "ve_camera_zoom_ratio_min";
    /**
     * The zoom range is kept as two separate entries, a minimum and a maximum, under these two
     * names.
     */
    public static final String KEY_CAMERA_ZOOM_RATIO_MAX = "ve_camera_zoom_ratio_max";
    public static final String KEY_SUPPORT_CAMERA_MULTICAM_ZOOM = "ve_support_camera_multicam_zoom";
    public static final String KEY_ENABLE_FACE_DETECTION = "ve_enable_face_detection";

    /**
     * 是否缓存相机设备的列表。
     */
    public static final String KEY_ENABLE_CAMERA_DEVICES_CACHE = "ve_enable_camera_devices_cache";

    /**
     * 是否支持Camera2检测cameras。
     */
    public static final String KEY_ENABLE_CAMERA_API2_DETECT = "ve_enable_camera_api2_detect";

    /**
     * 是否支持拍照过程中透出预览帧。
     */
    public static final String KEY_ENABLE_CAMERA_CAPTURE_STREAM = "ve_enable_camera_capture_stream";

    /**
     * 是否开启YUV buffer拍照。
     */
    public static final String KEY_ENABLE_YUV_BUFFER_CAPTURE = "ve_enable_yuv_buffer_capture";

    /**
     * 是否开启zsl拍照模式。
     */
    public static final String KEY_ENABLE_CAMERA2_ZSL_CAPTURE = "ve_enable_camera2_zsl_capture";

    /**
     * 是否开启Camera2陀螺仪监听。
     */
    public static final String KEY_ENABLE_CAMERA2_MONITOR_GYROSCOPE = "ve_enable_camera2_monitor_gyroscope";

    /**
     * 是否开启Camera2延迟设置surface 。
     */
    public static final String KEY_ENABLE_CAMERA2_DEFERRED_SURFACE = "ve_enable_camera2_deferred_surface";

    /**
     * 是否开启重构后的相机对焦逻辑
     */
    public static final String KEY_ENABLE_REFACTOR_CAMERA_FOCUS = "ve_enable_refactor_camera_focus";

    /**
     * 是否开启采集相机信息
     */
    public static final String KEY_ENABLE_COLLECT_CAMERA_CAPBILITIES = "ve_enable_collect_camera_capbilities";
}
