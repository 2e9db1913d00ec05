// Stand-in for the live-class provider's chat room manager (its chat SDK and chat service are not
// served): it keeps the session of one user in one channel on this device, with the connection
// states the callers check, and hands what is sent to its listeners; nothing goes over the network.
// Its WorkerThread runs the link-mic engine stand-in (io.agora.rtc.RtcEngine) on a thread of its own.
package com.easefun.polyvsdk.live.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.easefun.polyvsdk.live.chat.linkmic.module.EngineConfig;
import com.easefun.polyvsdk.live.chat.linkmic.module.MyEngineEventHandler;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Keeps one user's chat session in plain fields and changes its ConnectStatus within the call
 * itself, where the provider's chat service answers login over the network later: login reports
 * LOGINING, then at once LOGINFAILED for a null or empty channel or user id, RECONNECTSUCCESS for
 * the same channel and user as before, or LOGINSUCCESS with a fresh random uid.
 */
public class TorlevoChatManager implements ITorlevoChatManager {

    /** The connection states of the chat room. */
    public enum ConnectStatus {
        DISCONNECT, LOGINING, LOGINSUCCESS, LOGINFAILED, RECONNECTING, RECONNECTSUCCESS
    }

    /** Told of connection changes and of the messages of the room. */
    public interface ChatManagerListener {
        void connectStatus(ConnectStatus status);

        void receiveChatMessage(TorlevoChatMessage message);
    }

    /** Told of the link-mic requests and of users joining or leaving the mic. */
    public interface LinkMicrophoneListener {
        void onJoinRequest(String uid);

        void onJoinLeave(String uid, boolean join);
    }

    private static final String USER_TYPE_STUDENT = "student";

    private ConnectStatus connectStatus = ConnectStatus.DISCONNECT;
    private ChatManagerListener chatManagerListener;
    private LinkMicrophoneListener linkMicrophoneListener;
    private String channelId;
    private String userId;
    private String nickName;
    private String pic;
    private String uid;
    private String lmsSocketId;
    private String recUid;
    private boolean requestStatus;

    public ConnectStatus getConnectStatus() {
        return connectStatus;
    }

    private void setConnectStatus(ConnectStatus status) {
        connectStatus = status;
        if (chatManagerListener != null) {
            chatManagerListener.connectStatus(status);
        }
    }

    private boolean isLoggedIn() {
        return connectStatus == ConnectStatus.LOGINSUCCESS || connectStatus == ConnectStatus.RECONNECTSUCCESS;
    }

    @Override
    public void login(String channelId, String userId, String nickName) {
        login(channelId, userId, nickName, null);
    }

    @Override
    public void login(String channelId, String userId, String nickName, String pic) {
        setConnectStatus(ConnectStatus.LOGINING);
        if (channelId == null || channelId.isEmpty() || userId == null || userId.isEmpty()) {
            setConnectStatus(ConnectStatus.LOGINFAILED);
            return;
        }
        boolean again = channelId.equals(this.channelId) && userId.equals(this.userId) && uid != null;
        this.channelId = channelId;
        this.userId = userId;
        this.nickName = nickName;
        this.pic = pic;
        if (!again) {
            uid = UUID.randomUUID().toString();
        }
        setConnectStatus(again ? ConnectStatus.RECONNECTSUCCESS : ConnectStatus.LOGINSUCCESS);
    }

    @Override
    public void pptLogin(String channelId, String userId, String nickName) {
        pptLogin(channelId, userId, nickName, null);
    }

