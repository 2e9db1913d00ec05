package org.jaltavia.webrtc.sdk;

import androidx.annotation.Nullable;

import com.baijiayun.NativeLibrary;

public abstract class VloudCustomAudio {

	public static VloudCustomAudio instance = null;
	public static final Object lock = new Object();

	/**
	 * 创建自定义音频类
	 *
	 * @return 自定义音频类
	 */
	@Nullable
	public static VloudCustomAudio create() {
		// Returns null, not an instance, while the native library is not loaded.
		if (!NativeLibrary.isLoaded()) { //防止第一次未加载发生异常
			return null;
		}
		synchronized (lock) {
			if (instance != null) {
				nativeDestroy(instance);
			}
			long nativeCustomAudio = nativeCreate();
			// Replaces any earlier instance after destroying it.
			instance = new VloudCustomAudioImp(nativeCustomAudio);
			return instance;
		}
	}

	/**
	 * 销毁自定义音频
	 */
	public static void destroy() {
		if (!NativeLibrary.isLoaded()) { //防止第一次未加载发生异常
			return;
		}
		synchronized (lock) {
			// Passes the current instance, which may be null if create never ran.
			nativeDestroy(instance);
			instance = null;
		}
	}

	/**
	 * 获取 native custom audio 地址
	 *
	 * @return native 地址
	 */
	public abstract long getNativeHandle();

	/**
	 * 设置音频回调
	 *
	 * @param callback 音频回调
	 */
	public abstract int setAudioFrameCallback(VloudCustomAudioImp.AudioFrameCallback callback);

	private static native long nativeCreate();

	/**
	 * 销毁自定义音频，释放资源
	 *
	 * @param customAudio 自定义音频
	 */
	private static native void nativeDestroy(VloudCustomAudio customAudio);
}
