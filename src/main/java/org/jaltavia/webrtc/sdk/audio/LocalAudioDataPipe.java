/*
 * Receives recorded sample batches from the audio device module and, for 16-bit PCM only, writes
 * them to a capped dump file and hands a copy to each registered sink. The capture callback only
 * decides whether work is needed and opens the file. Writing and sink delivery run on one
 * dedicated handler thread. lock guards dumpEnabled, outputStream and bytesWritten, which the
 * capture thread, the handler thread and the start and stop callers all touch.
 */
package org.jaltavia.webrtc.sdk.audio;

import android.media.AudioFormat;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.RequiresApi;

import com.baijiayun.ContextUtils;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * 调用AudioDeviceModule的录制部分回调并将本地输入的音频数据发送给调用端。
 */
public class LocalAudioDataPipe implements JavaAudioDeviceModule.SamplesReadyCallback {
    public static final String TAG = "LocalAudioDataPipe";

    public final Object lock = new Object();
    public boolean dumpEnabled;

    public HandlerThread handlerThread;
    public Handler handler;

    public OutputStream outputStream;
    public long bytesWritten;

    /**
     * Changed only by runnables posted to the handler. An added sink therefore misses batches that
     * are already queued, and a removed sink still receives them.
     */
    public final LinkedList<AudioSink> sinks;

    public void addSink(AudioSink sink) {
        handler.post(() -> {
            sinks.add(sink);
        });
    }

    public void removeSink(AudioSink sink) {
        handler.post(() -> {
            sinks.remove(sink);
        });
    }

    public LocalAudioDataPipe() {
        handlerThread = new HandlerThread("LocalAudioDataPipe");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        sinks = new LinkedList<>();
    }

    public final boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            return true;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void dispose() {
        // quitSafely lets messages that are already due finish, and join waits at most 2000 ms.
        // handler is null afterwards, so addSink, removeSink and the sample callback must not be
        // called after this.
        if (handlerThread != null) {
            handlerThread.quitSafely();
            try {
                handlerThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            handlerThread = null;
            handler = null;
        }
        stopDumpRawAudioData();
    }

    public final void openDumpFile(int sampleRate, int channelCount) {
        // Called while holding lock. An already open file is kept, so one dump run writes to a
        // single file.
        if (outputStream != null) {
            return;
        }
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
        File externalFolder = ContextUtils.getApplicationContext().getExternalFilesDir(null);
        String folderPath;
        if (externalFolder != null && externalFolder.exists()) {
            folderPath = externalFolder.getPath();
        } else {
            folderPath = Environment.getExternalStorageDirectory().getPath();
        }
        // 文件名：BRTC_recorded_audio_16bits_[采样率]Hz_[mono/stereo]_[时间戳].pcm
        String path = folderPath + File.separator + "BRTC_recorded_audio_16bits_" + String.valueOf(sampleRate) + "Hz" + (channelCount == 1 ? "_mono_" : "_stereo_") + formatter.format(new Date(System.currentTimeMillis())) + ".pcm";
        // A 48000 Hz, 2-channel batch yields BRTC_recorded_audio_16bits_48000Hz_stereo_ followed
        // by the timestamp and .pcm. Any channel count other than 1 is labelled stereo.
        File outputFile = new File(path);
        try {
            outputStream = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            // outputStream stays null, so the next batch retries the open while dumping is on.
            LogUtil.e(TAG, "Failed to open raw audio output file: " + e.getMessage());
        }
        LogUtil.i(TAG, "Open raw audio output file: " + path);
    }

    /**
     * 原始音频最多导出的字节数
     */
    public static final long MAX_RAW_DUMP_BYTES = 58348800L;

    @Override
    public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples audioSamples) {
        // 仅输出16bits音频
        if (audioSamples.getAudioFormat() != AudioFormat.ENCODING_PCM_16BIT) {
            return;
        }
        boolean dumping;
        synchronized (lock) {
            dumping = dumpEnabled;
            if (dumpEnabled) {
                // The sample rate and channel count are only known from a batch, so the file is
                // opened lazily here, and bytesWritten restarts at 0 for it.
                if (outputStream == null) {
                    // 打开输出文件
                    openDumpFile(audioSamples.getSampleRate(), audioSamples.getChannelCount());
                    bytesWritten = 0;
                }
            }
        }

        // Skips the post entirely when nothing would consume the batch.
        if (sinks.size() == 0 && !dumping) {
            return;
        }

        handler.post(() -> {
            // The whole write holds lock, so stopDumpRawAudioData waits for it to finish instead
            // of closing the stream mid-write.
            synchronized (lock) {
                OutputStream stream = outputStream;
                if (stream != null) {
                    try {
                        // The cap is checked before writing, so the file can pass
                        // MAX_RAW_DUMP_BYTES by up to one batch. After that, writes stop until
                        // stop resets the count.
                        if (bytesWritten < MAX_RAW_DUMP_BYTES) {
                            stream.write(audioSamples.getData());
                            bytesWritten += audioSamples.getData().length;
                        }
                    } catch (IOException e) {
                        LogUtil.e(TAG, "Failed to write raw audio file: " + e.getMessage());
                    }
                }
            }

            // Each batch gets one new direct buffer, shared by all sinks. The 16 passed to each
            // sink is the bit depth, matching the format filter above.
            ByteBuffer bb = ByteBuffer.allocateDirect(audioSamples.getData().length);
            bb.put(audioSamples.getData());
            for (AudioSink sink : sinks) {
                sink.onData(bb, 16,
                        audioSamples.getSampleRate(), audioSamples.getChannelCount(), audioSamples.getAudioFormat());
            }
        });
    }

    public boolean startDumpRawAudioData() {
        // Only raises the flag, and no file exists until the next 16-bit batch arrives.
        if (!isExternalStorageMounted()) {
            return false;
        }
        synchronized (lock) {
            LogUtil.i(TAG, "start dump raw audio data");
            dumpEnabled = true;
        }
        return true;
    }

    public void stopDumpRawAudioData() {
        synchronized (lock) {
            LogUtil.i(TAG, "stop dump raw audio data");
            dumpEnabled = false;
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "Failed to close raw audio file: " + e.getMessage());
                }
                outputStream = null;
            }
            bytesWritten = 0;
        }
    }
}
