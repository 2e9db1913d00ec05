/*
 * Holds the audio and video settings that native code reads through the @CalledByNative getters,
 * and builds the objects behind them. The setters only record flags. initialize, run under the
 * shared initLock, reads those flags once to pick the audio source, build a JavaAudioDeviceModule
 * with device-specific sample rates, create the native audio codec factories, and choose
 * EGL-backed or software video codec factories. unInitialize clears the callbacks and releases the
 * module, both factory references and the core-threads owner, so initialize can run again. Audio
 * control calls go to the module, and do nothing or return a fallback while it is null.
 */
package org.jaltavia.webrtc.sdk;

import android.media.AudioDeviceInfo;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.annotation.Nullable;

import com.baijiayun.AudioDecoderFactoryFactory;
import com.baijiayun.AudioEncoderFactoryFactory;
import com.baijiayun.BuiltinAudioDecoderFactoryFactory;
import com.baijiayun.BuiltinAudioEncoderFactoryFactory;
import com.baijiayun.CalledByNative;
import com.baijiayun.DefaultVideoDecoderFactory;
import com.baijiayun.DefaultVideoEncoderFactory;
import com.baijiayun.EglBase;
import com.baijiayun.EglBase14;
import com.baijiayun.JniCommon;
import com.baijiayun.SoftwareVideoDecoderFactory;
import com.baijiayun.SoftwareVideoEncoderFactory;
import com.baijiayun.VideoDecoderFactory;
import com.baijiayun.VideoEncoderFactory;
import com.baijiayun.audio.AudioDeviceModule;
import com.baijiayun.audio.AudioRoutingController;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.audio.WebRtcAudioTrack;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.webrtc.sdk.audio.AudioErrorHandler;
import org.jaltavia.webrtc.sdk.audio.AudioStateHandler;

public class BRTCCoreMediaOption {

	public static final String TAG = "BRTCCoreMediaOption";
	/**
	 * The lock is static, so initialize, unInitialize and getOrCreateEglBase are serialized across
	 * every instance, not only this one.
	 */
	public static final Object initLock = new Object();

	/**
	 * Set by getOrCreateEglBase. Null until that succeeds, or when neither EGL version could be
	 * created.
	 */
	@Nullable
	public EglBase eglBase;

	/**
	 * Guarded by initLock. It is true from a completed initialize until unInitialize, so repeated
	 * initialize or unInitialize calls do nothing.
	 */
	public boolean initialized;
	public boolean acousticEchoCancelerEnabled;
	public boolean automaticGainControlEnabled = true;
	public boolean noiseSuppressorEnabled = true;
	/**
	 * True selects MediaRecorder.AudioSource.MIC instead of VOICE_COMMUNICATION. initialize also
	 * turns it on for models in forcedAudioSourceModels.
	 */
	public boolean toggleAudioSource;
	public boolean legacyAudioTrackEnabled;
	/**
	 * 是否需要提前设置 AudioRecord 的参数，在后面使用时不再修改。
	 */
	public boolean preCreateAudioRecord;
	/**
	 * Native handle supplied through setCoreThreadsOwnerPointer. It is passed to
	 * nativeCreateVideoSource and freed and zeroed in unInitialize. 0 means none is held.
	 */
	public long coreThreadsOwnerPointer;
	@Nullable
	public AudioDeviceModule audioDeviceModule;
	/**
	 * Product of width and height from setVideoDecoderWHLimit. It is read only when initialize
	 * builds DefaultVideoDecoderFactory, so later changes don't reach an existing factory.
	 */
	public int videoDecoderMaxPixels;
	public VideoDecoderFactory videoDecoderFactory;
	public VideoEncoderFactory videoEncoderFactory;
	/**
	 * Native references owned by this object. They are 0 before initialize, and unInitialize
	 * releases them through JniCommon.nativeReleaseRef and resets them to 0.
	 */
	public long audioEncoderFactoryPointer;
	public long audioDecoderFactoryPointer;
	public AudioEncoderFactoryFactory audioEncoderFactoryFactory;
	public AudioDecoderFactoryFactory audioDecoderFactoryFactory;
	public List<String> forcedAudioSourceModels;
	/**
	 * -1 means no override is passed to the builder. The vivo and Meizu lookups replace these
	 * values only when the device matches an entry.
	 */
	public int outputSampleRate = -1;
	public int inputSampleRate = -1;
	/**
	 * Entries are compared case-insensitively with "MANUFACTURER_MODEL". Entries added before
	 * initialize come ahead of the built-in default and win over it.
	 */
	public List<SpecialDeviceSampleRateInfo> vivoSampleRateInfos;
	public List<SpecialDeviceSampleRateInfo> meizuSampleRateInfos;
	public AudioErrorHandler audioErrorHandler;
	public AudioStateHandler audioStateHandler;
	/**
	 * Maps a codec name to a width. initialize applies each entry to the hardware decoder factory.
	 * The concurrent map lets entries be added from other threads while initialize iterates.
	 */
	public ConcurrentHashMap<String, Integer> videoDecoderLimits;

