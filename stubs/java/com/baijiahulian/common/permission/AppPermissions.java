// Stand-in for the live-class SDK's runtime permission helper (device permission prompts are not
// part of this build): answers whether the app already holds the permissions asked for.
package com.baijiahulian.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

public class AppPermissions {
    private final Context context;

    private AppPermissions(Context context) {
        this.context = context;
    }

    public static AppPermissions newPermissions(Context context) {
        return new AppPermissions(context);
    }

    /** Emits once: true when every permission named is granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }

    /** As request(permissions); [tipsView] tells the user why while the prompt is up (not shown here). */
    public Observable<Boolean> request(PermissionTipsView tipsView, String... permissions) {
        return request(permissions);
    }
}
