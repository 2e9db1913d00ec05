// Stand-in for the third-party share library (me.shaohui.shareutil), which is not served here.
// Platforms: 1 QQ, 2 QZone, 3 WeChat, 4 WeChat moments, 5 WeChat mini program. The share is
// handed to the platform's app through a plain ACTION_SEND; without that app it fails.
package me.shaohui.shareutil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import me.shaohui.shareutil.share.ShareListener;

/**
 * Each share becomes plain text: title, summary and link joined by newlines, an image's path or
 * URL, or empty text for a bitmap, whose pixels are not sent. Platforms other than 1 and 2 go to
 * WeChat's package, success is reported as soon as the app's screen starts, and shareCancel is not
 * called here.
 */
public class ShareUtil {

    private static String packageOf(int platform) {
        return platform == 1 || platform == 2 ? "com.tencent.mobileqq" : "com.tencent.mm";
    }

    private static void send(Context context, int platform, String text, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(packageOf(platform))
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (platform == 1 || platform == 2) {
            listener.shareRequest();
        }
        try {
            context.startActivity(intent);
            listener.shareSuccess();
        } catch (ActivityNotFoundException e) {
            listener.shareFailure(e);
        }
    }

    public static void shareImage(Context context, int platform, String urlOrPath, ShareListener listener) {
        send(context, platform, urlOrPath, listener);
    }

    public static void shareImage(Context context, int platform, Bitmap bitmap, ShareListener listener) {
        if (bitmap == null) {
            listener.shareFailure(new IllegalArgumentException("no image"));
            return;
        }
        send(context, platform, "", listener);
    }

    public static void shareMedia(Context context, int platform, String title, String summary,
            String targetUrl, Object thumb, ShareListener listener) {
        send(context, platform, title + "\n" + summary + "\n" + targetUrl, listener);
    }

    public static void shareMiniProgram(Context context, int platform, String webpageUrl, String originId,
            String path, String title, String description, Bitmap thumb, ShareListener listener) {
        send(context, platform, title + "\n" + description + "\n" + webpageUrl, listener);
    }
}
