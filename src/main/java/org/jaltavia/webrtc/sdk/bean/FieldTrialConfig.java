/*
 * Nests one enum whose four constants name the available low-quality video modes.
 */
package org.jaltavia.webrtc.sdk.bean;

public class FieldTrialConfig {

  public enum VideoLowQualityType {
    DISABLED,
    FRAMERATE,
    RESOLUTION,
    BALANCED
  }
}
