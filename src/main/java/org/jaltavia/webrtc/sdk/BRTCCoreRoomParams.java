/*
 * A value object that carries room-join parameters to native code through @CalledByNative getters.
 * It is filled by the nested Builder, whose build copies each field without validation, so unset
 * fields stay null. getRoleType sends the enum ordinal (0 for ANCHOR, 1 for AUDIENCE), not
 * roleIndex (20 or 21).
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.CalledByNative;

/**
 * BRTC 房间模型
 */
public class BRTCCoreRoomParams {
	public String userId;
	public String roomId;
	public String appId;
	public String customInfo;
	public BRTCCoreRoleType roleType;
	public String fieldTrial;

	@CalledByNative
	public String getAppId() {
		return appId;
	}

	@CalledByNative
	public String getCustomInfo() {
		return customInfo;
	}

	@CalledByNative
	public String getFieldTrial() {
		return fieldTrial;
	}

	@CalledByNative
	public int getRoleType() {
		// Throws NullPointerException if no role type was set.
		return roleType.ordinal();
	}

	@CalledByNative
	public String getRoomId() {
		return roomId;
	}

	@CalledByNative
	public String getUserId() {
		return userId;
	}

	/**
	 * 角色类型
	 */
	public enum BRTCCoreRoleType {
		ANCHOR(20),
		AUDIENCE(21);
		/**
		 * Not used by getRoleType, which sends the ordinal instead.
		 */
		public final int roleIndex;

		BRTCCoreRoleType(int value) {
			roleIndex = value;
		}

		public int getRoleIndex() {
			return roleIndex;
		}

	}

	/**
	 * 房间模型的 Builder 模式
	 */
	public static class Builder {

		public String userId;
		public String roomId;
		public String appId;
		public String customInfo;
		public BRTCCoreRoleType roleType;
		public String fieldTrial;

		public Builder withAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder withCustomInfo(String customInfo) {
			this.customInfo = customInfo;
			return this;
		}

		public Builder withFieldTrial(String fieldTrial) {
			this.fieldTrial = fieldTrial;
			return this;
		}

		public Builder withRoleType(BRTCCoreRoleType roleType) {
			this.roleType = roleType;
			return this;
		}

		public Builder withRoomId(String roomId) {
			this.roomId = roomId;
			return this;
		}

		public Builder withUserId(String userId) {
			this.userId = userId;
			return this;
		}

		/**
		 * Each build returns a new object, so one builder can produce several rooms.
		 */
		public BRTCCoreRoomParams build() {
			BRTCCoreRoomParams room = new BRTCCoreRoomParams();
			room.appId = appId;
			room.roomId = roomId;
			room.userId = userId;
			room.roleType = roleType;
			room.customInfo = customInfo;
			room.fieldTrial = this.fieldTrial;
			return room;
		}

	}

}
