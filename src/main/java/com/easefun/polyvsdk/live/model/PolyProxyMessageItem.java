/*
 * Carries six text fields of a proxy message and lets them pass between Android components as a
 * Parcel; writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that order.
 */
package com.easefun.polyvsdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 代理消息数据
 */
public class PolyProxyMessageItem implements Parcelable {
	/**
	 * Android calls this to rebuild single items and arrays when unparcelling.
	 */
	public static final Creator<PolyProxyMessageItem> CREATOR = new Creator<PolyProxyMessageItem>() {
		@Override
		public PolyProxyMessageItem createFromParcel(Parcel in) {
			return new PolyProxyMessageItem(in);
		}

		@Override
		public PolyProxyMessageItem[] newArray(int size) {
			return new PolyProxyMessageItem[size];
		}
	};

	public String title, subTitle, introduction, userId, userName, userAvatar;

	public PolyProxyMessageItem(String title, String subTitle,
								String introduction, String userId, String userName,
								String userAvatar) {
		this.title = title;
		this.subTitle = subTitle;
		this.introduction = introduction;
		this.userId = userId;
		this.userName = userName;
		this.userAvatar = userAvatar;
	}


	protected PolyProxyMessageItem(Parcel in) {
		// Reads must match the write order in writeToParcel; swapping two lines would silently
		// move values into the wrong fields.
		title = in.readString();
		subTitle = in.readString();
		introduction = in.readString();
		userId = in.readString();
		userName = in.readString();
		userAvatar = in.readString();
	}

	@Override
	public int describeContents() {
		// Only strings are written, no file descriptors, so no content flags apply.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(subTitle);
		dest.writeString(introduction);
		dest.writeString(userId);
		dest.writeString(userName);
		dest.writeString(userAvatar);
	}
}
