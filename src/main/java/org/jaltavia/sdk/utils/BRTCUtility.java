/*
 * Stateless static helpers for video work: checking view types, sizing frames, reporting H.264
 * codecs, shrinking and rotating bitmaps, and turning a rotation setting into degrees. The methods
 * share no state; matchSizeRatio sends each dimension it writes through filterOddValue, and the
 * rotation mapping reads the system auto-rotate switch and the display rotation through Utils on
 * every call.
 */
package org.jaltavia.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.baijiayun.Size;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.webrtc.sdk.util.Utils;

public class BRTCUtility {
    /**
     * Returns true only for a BRTCAdaptCanvas; a null view fails the instanceof test and gives
     * false.
     */
    public static boolean checkVideoViewType(BRTCVideoView view) {
        if (!(view instanceof BRTCAdaptCanvas)) {
            return false;
        }

        return true;
    }

    /**
     * Rounds a positive odd value up to the next even one, so 5 becomes 6 and 6 stays 6; a
     * negative odd value such as -3 has remainder -1 in Java and is returned unchanged.
     */
    public static int filterOddValue(int value) {
        if (value % 2 == 1) {
            value += 1;
        }
        return value;
    }

    /**
     * Walks every regular codec, both encoders and decoders, and collects each one that supports
     * "video/avc", compared without case, into a JSON object under "video_avc" with its name,
     * instance limit, color formats and hardware flags; returns an empty string when no such codec
     * exists.
     */
    public static String getAvcMediaCodecInfo() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
        JsonObject result = new JsonObject();
        JsonArray videoAvc = new JsonArray();
        for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
            // Skips null entries instead of failing on them.
            if (mediaCodecInfo == null) {
                continue;
            }
            String[] types = mediaCodecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase("video/avc")) {
                    JsonObject infoJson = new JsonObject();
                    infoJson.addProperty("name", mediaCodecInfo.getName());
                    MediaCodecInfo.CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType(type);
                    if (capabilities != null) {
                        infoJson.addProperty("maxInstances", capabilities.getMaxSupportedInstances());
                        StringBuilder colorFormats = new StringBuilder();
                        for (int colorFormat : capabilities.colorFormats) {
                            // Each format is written as hex followed by ", ", so the joined string
                            // keeps a trailing separator.
                            colorFormats.append("0x").append(Integer.toHexString(colorFormat)).append(", ");
                        }
                        infoJson.addProperty("colorFormats", colorFormats.toString());
                    }

                    // The software-only and hardware-accelerated queries exist only from Android
                    // Q, so older devices report the entry without those two fields.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        infoJson.addProperty("isSoftwareOnly", mediaCodecInfo.isSoftwareOnly());
                        infoJson.addProperty("isHardwareAccelerated", mediaCodecInfo.isHardwareAccelerated());
                    }
                    videoAvc.add(infoJson);
                }
            }
        }

        String videoAvcDefectInfo = "";
        if (videoAvc.size() > 0){
            result.add("video_avc", videoAvc);
            Gson gson = new Gson();
            videoAvcDefectInfo = gson.toJson(result);
        }

        return videoAvcDefectInfo;
    }

    /**
     * 根据原始视频尺寸比例匹配最终显示比例
     *
     * @param originSize 原始视频尺寸比例
     * @param targetSize 最终显示比例
     * @return 基于原始视频尺寸比例的最终视频显示比例
     */
    public static com.baijiayun.Size matchSizeRatio(com.baijiayun.Size originSize, com.baijiayun.Size targetSize) {
        // Mutates targetSize in place and returns that same object, so callers must not expect
        // their original target to survive. Landscape, 1920x1080 into 1280x720: ratio 1.777, width
        // stays 1280 and height (int)(1280/1.777) is 720. A smaller 640x360 source into 1280x720
        // keeps width 640 and height min(360, 720, 360) = 360.
        int w = originSize.width;
        int h = originSize.height;
        // A zero height gives an infinite ratio in double division rather than an exception.
        double ratio = (double) w / h;
        if (ratio > 1) {
            int targetWidth = Math.min(targetSize.width, originSize.width);
            if (targetWidth < targetSize.width) {
                int targetHeight = Math.min((int) (targetWidth / ratio), Math.min(targetSize.height, originSize.height));
                targetSize.setSize(filterOddValue(targetWidth), filterOddValue(targetHeight));
                return targetSize;
            }
            // When the source is at least as wide as the target, the height follows the width and
            // is not capped by the target height.
            int targetHeight = (int) (targetSize.width / ratio);
            targetSize.setSize(filterOddValue(targetSize.width), filterOddValue(targetHeight));
            return targetSize;
        } else {
            // Portrait or square sources: height is limited by the smaller source side, and width
            // follows it through the ratio. 720x1280 into 1280x720: ratio 0.5625, height min(720,
            // 720) = 720, width min(405, 720) = 405, rounded up to 406.
            int minValue = Math.min(originSize.width, originSize.height);
            int targetHeight = Math.min(targetSize.height, minValue);
            int targetWidth = Math.min((int) (targetHeight * ratio), Math.min(targetSize.width, originSize.width));

            targetSize.setSize(filterOddValue(targetWidth), filterOddValue(targetHeight));
            return targetSize;
        }
    }

    public static String getSdkVersion() {
        return "3.2.13";
    }

    /**
     * Builds a new bitmap at half scale rotated 90 degrees, so a 1280x720 source yields about
     * 360x640; the source bitmap is left as it is.
     */
    public static Bitmap rotateBitmap(Bitmap origin) {
        float scale = 0.5f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        int rotate = 90;
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * Maps the requested rotation to degrees, depending on whether system auto-rotate is on and on
     * the current display rotation; 0 and unknown values give 0, and a null rotation throws
     * NullPointerException in the switch.
     */
    public static int convertBRTCVideoRotationToInt(Context context, boolean enableAutoRotation,BRTCDef.BRTCVideoRotation videoQosPreference) {
        final boolean puidAutoRotateOn = Utils.isAutoRotateOn(context);
        final int displayRotation = Utils.getDisplayRotation(context);
        int orientationDegree;
        switch (videoQosPreference){
            case BRTCVideoRotation_0: {
                orientationDegree = 0;
                break;
            }
            case BRTCVideoRotation_90: {
                // With auto-rotate on, the 90 and 270 settings both collapse to 0.
                if(puidAutoRotateOn){
                    orientationDegree = 0;
                }else {
                    orientationDegree = 90;
                }
                break;
            }
            case BRTCVideoRotation_180: {
                // The 180 setting picks 90 or 270 from whether the display is rotated, swapped by
                // enableAutoRotation; with auto-rotate off, only a display rotation of 1 changes
                // the result away from 180.
                if (puidAutoRotateOn) {
                    if(enableAutoRotation){
                        if (displayRotation != 0) {
                            orientationDegree = 90;
                        } else {
                            orientationDegree = 270;
                        }
                    }else {
                        if (displayRotation != 0) {
                            orientationDegree = 270;
                        } else {
                            orientationDegree = 90;
                        }
                    }
                } else {
                    if (displayRotation == 1) {
                        if (enableAutoRotation) {
                            orientationDegree = 90;
                        }else{
                            orientationDegree = 270;
                        }
                    } else {
                        orientationDegree = 180;
                    }
                }
                break;
            }
            case BRTCVideoRotation_270:{
                if(puidAutoRotateOn){
                    orientationDegree =0;
                }else {
                    orientationDegree = 270;
                }
                break;
            }
            default:{
                orientationDegree = 0;
            }
        }
        return orientationDegree;
    }
}