	public BRTCCoreMediaOption() {
		audioEncoderFactoryFactory = new BuiltinAudioEncoderFactoryFactory();
		audioDecoderFactoryFactory = new BuiltinAudioDecoderFactoryFactory();
		// Compared with Build.MODEL alone, case-sensitively and without the manufacturer prefix.
		// An exact match forces the MIC audio source.
		forcedAudioSourceModels = new ArrayList<>(Arrays.asList("SM-G9500", "SM-G9810", "SM-T720", "ELS-AN00"));
		vivoSampleRateInfos = new ArrayList<>();
		meizuSampleRateInfos = new ArrayList<>();
		audioErrorHandler = new AudioErrorHandler();
		audioStateHandler = new AudioStateHandler();
		videoDecoderLimits = new ConcurrentHashMap<>();
	}

	@CalledByNative
	public long getAudioDeviceModulePointer() {
		// Native code receives 0 before initialize and after unInitialize, because the module is
		// null then.
		if (audioDeviceModule != null) {
			return audioDeviceModule.getNativeAudioDeviceModulePointer();
		}
		return 0;
	}

	@CalledByNative
	@Nullable
	public VideoDecoderFactory getVideoDecoderFactory() {
		return videoDecoderFactory;
	}

	@CalledByNative
	@Nullable
	public VideoEncoderFactory getVideoEncoderFactory() {
		return videoEncoderFactory;
	}

	@CalledByNative
	public long getAudioEncoderFactoryPointer() {
		return audioEncoderFactoryPointer;
	}

	@CalledByNative
	public long getAudioDecoderFactoryPointer() {
		return audioDecoderFactoryPointer;
	}

	@CalledByNative
	public void setCoreThreadsOwnerPointer(long nativePointer) {
		// A zero pointer is logged but still stored, so it replaces any handle held before.
		if (nativePointer == 0) {
			LogUtil.e(TAG, "Invalid BRTC core threads owner pointer!");
		}
		this.coreThreadsOwnerPointer = nativePointer;
	}

	/**
	 * 设置视频硬解码支持的极限
	 *
	 * @param width
	 * @param height
	 */
	public void setVideoDecoderWHLimit(int width, int height) {
		// For example, 1920 by 1080 gives 2073600. The int product overflows once it passes
		// Integer.MAX_VALUE, for example at 46341 by 46341.
		videoDecoderMaxPixels = width * height;
	}

	public void addVideoDecoderLimitInfo(String codecName, int width) {
		if (videoDecoderLimits != null) {
			// A later call for the same codec name replaces the earlier width.
			videoDecoderLimits.put(codecName, width);
		}
	}

	/**
	 * Each call appends the default entry again, so repeated calls grow the list. The first match
	 * wins. For example, on a device reporting "vivo" and "V2054A", the combined "vivo_V2054A"
	 * matches and outputSampleRate becomes 44100. With no match the field keeps its current value.
	 */
	public final void applyVivoOutputSampleRate() {
		int mainSampleRate = 44100;
		// 提供默认 vivo 机型， 默认也需要使用 MANUFACTURER 作为前缀
		String defaultVivoModel = "vivo_V2054A";
		SpecialDeviceSampleRateInfo defaultSampleRateInfo = new SpecialDeviceSampleRateInfo(defaultVivoModel, mainSampleRate);
		vivoSampleRateInfos.add(defaultSampleRateInfo);
		// Please make sure MODEL is unique
		String combinedModel = Build.MANUFACTURER + "_" + Build.MODEL;
		for (SpecialDeviceSampleRateInfo info : vivoSampleRateInfos) {
			if (info.deviceModel.compareToIgnoreCase(combinedModel) == 0) {
				outputSampleRate = info.sampleRate;
				break;
			}
		}
	}

