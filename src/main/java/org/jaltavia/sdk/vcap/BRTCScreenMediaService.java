/*
 * Foreground service that turns the permission result sent by the capture wrapper into a
 * MediaProjection and hands it to VirtualDisplayHelper. onStartCommand reads the "code" and "data"
 * extras, enters the foreground with a notification, then asks MediaProjectionManager for the
 * projection; failures in either step are logged, and a failed lookup passes null on.
 */
package org.jaltavia.sdk.vcap;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import com.baijiayun.VirtualDisplayHelper;
import com.baijiayun.utils.LogUtil;

public class BRTCScreenMediaService extends Service {
    public static final String TAG = "BRTCScreenMediaService";
    public final String channelId = "com.baijiayun.brtc..MediaService";
    public final String channelName = "com.baijiayun.brtc.channel_name";
    public final String channelDescription = "com.baijiayun.brtc.channel_desc";

    /**
     * Registers the high-importance channel on each call before building the notification on it;
     * NotificationChannel needs Android 8.0 or later.
     */
    public Notification createNotification() {
        Notification.Builder builder = new Notification.Builder(this);

        NotificationChannel channel = new NotificationChannel(channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager =  (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);

        builder.setChannelId(channelId);

        return builder.build();
    }

    public BRTCScreenMediaService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the foreground notification when the wrapper's stopService or stopSelf ends the
        // service.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // -1 when the extra is missing.
        int resultCode = intent.getIntExtra("code", -1);
        Intent data = intent.getParcelableExtra("data");

        LogUtil.i(TAG, "onStartCommand code: " + resultCode + ", data: " + data);
        // Without the permission Intent there is nothing to project, so the service stops at once.
        if (data == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Entering the foreground comes first because getMediaProjection on recent Android needs a
        // running media-projection foreground service.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(1, createNotification());
            }
        } catch (Throwable exp) {
            LogUtil.e(TAG, "startForegroundService error: " + exp);
        }

        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        MediaProjection mediaProjection = null;

        try {
            mediaProjection = manager.getMediaProjection(resultCode, data);
        } catch (Throwable exp) {
            LogUtil.e(TAG, "getMediaProjection error: " + exp);
        }

        LogUtil.i(TAG, "Got media projection: " + mediaProjection);

        VirtualDisplayHelper.getInstance().setMediaProjection(mediaProjection);

        // NOT_STICKY: the system does not recreate the service with a null intent after killing
        // it.
        return START_NOT_STICKY;
    }
}
