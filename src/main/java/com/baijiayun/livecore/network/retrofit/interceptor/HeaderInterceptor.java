/*
 * Stamps each outgoing OkHttp request with version headers and a combined user agent. The app
 * version is read from the application's manifest meta-data when the interceptor is built. That
 * value is then reused for every request, so intercept does no package lookups.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.utils.LPSdkVersionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    public Context context;
    public String cachedVersion;

    public HeaderInterceptor(Context context) {
        this.context = context;
        cachedVersion = getVersion();
    }


    public String getVersion() {
        // Only a null or empty cache triggers the lookup, so after a successful read, later calls
        // return the stored value at once.
        if (TextUtils.isEmpty(cachedVersion)) {
            try {
                ApplicationInfo appInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                cachedVersion = appInfo.metaData.getString("BJHLLivePlayerCoreVersion");
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is only printed, and cachedVersion is returned unchanged.
                e.printStackTrace();
            }
        }
        return cachedVersion;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header() replaces any existing value of the same name rather than adding a second one.
        // The user agent is the system http.agent value, then a pipe, then the SDK version.
        Request request = chain.request()
                .newBuilder()
                .header("version", cachedVersion)
                .header("VERSION-CODE", String.valueOf(20241111))
                .header("User-Agent", System.getProperty("http.agent") + "|" + LPSdkVersionUtils.getSdkVersion())
                .build();
        return chain.proceed(request);
    }
}
