// Stand-in for the live-class SDK's playback room screen. The media engine is not here: for a
// recording on this machine the screen checks that the file is an MP4 recording and shows its
// name and size; for an online room it shows the room. Nothing is decoded or drawn.
package com.baijiayun.videoplayer.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PBRoomActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_LOCAL_FILE = "localFile";

    public static Intent intentFor(Context context, String roomId, File localFile) {
        Intent intent = new Intent(context, PBRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        if (localFile != null) {
            intent.putExtra(EXTRA_LOCAL_FILE, localFile.getAbsolutePath());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** True when [file] starts like an MP4 file (a "ftyp" box first). */
    public static boolean isRecording(File file) {
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(file)) {
            if (in.read(head) != head.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p';
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(text("回放 " + intent.getStringExtra(EXTRA_ROOM_ID)));
        String path = intent.getStringExtra(EXTRA_LOCAL_FILE);
        if (path != null) {
            File file = new File(path);
            root.addView(text(isRecording(file)
                    ? "本地回放 " + file.getName() + " " + file.length() + " 字节"
                    : "回放文件无法播放"));
        }
        Button exit = new Button(this);
        exit.setText("退出回放");
        exit.setOnClickListener(v -> finish());
        root.addView(exit);
        setContentView(root);
    }

    private TextView text(String value) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
