/*
 * Holds the SDK version string and field-trial names. Each name ends in a slash so it can be
 * joined with WEBRTC_FIELD_TRIAL_ENABLE or WEBRTC_FIELD_TRIAL_DISABLE, e.g. "WebRTC-MediaTekH264/"
 * plus "Enabled/".
 */
package org.jaltavia.webrtc.sdk.util;

public class Common {

  public static final String VERSION_NUMBER = "3.2.3005";

  public static final String WEBRTC_FIELD_TRIAL_ENABLE = "Enabled/";

  public static final String WEBRTC_FIELD_TRIAL_DISABLE = "Disabled/";

  public static final String WEBRTC_VIDEO_SPS_PPS_IDR_IS_H264_KEY_FRAME = "WebRTC-SpsPpsIdrIsH264Keyframe/";

  public static final String WEBRTC_VIDEO_MTK_SUPPORTED = "WebRTC-MediaTekH264/";

  public static final String BRTC_USERCONTROLVIDEOADAPTION = "Brtc-UserControlVideoAdaption/";

  public static final String VLOUD_OPUS_ENCODE_REDUNDANCY = "Vloud-OpusEncodeRedundancy/";

  public static final String VLOUD_DEGRADATION_PREFERENCE = "Vloud-DegradationPreference/";

  /**
   * Throws on any instantiation, so the class is used only through its static constants.
   */
  public Common() {
    throw new IllegalStateException("Common class");
  }
}
