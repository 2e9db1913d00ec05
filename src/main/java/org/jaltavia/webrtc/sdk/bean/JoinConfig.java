/*
 * Mutable holder for the parameters of joining a room, filled in through its public fields and
 * read back through getters annotated @CalledByNative, which marks them as entry points for native
 * code. Nothing is checked or copied on the way: each getter returns the field as it stands. Unset
 * fields keep the Java defaults of null, 0 or false, except enableLogReport.
 */
package org.jaltavia.webrtc.sdk.bean;

import androidx.annotation.Nullable;

import com.baijiayun.CalledByNative;

public class JoinConfig {

  public String roomId;
  public String roomPassword;
  public String userId;
  public String nickName;
  public String platform;
  public String device;
  public String version;
  public String extendInfo;
  public String customInfo;
  /**
   * Boxed rather than primitive, so it can stay null as an unset state distinct from false;
   * isCreate passes that null through unchanged.
   */
  public Boolean create;
  public String customToken;
  public String uSig;
  public int roomType;

  public int retryTimes;
  public int retryInterval;
  public int videoInterval;
  public int audioInterval;
  public int videoFrameRate;
  public int audioLoss;
  public int videoLoss;
  public int downAudioLoss;
  public int downVideoLoss;
  public String clientIp;
  public boolean isSpeedConnect;
  public boolean isSilence;
  public long timestampDiff;
  public String errorReportUrl;
  /**
   * The only field with a non-default initial value, so log reporting is on unless a caller turns
   * it off.
   */
  public boolean enableLogReport = true;
  public String proxiesInfo;

  @CalledByNative
  @Nullable
  public String getRoomId() {
    return this.roomId;
  }

  @CalledByNative
  @Nullable
  public String getRoomPassword() {
    return this.roomPassword;
  }

  @CalledByNative
  @Nullable
  public String getUserId() {
    return this.userId;
  }

  @CalledByNative
  public int getAudioInterval() {
    return audioInterval;
  }

  @CalledByNative
  public int getAudioLoss() {
    return audioLoss;
  }

  @CalledByNative
  public String getClientIp() {
    return clientIp;
  }

  @CalledByNative
  @Nullable
  public String getCustomInfo() {
    return customInfo;
  }

  @CalledByNative
  @Nullable
  public String getCustomToken() {
    return customToken;
  }

  @CalledByNative
  @Nullable
  public String getDevice() {
    return device;
  }

  @CalledByNative
  public int getDownAudioLoss() {
    return downAudioLoss;
  }

  @CalledByNative
  public int getDownVideoLoss() {
    return downVideoLoss;
  }

  @CalledByNative
  public String getErrorReportUrl() {
    return errorReportUrl;
  }

  @CalledByNative
  @Nullable
  public String getExtendInfo() {
    return extendInfo;
  }

  @CalledByNative
  @Nullable
  public String getNickName() {
    return nickName;
  }

  @CalledByNative
  @Nullable
  public String getPlatform() {
    return platform;
  }

  @CalledByNative
  public String getProxiesInfo() {
    return proxiesInfo;
  }


  @CalledByNative
  public int getRetryInterval() {
    return retryInterval;
  }

  @CalledByNative
  public int getRetryTimes() {
    return retryTimes;
  }

  @CalledByNative
  public int getRoomType() {
    return roomType;
  }

  @CalledByNative
  public long getTimestampDiff() {
    return timestampDiff;
  }

  @CalledByNative
  public String getUSig() {
    return uSig;
  }

  @CalledByNative
  @Nullable
  public String getVersion() {
    return version;
  }

  @CalledByNative
  public int getVideoFrameRate() {
    return videoFrameRate;
  }

  @CalledByNative
  public int getVideoInterval() {
    return videoInterval;
  }

  @CalledByNative
  public int getVideoLoss() {
    return videoLoss;
  }

  /**
   * Returns null when create was never set, not false.
   */
  @CalledByNative
  @Nullable
  public Boolean isCreate() {
    return create;
  }

  @CalledByNative
  public boolean isEnableLogReport() {
    return enableLogReport;
  }

  @CalledByNative
  public boolean isSilence() {
    return isSilence;
  }

  @CalledByNative
  public boolean isSpeedConnect() {
    return isSpeedConnect;
  }
}
