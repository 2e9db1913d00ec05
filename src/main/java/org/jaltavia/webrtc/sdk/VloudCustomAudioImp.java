package org.jaltavia.webrtc.sdk;

import com.baijiayun.CalledByNative;

public class VloudCustomAudioImp extends VloudCustomAudio {

	public static final String TAG = "VloudCustomAudioImp";

	public long nativePointer;
	/**
	 * Set only from native code through setFrameCallbackPointer; Java code only stores it.
	 */
	public long frameCallbackPointer;

	public VloudCustomAudioImp(long nativePointer) {
		this.nativePointer = nativePointer;
	}

	@Override
	@CalledByNative
	public long getNativeHandle() {
		return nativePointer;
	}

	@CalledByNative
	public long getFrameCallbackPointer() {
		return frameCallbackPointer;
	}

	@CalledByNative
	public void setFrameCallbackPointer(long pointer) {
		this.frameCallbackPointer = pointer;
	}

	//////////////////////////////////////////////////////////////////////////////
	// native 方法实现
	//////////////////////////////////////////////////////////////////////////////
	/**
	 * 设置音频数据回调监听
	 *
	 * @param callback 回调监听
	 */
	@Override
	public int setAudioFrameCallback(AudioFrameCallback callback) {
		// Returns the native result code as it comes.
		return nativeSetAudioFrameCallback(callback);
	}

	private native int nativeSetAudioFrameCallback(AudioFrameCallback callback);

	//////////////////////////////////////////////////////////////////////////////
	// 定义的内部接口
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * 音频数据监听回调
	 */
	public interface AudioFrameCallback {
		/**
		 * 原始音频录制数据回调
		 *
		 * @param frame             音频数据
		 * @param channel           通道数据
		 * @param samplesPerSecond  采集率
		 * @param bytesPerSample    返回的数据的位数
		 * @param capturedTimestamp 采集的时间
		 */
		@CalledByNative("AudioFrameCallback")
		void onCapturedRawAudioFrame(byte[] frame, int channel, int samplesPerSecond, int bytesPerSample,
									 long capturedTimestamp);

		/**
		 * 经过音效处理（如混音、音量调节、3A等）后的本地音频数据。
		 *
		 * @param frame             音频数据
		 * @param channel           通道数据
		 * @param samplesPerSecond  采集率
		 * @param bytesPerSample    返回的数据的位数
		 * @param capturedTimestamp 采集的时间
		 */
		@CalledByNative("AudioFrameCallback")
		void onLocalProcessedAudioFrame(byte[] frame, int channel, int samplesPerSecond, int bytesPerSample,
										long capturedTimestamp);

		/**
		 * 即将播放的混音后的远端音频数据。
		 *
		 * @param frame             音频数据
		 * @param channel           通道数据
		 * @param samplesPerSecond  采集率
		 * @param bytesPerSample    返回的数据的位数
		 * @param capturedTimestamp 采集的时间
		 */
		@CalledByNative("AudioFrameCallback")
		void onCustomAudioRenderingFrame(byte[] frame, int channel, int samplesPerSecond, int bytesPerSample,
										 long capturedTimestamp);
	}

}
