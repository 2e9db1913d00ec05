// Stand-in for the live-class SDK's live room screen. The room server and the media engine are not
// here: the screen enters the room on the server stand-in on this machine (see
// DownloadManager.playbackServer) with the signed entry values, shows the room's state it answers
// (the class, its teacher, whether it is on, who is in it) or why entry was refused, with no
// audio or video; the user leaves it with the back key or its exit button.
package com.baijiayun.liveuibase.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baijiayun.download.DownloadManager;
import com.baijiayun.livebase.widgets.dialog.custom_webpage.CustomWebPageDialogFragment;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class LiveRoomActivity extends FragmentActivity {
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_USER_NUMBER = "userNumber";
    public static final String EXTRA_USER_AVATAR = "userAvatar";
    public static final String EXTRA_USER_ROLE = "userRole";
    public static final String EXTRA_SIGN = "sign";

    private final Handler handler = new Handler(Looper.getMainLooper());

    // The state the room's parts share.
    final RouterViewModel routerViewModel = new RouterViewModel();
    /** Whether this device's camera was on (sent to the room) before a screen share took its place. */
    boolean isAttachLocalVideo;
    // The room's responder round: the container laid over the room, the counting-down view shown
    // before it and the button the student robs; null while no round is shown.
    ViewGroup responderButtonContainer;
    View responderPrepareView;
    View responderRobButton;
    // The message wall's line over the room, hidden again by its timer.
    TextView msgWallTextView;
    // The report being submitted, released once its answer came.
    Disposable reportDisposable;

    // The lottery's falling-egg animation while it plays, then null.
    LotteryAnimFragment lotteryAnimFragment;
    // The room's own web page over the room (made when first asked for).
    private CustomWebPageDialogFragment customWebPageDialogFragment;

    CustomWebPageDialogFragment getCustomWebPageDialogFragment() {
        if (customWebPageDialogFragment == null) {
            customWebPageDialogFragment = LiveRoomActivityCustomWebPageDialogFragment2.INSTANCE.invoke();
        }
        return customWebPageDialogFragment;
    }

    /** Shows [dialog] over the room. */
    void showDialogFragment(DialogFragment dialog) {
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    /** Takes [fragment] off the room, if it is on it. */
    void removeFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (fragment == lotteryAnimFragment) {
            lotteryAnimFragment = null;
        }
    }

    /** Shows the lottery's result (the winners) over the room. */
    void showLotteryResult(LPLotteryResultModel model) {
        LotteryFragment fragment = new LotteryFragment();
        fragment.setResultModel(model);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    /** Leaves the room screen. */
    public static void finishActivity(LiveRoomActivity activity) {
        activity.finish();
    }

    /** Ends the responder round: takes its views out of the room. */
    /** The screen share ended: it is no longer being started. */
    void handleScreenShareStop() {
        routerViewModel.setDoOnStartScreenShare(false);
    }

    void finishResponder() {
        if (responderButtonContainer != null) {
            responderButtonContainer.removeView(responderPrepareView);
            responderButtonContainer.removeView(responderRobButton);
        }
    }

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
    protected void onDestroy() {
        if (reportDisposable != null) {
            reportDisposable.dispose();
        }
        super.onDestroy();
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
        TextView state = text("正在进入直播间");
        root.addView(state);
        TextView title = text("");
        root.addView(title);
        TextView users = text("");
        root.addView(users);
        Button exit = new Button(this);
        exit.setText("退出直播间");
        exit.setOnClickListener(v -> finish());
        root.addView(exit);
        setContentView(root);

        new Thread(() -> {
            String failure = null;
            JSONObject data = null;
            try {
                String query = "user_number=" + encode(intent.getStringExtra(EXTRA_USER_NUMBER))
                        + "&user_name=" + encode(intent.getStringExtra(EXTRA_USER_NAME))
                        + "&user_role=" + intent.getIntExtra(EXTRA_USER_ROLE, 0)
                        + "&user_avatar=" + encode(intent.getStringExtra(EXTRA_USER_AVATAR))
                        + "&sign=" + encode(intent.getStringExtra(EXTRA_SIGN));
                String url = DownloadManager.playbackServer().replaceAll("/+$", "") + "/liveroom/" + roomId + "/state?" + query;
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int status = connection.getResponseCode();
                JSONObject body = new JSONObject(read(status < 400 ? connection.getInputStream() : connection.getErrorStream()));
                connection.disconnect();
                if (status == 200 && body.optInt("code", -1) == 0) {
                    data = body.getJSONObject("data");
                } else {
                    failure = body.optString("msg", String.valueOf(status));
                }
            } catch (Exception e) {
                failure = String.valueOf(e.getMessage());
            }
            String refused = failure;
            JSONObject room = data;
            handler.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                if (room == null) {
                    state.setText("进入直播间失败: " + refused);
                    return;
                }
                String status = room.optString("status");
                state.setText("living".equals(status) ? "直播中" : "ended".equals(status) ? "直播已结束" : "直播未开始");
                title.setText(room.optString("course_name") + " · " + room.optString("title") + " · 主讲 " + room.optString("teacher"));
                JSONArray people = room.optJSONArray("users");
                users.setText("在线 " + (people == null ? 0 : people.length()) + " 人");
            });
        }, "live-room-" + roomId).start();
    }

    private static String encode(String value) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private TextView text(String value) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