	/**
	 * Works the same way as the vivo lookup, but sets the input rate. "Meizu_M1822" maps to 16000,
	 * and with no match inputSampleRate keeps its current value.
	 */
	public final void applyMeizuInputSampleRate() {
		int mainSampleRate = 16000;
		// 提供默认 meizu 机型， 默认也需要使用 MANUFACTURER 作为前缀
		String defaultMeizuModel = "Meizu_M1822";
		SpecialDeviceSampleRateInfo defaultSampleRateInfo = new SpecialDeviceSampleRateInfo(defaultMeizuModel, mainSampleRate);
		meizuSampleRateInfos.add(defaultSampleRateInfo);
		// Please make sure MODEL is unique
		String combinedModel = Build.MANUFACTURER + "_" + Build.MODEL;
		for (SpecialDeviceSampleRateInfo info : meizuSampleRateInfos) {
			if (info.deviceModel.compareToIgnoreCase(combinedModel) == 0) {
				inputSampleRate = info.sampleRate;
				break;
			}
		}
	}

	/**
	 * The flags and sample rates are read at this moment. The module receives the shared handler
	 * objects, and the set*Callback methods change those handlers rather than the module, so
	 * callbacks can still be changed after it exists.
	 */
	public final AudioDeviceModule createAudioDeviceModule2() {
		applyVivoOutputSampleRate();
		applyMeizuInputSampleRate();
		return JavaAudioDeviceModule.builder()
				.setAudioSource(toggleAudioSource ? MediaRecorder.AudioSource.MIC :
						MediaRecorder.AudioSource.VOICE_COMMUNICATION)
				.setOutputSampleRate(outputSampleRate)
				.setInputSampleRate(inputSampleRate)
				.setSamplesReadyCallback(VloudSDKConfig.getLocalAudioDataPipe())
				.setAudioRecordErrorCallback(audioErrorHandler)
				.setAudioTrackErrorCallback(audioErrorHandler)
				.setAudioTrackStateCallback(audioStateHandler)
				.setAudioRecordStateCallback(audioStateHandler)
				.setUseHardwareAcousticEchoCanceler(acousticEchoCancelerEnabled)
				.setUseHardwareNoiseSuppressor(noiseSuppressorEnabled)
				.setUseHardwareAutomaticGainControl(automaticGainControlEnabled)
				.createAudioDeviceModule();
	}

	public boolean initialize() {
		synchronized (initLock) {
			LogUtil.i(TAG, "initialize BRTCCoreMediaOption(" + initialized + ")");
			if (!initialized) {
				// The forced-source check runs before the module is built, so that
				// createAudioDeviceModule2 sees the flag.
				if (forcedAudioSourceModels.contains(android.os.Build.MODEL)) {
					toggleAudioSource = true;
				}
				// The casts below rely on the builder returning a JavaAudioDeviceModule.
				audioDeviceModule = createAudioDeviceModule2();
				if (this.preCreateAudioRecord) {
					((JavaAudioDeviceModule) audioDeviceModule).preInitializeAudioRecord();
				}
				((JavaAudioDeviceModule) audioDeviceModule).setUseLegacyAudioTrack(this.legacyAudioTrackEnabled);

				// Both pointers are owned here until unInitialize releases them.
				audioEncoderFactoryPointer = audioEncoderFactoryFactory.createNativeAudioEncoderFactory();
				audioDecoderFactoryPointer = audioDecoderFactoryFactory.createNativeAudioDecoderFactory();
				final boolean enableIntelVp8Encoder = true;
				final boolean enableH264HighProfile = true;
				// When enabled, the encoder and decoder factories share the EGL context. If EGL
				// creation failed, that context is null. Otherwise software-only factories are
				// used.
				if (VloudSDKConfig.isEnabled()) {
					final @Nullable
					EglBase eglBase = getOrCreateEglBase();
					final @Nullable
					EglBase.Context eglBaseContext = eglBase == null ? null : eglBase.getEglBaseContext();

					videoEncoderFactory =
							new DefaultVideoEncoderFactory(eglBaseContext, enableIntelVp8Encoder, enableH264HighProfile);
					videoDecoderFactory = new DefaultVideoDecoderFactory(eglBaseContext, this.videoDecoderMaxPixels);
					// Per-codec limits are applied once, after construction. Limits added after
					// initialize don't reach this factory.
					for (Map.Entry<String, Integer> videoDecoderLimit : this.videoDecoderLimits.entrySet()) {
						((DefaultVideoDecoderFactory) videoDecoderFactory).setMaxHardwareDecoderLimit(videoDecoderLimit.getKey()
						, videoDecoderLimit.getValue());
					}
				} else {
					videoEncoderFactory = new SoftwareVideoEncoderFactory();
					videoDecoderFactory = new SoftwareVideoDecoderFactory();
				}
				initialized = true;
			}
		}
		// Read outside the lock. It is also true when an earlier call had already initialized.
		return initialized;
	}

