// Stand-in for the live-class SDK's live room screen. The room server and the media engine are not
// here: the screen shows the room it was opened for and who entered it, with no audio, video or
// room events; the user leaves it with the back key or its exit button.
package com.baijiayun.liveuibase.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LiveRoomActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_USER_NUMBER = "userNumber";

    public static Intent intentFor(Context context, long roomId, String userName, String userNumber) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_USER_NUMBER, userNumber);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        long roomId = intent.getLongExtra(EXTRA_ROOM_ID, 0L);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(text("直播间 " + roomId));
        root.addView(text(intent.getStringExtra(EXTRA_USER_NAME) + " (" + intent.getStringExtra(EXTRA_USER_NUMBER) + ")"));
        root.addView(text("已进入直播间"));
        Button exit = new Button(this);
        exit.setText("退出直播间");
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
