/*
 * Wraps a platform AudioRecord behind the IAudioRecordWrap interface. startRecording creates the
 * recorder through initRecording, starts it, and schedules a delayed check of the system's active
 * recording configurations; stopRecording cancels that check and releases the recorder. The
 * audioRecord field is the shared state: most accessors log and return 0, -1, null or false while
 * it is null. initRecording returns early when a recorder already exists, so stopRecording must
 * run before new parameters can take effect. Init and start failures are logged, reported along
 * with a dump of the active recording configurations, and passed to the optional error callback.
 */
package com.baijiayun.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.AudioRouting;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.baijiayun.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;

class VloudAudioRecord implements WebRtcAudioRecord.IAudioRecordWrap {

    public static final String TAG = "VloudAudioRecord";

    public static final int CHANNEL_COUNT = 2;

    /**
     * Delay in milliseconds between a successful start and the scheduled check of active recording
     * configurations.
     */
    public static final int SCHEDULE_DELAY_MS = 100;

    public final Context context;
    public final AudioManager audioManager;
    public final int audioSource;
    public final int audioFormat;
    public final ScheduledExecutorService executor;

    /**
     * Pending delayed configuration check. Each start replaces it, and stopRecording cancels and
     * clears it.
     */
    @Nullable
    public ScheduledFuture<String> logTaskFuture;
    /**
     * Result of the last comparison against the active recording sessions. It is null until the
     * scheduled check stores a result, is reset whenever a recorder is created or released, and
     * stays unchanged when no sessions are active.
     */
    public final AtomicReference<Boolean> audioSourceMatchingRecordingSession =
            new AtomicReference<>();
    /**
     * Non-null only between a successful initRecording and releaseAudioResources; every failure
     * path in initRecording releases it again.
     */
    @Nullable
    public AudioRecord audioRecord;
    @Nullable
    public final JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback;
    @Nullable
    public final JavaAudioDeviceModule.AudioRecordStateCallback stateCallback;

    public WebRtcAudioEffects audioEffects;

    /**
     * Throws AssertionError whether or not JVM assertions are enabled.
     */
    public static void assertCondition(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }


    public VloudAudioRecord(Context context, ScheduledExecutorService executor, AudioManager audioManager, int audioSource, int audioFormat, @Nullable JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback, @Nullable JavaAudioDeviceModule.AudioRecordStateCallback stateCallback, WebRtcAudioEffects audioEffects) {
        this.context = context;
        this.executor = executor;
        this.audioManager = audioManager;
        this.audioSource = audioSource;
        this.audioFormat = audioFormat;
        this.errorCallback = errorCallback;
        this.stateCallback = stateCallback;
        this.audioEffects = audioEffects;
    }