	/**
	 * Callbacks are detached before the module and native handles are released. Once this runs,
	 * initialize can build everything again.
	 */
	public void unInitialize() {
		synchronized (initLock) {
			if (initialized) {
				LogUtil.i(TAG, "unInitialize BRTCCoreMediaOption");
				setRecordStateCallback(null);
				setRecordErrorCallback(null);
				setTrackErrorCallback(null);
				setTrackStateCallback(null);

				if (audioDeviceModule != null) {
					audioDeviceModule.release();
					audioDeviceModule = null;
				}
				JniCommon.nativeReleaseRef(audioEncoderFactoryPointer);
				audioEncoderFactoryPointer = 0;
				JniCommon.nativeReleaseRef(audioDecoderFactoryPointer);
				audioDecoderFactoryPointer = 0;
				nativeFreeCoreThreadsOwner(coreThreadsOwnerPointer);
				coreThreadsOwnerPointer = 0;
				initialized = false;
			}
		}
	}

	/**
	 * Never creates a context. It returns null until getOrCreateEglBase has succeeded.
	 */
	public EglBase.Context getEglBaseContext() {
		return this.eglBase != null ? this.eglBase.getEglBaseContext() : null;
	}

	@Nullable
	public final EglBase getOrCreateEglBase() {
		synchronized (initLock) {
			if (this.eglBase == null) {
				int[] configAttributes = EglBase.CONFIG_PLAIN;
				EglBase tempBase = null;
				RuntimeException runtimeException = null;
				try {
					EglBase14 eglBase14 = EglBase.createEgl14(configAttributes, "BRTCEglBase");
					tempBase = eglBase14;
				} catch (RuntimeException e) {
					runtimeException = e;
				}
				try {
					if (tempBase == null) {
						tempBase = EglBase.createEgl10(configAttributes);
					}
				} catch (RuntimeException e) {
					runtimeException = e;
				}
				// If neither EGL version could be created, eglBase stays null, so the next call
				// tries again.
				if (tempBase == null) {
					LogUtil.e(TAG, "Failed to create EglBase", runtimeException);
				} else {
					this.eglBase = tempBase;
				}
			}
		}

		return this.eglBase;
	}

	public long createVideoSource(boolean isScreencast) {
		// Uses whatever owner pointer native code has set, which is 0 if none has been set yet.
		return nativeCreateVideoSource(isScreencast, coreThreadsOwnerPointer);
	}

	public void updateAudioMode(int audioMode) {
		if (audioDeviceModule instanceof JavaAudioDeviceModule) {
			((JavaAudioDeviceModule) audioDeviceModule).updateAudioMode(audioMode);
		}
	}

	/**
	 * 本地麦克风采集开关
	 */
	public void startLocalAudio() {
		if (audioDeviceModule != null) {
			audioDeviceModule.setAudioRecordEnable(true);
		}
	}

	public void stopLocalAudio() {
		if (audioDeviceModule != null) {
			audioDeviceModule.setAudioRecordEnable(false);
		}
	}

	/**
	 * 在 native 端创建 {@code VideoSource}。
	 *
	 * @param isScreencast 是否是屏幕采集
	 */
	private static native long nativeCreateVideoSource(boolean isScreencast, long nativeCoreThreadsOwner);

	/**
	 * Like the other flag setters, this takes effect only when initialize next builds the module.
	 */
	public void setAcousticEchoCanceler(boolean enable) {
		this.acousticEchoCancelerEnabled = enable;
	}

	public void setNoiseSuppressor(boolean enable) {
		this.noiseSuppressorEnabled = enable;
	}

	public void setAutomaticGainControl(boolean enable) {
		this.automaticGainControlEnabled = enable;
	}

	public int setPreferredAudioInput(AudioDeviceInfo inputDevice) {
		if (audioDeviceModule instanceof JavaAudioDeviceModule) {
			((JavaAudioDeviceModule) audioDeviceModule).setPreferredInputDevice(inputDevice);
			return -1;
		}
		return -1;
	}

