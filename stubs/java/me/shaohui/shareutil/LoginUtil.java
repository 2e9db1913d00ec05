// Stand-in for the third-party share library's log-in (me.shaohui.shareutil), which is not served
// here. Platforms: 1 QQ, 3 WeChat, 5 Weibo. Signing in through another app needs that app and its
// SDK; neither exists here, so a log-in ends as cancelled when the platform's app is missing and
// as failed otherwise (its SDK can't be reached).
package me.shaohui.shareutil;

import android.content.Context;
import android.content.pm.PackageManager;

import me.shaohui.shareutil.login.LoginListener;

public class LoginUtil {

    private static String packageOf(int platform) {
        switch (platform) {
            case 1:
                return "com.tencent.mobileqq";
            case 3:
                return "com.tencent.mm";
            default:
                return "com.sina.weibo";
        }
    }

    public static void login(Context context, int platform, LoginListener listener, boolean fetchUserInfo) {
        try {
            context.getPackageManager().getPackageInfo(packageOf(platform), 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.loginCancel();
            return;
        }
        listener.loginFailure(new IllegalStateException("the platform's log-in SDK is not available"));
    }
}
