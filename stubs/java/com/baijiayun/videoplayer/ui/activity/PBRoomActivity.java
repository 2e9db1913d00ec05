// Stand-in for the live-class SDK's playback room screen. The media engine is not here: the
// screen reads the recording's head (an MP4 "ftyp" box) and its signal file (the room events,
// whose last event gives the duration), from the files on this machine or from the playback
// server, and then plays the recording on a clock: position, pause and the end are kept and shown;
// nothing is decoded or drawn.
package com.baijiayun.videoplayer.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class PBRoomActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_LOCAL_FILE = "localFile";
    public static final String EXTRA_SIGNAL_FILE = "signalFile";
    public static final String EXTRA_VIDEO_URL = "videoUrl";
    public static final String EXTRA_SIGNAL_URL = "signalUrl";
    public static final String EXTRA_DURATION = "duration";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView state;
    private Button toggle;
    private int duration = -1;
    private int position;
    private boolean playing;

    public static Intent intentFor(Context context, String roomId, File localFile, File signalFile) {
        Intent intent = intent(context, roomId);
        if (localFile != null) {
            intent.putExtra(EXTRA_LOCAL_FILE, localFile.getAbsolutePath());
        }
        if (signalFile != null) {
            intent.putExtra(EXTRA_SIGNAL_FILE, signalFile.getAbsolutePath());
        }
        return intent;
    }

    public static Intent intentForRoom(Context context, String roomId, String videoUrl, String signalUrl, int duration) {
        Intent intent = intent(context, roomId);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        intent.putExtra(EXTRA_SIGNAL_URL, signalUrl);
        intent.putExtra(EXTRA_DURATION, duration);
        return intent;
    }

    private static Intent intent(Context context, String roomId) {
        Intent intent = new Intent(context, PBRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** True when [file] starts like an MP4 file (a "ftyp" box first). */
    public static boolean isRecording(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            return isRecording(in);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isRecording(InputStream in) throws IOException {
        byte[] head = new byte[8];
        int read = 0;
        for (int n; read < head.length && (n = in.read(head, read, head.length - read)) > 0; ) {
            read += n;
        }
        return read == head.length && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p';
    }

    /** The time of the last room event in a signal file, in seconds, or -1. */
    private static int durationOf(String signal) {
        try {
            JSONArray events = new JSONObject(signal).getJSONArray("events");
            int last = -1;
            for (int i = 0; i < events.length(); i++) {
                last = Math.max(last, events.getJSONObject(i).optInt("t", -1));
            }
            return last;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(text("回放 " + intent.getStringExtra(EXTRA_ROOM_ID)));
        TextView source = text("正在加载回放");
        root.addView(source);
        state = text("");
        root.addView(state);
        toggle = new Button(this);
        toggle.setText("暂停");
        toggle.setEnabled(false);
        toggle.setOnClickListener(v -> {
            if (playing) pause(); else play();
        });
        root.addView(toggle);
        Button exit = new Button(this);
        exit.setText("退出回放");
        exit.setOnClickListener(v -> finish());
        root.addView(exit);
        setContentView(root);

        String path = intent.getStringExtra(EXTRA_LOCAL_FILE);
        String signalPath = intent.getStringExtra(EXTRA_SIGNAL_FILE);
        String videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
        String signalUrl = intent.getStringExtra(EXTRA_SIGNAL_URL);
        int given = intent.getIntExtra(EXTRA_DURATION, -1);
        new Thread(() -> {
            boolean recording;
            int length = given;
            String label;
            if (path != null) {
                File file = new File(path);
                recording = isRecording(file);
                label = "本地回放 " + file.getName() + " " + file.length() + " 字节";
                if (signalPath != null) {
                    length = durationOf(readFile(new File(signalPath)));
                }
            } else {
                recording = videoUrl != null && readsAsRecording(videoUrl);
                label = "在线回放";
                if (length < 0 && signalUrl != null) {
                    length = durationOf(readUrl(signalUrl));
                }
            }
            int total = length;
            handler.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                if (!recording) {
                    source.setText("回放文件无法播放");
                    return;
                }
                source.setText(label);
                duration = total;
                toggle.setEnabled(true);
                play();
            });
        }, "pb-player").start();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            position++;
            if (duration >= 0 && position >= duration) {
                position = duration;
                playing = false;
                toggle.setText("播放");
                state.setText("播放结束 " + time(position) + " / " + time(duration));
                return;
            }
            show();
            handler.postDelayed(this, 1000);
        }
    };

    private void play() {
        if (duration >= 0 && position >= duration) {
            position = 0;
        }
        playing = true;
        toggle.setText("暂停");
        show();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private void pause() {
        playing = false;
        handler.removeCallbacks(tick);
        toggle.setText("播放");
        show();
    }

    private void show() {
        state.setText((playing ? "播放中 " : "已暂停 ") + time(position) + " / " + (duration >= 0 ? time(duration) : "--:--"));
    }

    private static String time(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDestroy() {
        playing = false;
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    private TextView text(String value) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static boolean readsAsRecording(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return connection.getResponseCode() < 300 && isRecording(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            return "";
        }
    }

    private static String readUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return "";
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