	public void setToggleAudioSource(boolean enabled) {
		this.toggleAudioSource = enabled;
	}

	public void useLegacyAudioTrack(boolean enabled) {
		this.legacyAudioTrackEnabled = enabled;
	}

	public void enablePreCreateAudioRecord(boolean enabled) {
		this.preCreateAudioRecord = enabled;
	}

	public void enableAutoRequestAudioFocus(boolean enabled) {
		if (audioDeviceModule instanceof JavaAudioDeviceModule) {
			((JavaAudioDeviceModule) audioDeviceModule).enableAutoRequestAudioFocus(enabled);
		}
	}

	public void setAudioRouteStateCallback(JavaAudioDeviceModule.AudioRouteStateCallback callback) {
		// Ignored if called before initialize or after unInitialize.
		if (this.audioDeviceModule != null) {
			this.audioDeviceModule.setAudioRouteStateCallback(callback);
		}
	}

	public AudioRoutingController.AudioRoute getCurrentAudioRoute() {
		if (audioDeviceModule != null) {
			return audioDeviceModule.getCurrentAudioRoute();
		}
		// Speakerphone is reported while no module exists.
		return AudioRoutingController.AudioRoute.Speakerphone;
	}

	public void setAudioRoute(AudioRoutingController.AudioRoute audioRoute) {
		if (audioDeviceModule != null) {
			audioDeviceModule.setAudioRoute(audioRoute);
		}
	}

	public void setRecordStateCallback(@Nullable JavaAudioDeviceModule.AudioRecordStateCallback recordStateCallback) {
		this.audioStateHandler.setAudioRecordStateCallback(recordStateCallback);
	}

	public void setRecordErrorCallback(@Nullable JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback) {
		this.audioErrorHandler.setRecordErrorCallback(recordErrorCallback);
	}

	public void setTrackStateCallback(@Nullable JavaAudioDeviceModule.AudioTrackStateCallback trackStateCallback) {
		this.audioStateHandler.setAudioTrackStateCallback(trackStateCallback);
	}

	public void setTrackErrorCallback(@Nullable JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback) {
		this.audioErrorHandler.setTrackErrorCallback(trackErrorCallback);
	}

	public void setMicrophoneMute(boolean mute) {
		if (audioDeviceModule != null) {
			audioDeviceModule.setMicrophoneMute(mute);
		}
	}

	public int getMicrophoneVolume() {
		if (audioDeviceModule != null) {
			return audioDeviceModule.getMicrophoneVolume();
		}
		return 0;
	}

	public void setMicrophoneVolume(int volume) {
		if (audioDeviceModule != null) {
			audioDeviceModule.setMicrophoneVolume(volume);
		}
	}

	public void setSpeakerMute(boolean mute) {
		if (audioDeviceModule != null) {
			audioDeviceModule.setSpeakerMute(mute);
		}
	}

	/**
	 * Returns -1 without a module, whereas getMicrophoneVolume returns 0 in that case.
	 */
	public int getSpeakerVolume(boolean isMusicVolume) {
		if (audioDeviceModule != null) {
			return audioDeviceModule.getSpeakerVolume(isMusicVolume);
		}
		return -1;
	}

	public void setSpeakerVolume(int volume) {
		if (audioDeviceModule != null) {
			audioDeviceModule.setSpeakerVolume(volume);
		}
	}

	public void setSystemVolumeType(int systemVolumeType) {
		if (audioDeviceModule != null) {
			audioDeviceModule.setSystemVolumeType(systemVolumeType);
		} else {
			// Without a module, the value goes to WebRtcAudioTrack's static setter instead.
			WebRtcAudioTrack.setAudioTrackUsageAttribute(systemVolumeType);
		}
	}

	public void setSpeakerPhoneOn(boolean speakerOn) {
		if (audioDeviceModule != null) {
			audioDeviceModule.setSpeakerPhoneOn(speakerOn);
		}
	}

	private static native void nativeFreeCoreThreadsOwner(long nativeCoreThreadsOwner);

	/**
	 * deviceModel must have the form "MANUFACTURER_MODEL" to match the lookups above.
	 */
	public static class SpecialDeviceSampleRateInfo {
		public final String deviceModel;
		public final int sampleRate;

		public SpecialDeviceSampleRateInfo(String deviceModel, int sampleRate) {
			this.deviceModel = deviceModel;
			this.sampleRate = sampleRate;
		}
	}

}