    @Override
    @RequiresApi(api = 24)
    public void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener, Handler handler) {
        if (audioRecord == null) {
            LogUtil.e(TAG, "addOnRoutingChangedListener failed: audioRecord is null!");
            return;
        }
        audioRecord.addOnRoutingChangedListener(listener, handler);
    }

    @Override
    public int getSampleRate() {
        // Returns 0 instead of throwing when no recorder exists, such as before start or after
        // stop; the channel and format getters below follow the same rule.
        if (audioRecord == null) {
            LogUtil.e(TAG, "getSampleRate failed: audioRecord is null!");
            return 0;
        }
        return audioRecord.getSampleRate();
    }

    @Override
    public int getChannelCount() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "getChannelCount failed: audioRecord is null!");
            return 0;
        }
        return audioRecord.getChannelCount();
    }

    @Override
    public int getAudioFormat() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "getAudioFormat failed: audioRecord is null!");
            return 0;
        }
        return audioRecord.getAudioFormat();
    }

    @Override
    public int getSessionId() {
        // Returns -1 when no recorder exists, the same value the fake recorder always reports.
        if (audioRecord != null) {
            return audioRecord.getAudioSessionId();
        }
        return -1;
    }

    @Override
    public Boolean getAudioSourceMatchingRecordingSession() {
        // Null before the scheduled check has stored a result, after a release, or when the check
        // found no active sessions.
        return audioSourceMatchingRecordingSession.get();
    }

    @Override
    public void stop() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "stop failed: audioRecord is null!");
            return;
        }
        audioRecord.stop();
    }

    @Override
    @RequiresApi(api = 23)
    public AudioDeviceInfo getPreferredDevice() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "getPreferredDevice failed: audioRecord is null!");
            return null;
        }
        return audioRecord.getPreferredDevice();
    }

    @Override
    @RequiresApi(api = 23)
    public AudioDeviceInfo getRoutedDevice() {
        if (audioRecord == null) {
            LogUtil.e(TAG, "getRoutedDevice failed: audioRecord is null!");
            return null;
        }
        return audioRecord.getRoutedDevice();
    }

    @Override
    @TargetApi(23)
    @RequiresApi(23)
    public boolean setPreferredDevice(AudioDeviceInfo preferredDevice) {
        // Logs the device id, or null when no device is given; the preference is applied only if a
        // recorder exists.
        LogUtil.d(TAG, "setPreferredDevice " + (preferredDevice != null ? preferredDevice.getId() : null));
        if (audioRecord != null) {
            return audioRecord.setPreferredDevice(preferredDevice);
        } else {
            return false;
        }
    }

    @Override
    @RequiresApi(api = 24)
    public void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener) {
        if (audioRecord == null) {
            LogUtil.e(TAG, "removeOnRoutingChangedListener failed: audioRecord is null!");
            return;
        }
        audioRecord.removeOnRoutingChangedListener(listener);
    }

    @Override
    public int read(ByteBuffer bytesInbytes, int audioSampleCountBytes) {
        // Passes straight through to AudioRecord.read without a null check, so it must only be
        // called between a successful startRecording and stopRecording.
        return audioRecord.read(bytesInbytes, audioSampleCountBytes);
    }

    @Override
    public boolean startRecording(int sampleRate, int channelCount, int bufferSizeInBytes, AudioDeviceInfo preferredDevice) {
        BRTCUtils.reportAndLogout2(
                TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                "VloudAudioRecord.startRecording");

        // If a recorder already exists it is reused, and the rate, channel and buffer arguments
        // are ignored.
        if (!initRecording(sampleRate, channelCount, bufferSizeInBytes, preferredDevice)) {
            return false;
        }

        // A repeated start on a recorder that is already recording skips the platform call and
        // only reschedules the configuration check.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            try {
                LogUtil.d(TAG, "Call AudioRecord.startRecording");
                audioRecord.startRecording();
                // The platform call can return without throwing yet leave the recorder stopped, so
                // the state is read again.
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    reportStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_STATE_MISMATCH,
                            "AudioRecord.startRecording failed - incorrect state: "
                                    + audioRecord.getRecordingState());
                    // The created recorder is kept on this path; only stopRecording releases it.
                    return false;
                }
            } catch (IllegalStateException e) {
                reportStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_EXCEPTION,
                        "AudioRecord.startRecording failed: " + e.getMessage());
                return false;
            }
        }

        // The current instance is passed in so the delayed task can tell whether it has since been
        // replaced.
        scheduleLogRecordingConfigurationsTask(audioRecord);
        return true;
    }

    @Override
    public void stopRecording() {
        BRTCUtils.reportAndLogout2(
                TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                "VloudAudioRecord.stopRecording");
        // Cancels a pending check before releasing, so the delayed task does not query a recorder
        // that is about to be released.
        if (logTaskFuture != null) {
            if (!logTaskFuture.isDone()) {
                logTaskFuture.cancel(true /* mayInterruptIfRunning */);
            }
            logTaskFuture = null;
        }
        if (audioEffects != null) {
            audioEffects.i();
        }
        releaseAudioResources();
    }

    @TargetApi(24)
    public static boolean isSameDevice(AudioDeviceInfo deviceInfo1, AudioDeviceInfo deviceInfo2) {
        // Two devices match only when both their id and their type are equal.
        return deviceInfo1.getId() == deviceInfo2.getId()
                && deviceInfo1.getType() == deviceInfo2.getType();
    }

    /**
     * Returns the number of active recording sessions on the system, or 0 when no recorder is
     * passed. It logs those sessions as JSON and, when verifyAudioConfig is set, stores whether
     * any of them matches this recorder; with zero sessions nothing is verified or stored.
     */
    @TargetApi(24)
    public final int logRecordingConfigurations(
            @Nullable AudioRecord audioRecord, boolean verifyAudioConfig, String from) {
        if (audioRecord == null) {
            return 0;
        }
        List<AudioRecordingConfiguration> configs =
                audioManager.getActiveRecordingConfigurations();
        final int numActiveRecordingSessions = configs.size();
        LogUtil.d(TAG, "Number of active recording sessions: " + numActiveRecordingSessions);
        if (numActiveRecordingSessions > 0) {
            logActiveRecordingConfigs2(audioRecord.getAudioSessionId(), configs, from);
            if (verifyAudioConfig) {
                boolean verified = verifyAudioRecordConfig(
                        audioRecord.getAudioSource(), audioRecord.getAudioSessionId(),
                        audioRecord.getFormat(), audioRecord.getRoutedDevice(), configs);
                audioSourceMatchingRecordingSession.set(verified);
            }
        }
        return numActiveRecordingSessions;
    }

    public final void scheduleLogRecordingConfigurationsTask(AudioRecord audioRecord) {
        LogUtil.d(TAG, "scheduleLogRecordingConfigurationsTask");
        // Runs on the executor thread after the delay. It verifies only if audioRecord still holds
        // the same instance, because a stop and restart in between would have released this one
        // and created another.
        Callable<String> callable = () -> {
            if (this.audioRecord == audioRecord) {
                logRecordingConfigurations(audioRecord, true /* verifyAudioConfig */,
                        "scheduleLogRecordingConfigurationsTask");
            } else {
                LogUtil.d(TAG, "audio record has changed");
            }
            return "Scheduled task is done";
        };
        // Only one check is pending at a time: a newer start cancels the previous one.
        if (logTaskFuture != null && !logTaskFuture.isDone()) {
            logTaskFuture.cancel(true /* mayInterruptIfRunning */);
        }
        logTaskFuture = executor.schedule(callable, SCHEDULE_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    public final int getChannelConfig(int channelCount) {
        // Any count other than 1 maps to stereo; for example 1 gives CHANNEL_IN_MONO, while 2 or 6
        // give CHANNEL_IN_STEREO.
        return channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO
                : AudioFormat.CHANNEL_IN_STEREO;
    }

    /**
     * Builds a JSON object with this recorder's session id and one entry per active configuration
     * (session, source, input device details, and client and actual formats), then reports it.
     * Returns false only when the list is empty.
     */
    @TargetApi(24)
    public static boolean logActiveRecordingConfigs2(
            int mainSessionId, List<AudioRecordingConfiguration> configs, String from) {
        if (configs.isEmpty())
            return false;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mySessionId", mainSessionId);
        JsonArray activeConfig = new JsonArray();
        for (AudioRecordingConfiguration config : configs) {
            JsonObject info = new JsonObject();
            info.addProperty("sessionId", config.getClientAudioSessionId());
            info.addProperty("source",
                    WebRtcAudioUtils.audioSourceToString(config.getClientAudioSource()));
            // isClientSilenced exists only from API 29, so the field is omitted on older systems.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                info.addProperty("isSilenced", config.isClientSilenced());
            }
            AudioDeviceInfo audioDevice = config.getAudioDevice();
            // Device fields are added only when the device is an input source.
            if (audioDevice != null && audioDevice.isSource()) {
                info.addProperty("deviceName", audioDevice.getProductName().toString());
                info.addProperty("deviceType", WebRtcAudioUtils.a(audioDevice.getType()));
                info.addProperty("deviceId", audioDevice.getId());
            }
            AudioFormat clientFormat = config.getClientFormat();
            if (clientFormat != null) {
                JsonObject audioFormat = new JsonObject();
                audioFormat.addProperty("ChannelCount", clientFormat.getChannelCount());
                audioFormat.addProperty("Encoding", WebRtcAudioUtils.audioEncodingToString(clientFormat.getEncoding()));
                audioFormat.addProperty("SampleRate", clientFormat.getSampleRate());
                info.add("clientFormat", audioFormat);
            }
            AudioFormat format = config.getFormat();
            if (format != null) {
                JsonObject audioFormat = new JsonObject();
                audioFormat.addProperty("ChannelCount", format.getChannelCount());
                audioFormat.addProperty("Encoding", WebRtcAudioUtils.audioEncodingToString(format.getEncoding()));
                audioFormat.addProperty("SampleRate", format.getSampleRate());
                info.add("format", audioFormat);
            }
            activeConfig.add(info);
        }
        jsonObject.add("activeConfigs", activeConfig);
        if (activeConfig.size() > 0) {
            String str = new Gson().toJson(jsonObject);
            BRTCUtils.reportAndLogout2(
                    TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                    "logActiveRecordingConfigs(" + from + "): " + str);
        }
        return true;
    }

    /**
     * Passes when some configuration with a device matches the source, session, encoding, sample
     * rate and both channel masks. That configuration must also have a valid actual format with a
     * positive rate and at least one valid mask, and use a device with the same id and type as the
     * routed device.
     */
    @TargetApi(24)
    public static boolean verifyAudioRecordConfig(int source, int session,
                                                  AudioFormat format, AudioDeviceInfo device, List<AudioRecordingConfiguration> configs) {
        // Callers must pass a non-empty list; an empty one throws AssertionError.
        assertCondition(!configs.isEmpty());
        final int sampleRate = format.getSampleRate();
        final int channelMask = format.getChannelMask();
        final int channelIndexMask = format.getChannelIndexMask();
        final int encodingFormat = format.getEncoding();
        for (AudioRecordingConfiguration config : configs) {
            AudioDeviceInfo audioDevice = config.getAudioDevice();
            // Configurations without a device cannot be compared by device and are skipped.
            if (audioDevice == null) {
                continue;
            }
            AudioFormat clientFormat = config.getClientFormat();
            if (config.getClientAudioSource() == source
                    && config.getClientAudioSessionId() == session
                    && clientFormat.getEncoding() == encodingFormat
                    && clientFormat.getSampleRate() == sampleRate
                    && clientFormat.getChannelMask() == channelMask
                    && clientFormat.getChannelIndexMask() == channelIndexMask
                    && config.getFormat().getEncoding() != AudioFormat.ENCODING_INVALID
                    && config.getFormat().getSampleRate() > 0
                    && (config.getFormat().getChannelMask() != AudioFormat.CHANNEL_INVALID
                    || config.getFormat().getChannelIndexMask() != AudioFormat.CHANNEL_INVALID)
                    && isSameDevice(audioDevice, device)) {
                LogUtil.i(TAG, "Verify AudioRecord Config: PASS");
                return true;
            }
        }
        LogUtil.e(TAG, "Verify AudioRecord Config: FAILED");
        return false;
    }

    /**
     * Warns about every other session that is recording from MIC or VOICE_COMMUNICATION; this
     * recorder's own session is excluded by comparing session ids.
     */
    public final void reportAudioSourceConflicts() {
        if (audioRecord == null) {
            return;
        }
        List<AudioRecordingConfiguration> configs = audioManager.getActiveRecordingConfigurations();
        if (configs.isEmpty()) {
            return;
        }
        int sessionId = audioRecord.getAudioSessionId();
        for (AudioRecordingConfiguration config : configs) {
            int clientSource = config.getClientAudioSource();
            boolean willConflict = false;
            if (clientSource == MediaRecorder.AudioSource.MIC
                    || clientSource == MediaRecorder.AudioSource.VOICE_COMMUNICATION) {
                willConflict = true;
            }
            if (config.getClientAudioSessionId() != sessionId && willConflict) {
                BRTCUtils.reportAndLogout2(
                        TAG, BRTCCoreLogLevel.WARNING, BRTCCoreLogModuleTag.LM_ADM,
                        "App (ClientAudioSessionId=" + config.getClientAudioSessionId()
                                + ") is using audio source(type=" + clientSource + ") before us(AudioSessionId="
                                + sessionId + ", current Android version is " + Build.VERSION.SDK_INT
                                + ", total configs: " + configs.size());
                // The state callback hears of a conflict only below API 29; on newer systems the
                // conflict is only logged.
                if (stateCallback != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    stateCallback.onAudioRecordConflict(clientSource);
                }
            }
        }
    }

    /**
     * sampleSize is a requested buffer size in bytes and serves as a lower bound on the buffer
     * actually allocated.
     */
    public final boolean initRecording(
            int sampleRate, int channels, int sampleSize, AudioDeviceInfo preferredDevice) {
        // Returns true without comparing the new parameters with those of the existing recorder.
        if (audioRecord != null) {
            LogUtil.w(TAG,
                    "Try to initRecording but audioRecord is not null, may be already init!");
            return true;
        }
        int channelConfig = getChannelConfig(channels);
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // ERROR and ERROR_BAD_VALUE are negative status codes, not sizes, and must not reach the
        // buffer calculation.
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            reportInitError("AudioRecord.getMinBufferSize failed: " + minBufferSize);
            return false;
        }
        LogUtil.d(TAG, "AudioRecord.getMinBufferSize: " + minBufferSize);

        // The buffer is twice the platform minimum unless the caller asked for more. For example,
        // a minimum of 3840 with sampleSize 1920 gives 7680, while sampleSize 9600 gives 9600.
        int bufferSizeInBytes = Math.max(minBufferSize * 2, sampleSize);
        LogUtil.d(TAG, "bufferSizeInBytes: " + bufferSizeInBytes);
        try {
            audioRecord = createAudioRecordApi23(
                    audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
            // A freshly created recorder has not been verified yet.
            audioSourceMatchingRecordingSession.set(null);
            if (preferredDevice != null) {
                // The result of setPreferredDevice is ignored here.
                setPreferredDevice(preferredDevice);
            }
        } catch (IllegalArgumentException | UnsupportedOperationException e) {
            reportInitError("AudioRecord ctor error: " + e.getMessage());
            // Releasing clears any partly created recorder, so a later initRecording starts over
            // instead of returning early.
            releaseAudioResources();
            return false;
        }
        // A recorder can be constructed without reaching STATE_INITIALIZED, so its state is
        // checked explicitly.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            reportInitError("Failed to create a new AudioRecord instance");
            releaseAudioResources();
            return false;
        }
        if (audioEffects != null) {
            audioEffects.c(audioRecord.getAudioSessionId());
        }
        logAudioRecordInfo();
        logBufferSizeInFrames();
        WebRtcAudioUtils.m(TAG, audioManager);
        WebRtcAudioUtils.k(TAG, audioManager);
        WebRtcAudioUtils.n(TAG, audioRecord);
        if (stateCallback != null) {
            stateCallback.onAudioRecordDeviceCreated();
        }
        // Runs after creation so that the recorder's own session id exists and can be excluded
        // from the conflict check.
        reportAudioSourceConflicts();
        return true;
    }

    public final void logAudioRecordInfo() {
        LogUtil.i(TAG, "AudioRecord: "
                + "source: " + audioRecord.getAudioSource() + ", "
                + "format: " + audioRecord.getAudioFormat() + ", "
                + "session ID: " + audioRecord.getAudioSessionId() + ", "
                + "channels: " + audioRecord.getChannelCount() + ", "
                + "sample rate: " + audioRecord.getSampleRate());
    }

    /**
     * getBufferSizeInFrames requires API 23, and audioRecord must be non-null when this is called.
     */
    @TargetApi(23)
    public final void logBufferSizeInFrames() {
        LogUtil.d(TAG,
                "AudioRecord: buffer size in frames: " + audioRecord.getBufferSizeInFrames());
    }

    /**
     * May run while audioRecord is null; logRecordingConfigurations then returns 0 without dumping
     * anything, and the error callback still fires.
     */
    public final void reportInitError(String message) {
        BRTCUtils.reportAndLogout2(
                TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_ADM,
                "Init recording error: " + message);
        WebRtcAudioUtils.e(TAG, context, audioManager);
        logRecordingConfigurations(audioRecord, false /* verifyAudioConfig */,
                "reportVloudAudioRecordInitError");
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioRecordInitError(message);
        }
    }

    /**
     * Runs while the failed recorder is still held, so the configuration dump includes its session
     * id.
     */
    public final void reportStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String message) {
        BRTCUtils.reportAndLogout2(
                TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_ADM,
                "Start recording error: " + errorCode + ". " + message);
        WebRtcAudioUtils.e(TAG, context, audioManager);
        logRecordingConfigurations(audioRecord, false /* verifyAudioConfig */,
                "reportVloudAudioRecordStartError");
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioRecordStartError(errorCode, message);
        }
    }

    /**
     * Builds the AudioFormat from encoding, rate and channel mask, then lets AudioRecord.Builder
     * reject unsupported values by throwing. initRecording catches IllegalArgumentException and
     * UnsupportedOperationException.
     */
    @TargetApi(23)
    public static AudioRecord createAudioRecordApi23(int audioSource, int sampleRateInHz,
                                                     int channelConfig, int audioFormat, int bufferSizeInBytes) {
        LogUtil.d(TAG, "createAudioRecordOnMOrHigher");
        AudioRecord preBuildAudioRecord = null;
        AudioFormat format =
                new AudioFormat.Builder()
                        .setEncoding(audioFormat)
                        .setSampleRate(sampleRateInHz)
                        .setChannelMask(channelConfig)
                        .build();

        preBuildAudioRecord = new AudioRecord.Builder().setAudioSource(audioSource).setAudioFormat(format).setBufferSizeInBytes(bufferSizeInBytes).build();
        return preBuildAudioRecord;
    }

    /**
     * Takes the same parameters as the builder variant but passes them to the legacy constructor.
     */
    public static AudioRecord createAudioRecordBelowM(int audioSource, int sampleRateInHz,
                                                      int channelConfig, int audioFormat, int bufferSizeInBytes) {
        LogUtil.d(TAG, "createAudioRecordOnLowerThanM");
        return new AudioRecord(audioSource, sampleRateInHz, channelConfig,
                audioFormat, bufferSizeInBytes);
    }

    /**
     * A second call finds audioRecord null and only clears the verification result.
     */
    public final void releaseAudioResources() {
        LogUtil.d(TAG, "releaseAudioResources");
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        audioSourceMatchingRecordingSession.set(null);
    }
}