    @Override
    public void pptLogin(String channelId, String userId, String nickName, String pic) {
        login(channelId, userId, nickName, pic);
        // a slides live also has a recording session of its own
        recUid = uid;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getPic() {
        return pic;
    }

    @Override
    public void disconnect() {
        uid = null;
        lmsSocketId = null;
        requestStatus = false;
        setConnectStatus(ConnectStatus.DISCONNECT);
    }

    @Override
    public String getUid() {
        return isLoggedIn() ? uid : null;
    }

    @Override
    public String getLMSSocketId() {
        return lmsSocketId;
    }

    @Override
    public void clearLMSSocketId() {
        lmsSocketId = null;
    }

    @Override
    public boolean isUsedUid(String uid) {
        return uid != null && (uid.equals(this.uid) || uid.equals(lmsSocketId));
    }

    @Override
    public String getRecUid() {
        return recUid;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public boolean sendChatMessage(TorlevoChatMessage msg) {
        if (!isLoggedIn() || msg == null) {
            return false;
        }
        // In this stub a sent message comes straight back to this manager's own listener as if it
        // had been received, stamped with the sender and the device clock; it never goes to the
        // room through the chat service.
        msg.sentBy(userId, nickName, System.currentTimeMillis());
        if (chatManagerListener != null) {
            chatManagerListener.receiveChatMessage(msg);
        }
        return true;
    }

    @Override
    public boolean sendChatMsg(TorlevoChatMessage msg) {
        return sendChatMessage(msg);
    }

    @Override
    public boolean sendQuestionMsg(TorlevoChatMessage msg) {
        return sendChatMessage(msg);
    }

    @Override
    public void setOnChatManagerListener(ChatManagerListener listener) {
        chatManagerListener = listener;
    }

    @Override
    public void setLinkMicrophoneListener(LinkMicrophoneListener listener) {
        linkMicrophoneListener = listener;
    }

    @Override
    public String getUserType() {
        return USER_TYPE_STUDENT;
    }

    @Override
    public boolean sendJoinRequest(String uid) {
        if (!isLoggedIn()) {
            return false;
        }
        requestStatus = true;
        if (linkMicrophoneListener != null) {
            linkMicrophoneListener.onJoinRequest(uid);
        }
        return true;
    }

    @Override
    public boolean sendJoinLeave(String type) {
        return sendJoinLeave(uid, "join".equalsIgnoreCase(type));
    }

    @Override
    public boolean sendJoinLeave(String uid, boolean join) {
        if (!isLoggedIn()) {
            return false;
        }
        requestStatus = false;
        lmsSocketId = join ? uid : null;
        if (linkMicrophoneListener != null) {
            linkMicrophoneListener.onJoinLeave(uid, join);
        }
        return true;
    }

    @Override
    public boolean isRequestStatus() {
        return requestStatus;
    }

    @Override
    public String getJRLinkMicUid() {
        return lmsSocketId;
    }

    /**
     * The link-mic engine's own thread: it makes the engine and runs every engine call in turn on
     * its looper; waitForReady blocks until the engine is made.
     */
    public static class WorkerThread extends Thread {
        private final Context context;
        private final EngineConfig engineConfig = new EngineConfig(new Random().nextInt(Integer.MAX_VALUE - 1) + 1);
        private final MyEngineEventHandler eventHandler = new MyEngineEventHandler();
        private final CountDownLatch ready = new CountDownLatch(1);
        private volatile Handler handler;
        private volatile RtcEngine rtcEngine;
        private long joinedAt;

        public WorkerThread(Context context) {
            super("link-mic worker");
            this.context = context;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler(Looper.myLooper());
            rtcEngine = new RtcEngine();
            ready.countDown();
            Looper.loop();
        }

        public void waitForReady() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        public EngineConfig getEngineConfig() {
            return engineConfig;
        }

        public MyEngineEventHandler eventHandler() {
            return eventHandler;
        }

        public RtcEngine getRtcEngine() {
            return rtcEngine;
        }

        /** Runs the engine call on this thread (at once when called from it). */
        private void onWorker(Runnable call) {
            Handler h = handler;
            if (h == null || Looper.myLooper() == h.getLooper()) {
                call.run();
            } else {
                h.post(call);
            }
        }

        public void configEngine(int clientRole, String encryptionType, String encryptionKey) {
            onWorker(() -> {
                engineConfig.mClientRole = clientRole;
                engineConfig.mEncryptionType = encryptionType;
                engineConfig.mEncryptionKey = encryptionKey;
                rtcEngine.enableVideo();
            });
        }

        /** The encryption of the channel and the view the local video is shown in. */
        public void configEngine(int encryptionMode, String encryptionKey, String encryptionKdfSalt, SurfaceView surfaceView) {
            onWorker(() -> {
                engineConfig.mEncryptionMode = encryptionMode;
                engineConfig.mEncryptionType = encryptionKdfSalt;
                engineConfig.mEncryptionKey = encryptionKey;
                rtcEngine.enableVideo();
                rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, engineConfig.mUid));
            });
        }

        public void preview(boolean start, SurfaceView view, int uid) {
            onWorker(() -> {
                if (start) {
                    rtcEngine.enableLocalVideo(true);
                    rtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                } else {
                    rtcEngine.enableLocalVideo(false);
                    rtcEngine.setupLocalVideo(null);
                }
            });
        }

        public void joinChannel(String channel, int uid) {
            onWorker(() -> {
                engineConfig.mChannel = channel;
                joinedAt = SystemClock.elapsedRealtime();
                // This stub reports the join at once, with an elapsed time of 0, and never asks
                // the engine to join; in the provider's SDK the engine joins the channel and the
                // success arrives later through the engine's callback.
                eventHandler.joined(channel, uid, 0);
            });
        }

        public void leaveChannel(String channel) {
            onWorker(() -> {
                if (joinedAt == 0) return;
                joinedAt = 0;
                engineConfig.mChannel = null;
                eventHandler.left();
            });
        }

        /** Ends the thread once the calls already handed to it are done. */
        public void exit() {
            Handler h = handler;
            if (h != null) {
                h.getLooper().quitSafely();
            }
        }
    }
}
