/*
 * Stores the beauty level, whiteness level and enabled flag, and pushes each change synchronously
 * to every registered observer in the order they were added. It also holds a YuvConverter and a
 * Handler, which it only stores and returns. Levels are clamped to 0 to 1 before they are stored.
 */
package org.jaltavia.webrtc.sdk;

import android.os.Handler;

import com.baijiayun.YuvConverter;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.webrtc.sdk.video.IBeautyObserver;

/**
 * 美颜插件管理
 */
public class VloudBeautyManager {
	public static final float DEFAULT_BEAUTY_LEVEL = 0.2f;
	public static final float DEFAULT_WHITENESS_LEVEL = 0.2f;
	/**
	 * Duplicates are allowed, so an observer added twice is notified twice, and each remove drops
	 * one occurrence.
	 */
	public List<IBeautyObserver> observers = new ArrayList<>();
	public float beautyLevel = DEFAULT_BEAUTY_LEVEL;
	public float whitenessLevel = DEFAULT_WHITENESS_LEVEL;
	public boolean enabled;
	public YuvConverter yuvConverter;
	public Handler i420Handler;

	public float getBeautyLevel() {
		return beautyLevel;
	}

	public float getWhitenessLevel() {
		return whitenessLevel;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void addObserver(IBeautyObserver observer) {
		observers.add(observer);
	}

	public void removeObserver(IBeautyObserver observer) {
		observers.remove(observer);
	}

	/**
	 * 美颜级别，取值范围限制在 0-1 之间。
	 *
	 * @param level
	 */
	public void setBeautyLevel(float level) {
		// For example, 1.5 becomes 1.0 and -0.3 becomes 0.0. Observers receive the clamped value.
		float tmpBeautyLevel = Math.min(1.0f, Math.max(0f, level));
		this.beautyLevel = tmpBeautyLevel;
		for (IBeautyObserver observer : observers) {
			observer.onBeautyLevelUpdated(tmpBeautyLevel);
		}
	}

	/**
	 * 美白级别，取值范围限制在 0-1 之间。
	 *
	 * @param level
	 */
	public void setWhitenessLevel(float level) {
		float tmpWhitenessLevel = Math.min(1.0f, Math.max(0f, level));
		this.whitenessLevel = tmpWhitenessLevel;
		for (IBeautyObserver observer : observers) {
			observer.onWhitenessLevelupdated(tmpWhitenessLevel);
		}
	}

	public void setEnabled(boolean enable) {
		// Observers are notified even when the value does not change.
		this.enabled = enable;
		for (IBeautyObserver observer : observers) {
			observer.onEnabled(enable);
		}
	}

	public void setYuvConverter(YuvConverter yuvConverter) {
		this.yuvConverter = yuvConverter;
	}

	public YuvConverter getYuvConverter() {
		return yuvConverter;
	}

	public void setI420Handler(Handler handler) {
		this.i420Handler = handler;
	}

	public Handler getI420Handler() {
		return i420Handler;
	}

}
