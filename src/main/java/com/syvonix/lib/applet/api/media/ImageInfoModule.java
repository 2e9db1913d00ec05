package com.syvonix.lib.applet.api.media;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.feature.FtpkgCache;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.main.host.HostRuntimeKt;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.utils.AppFileUtils;
import com.syvonix.lib.applet.utils.RefererUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * getImageInfo API
 */
public class ImageInfoModule extends BaseApi {

    public final Host host;
    /**
     * Resolved once in the constructor; every remote download is written under this directory.
     */
    public final String tempDirPath;
    /**
     * Bound to the main looper; used both for reporting download errors and for building success
     * results.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageInfoModule(Host host) {
        super(host.getActivity());
        this.host = host;

        File tempDir = AppletTempDirProvider.createByAppConfig(host.getActivity(), host.getAppConfig())
                .getDirForWrite();
        tempDirPath = tempDir.getAbsolutePath();
    }

    public static Handler getHandler(ImageInfoModule module) {
        return module.handler;
    }

    public static String readExifOrientationOf(ImageInfoModule module, String imagePath) {
        return module.readExifOrientation(imagePath);
    }

    public static String getTempDir(ImageInfoModule module) {
        return module.tempDirPath;
    }

    public static String parseMimeSubtype(ImageInfoModule module, String mimeType) {
        return module.extractMimeSubtype(mimeType);
    }

    public static Handler getMainHandler(ImageInfoModule module) {
        return module.handler;
    }

    @Override
    public String[] apis() {
        return new String[]{"getImageInfo"};
    }

    @Override
    public void invoke(final String event, JSONObject param, final ICallback os) {
        // optString yields "" for a missing key, so an absent src fails the same way as an empty
        // one.
        String src = param.optString("src");

        if (TextUtils.isEmpty(src)) {
            os.onFail();
            return;
        }

        if (!URLUtil.isNetworkUrl(src)) {//如果是非网络链接
            AppConfig config = host.getAppConfig();
            if (src.startsWith("finfile://")) {//如果是finfile协议
                String realPath = AbsAppletDirProvider.convertFinFilePath(getContext(), config, src);
                File file = new File(realPath);
                if (!file.exists()) {
                    try {
                        os.onFail(new JSONObject().put("errMsg", "getImageInfo:fail file not found"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds, decodeFile only fills outWidth, outHeight and
                // outMimeType. For an undecodable file those are -1, -1 and null, so the result
                // has width -1, height -1 and type "".
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(realPath, options);
                try {
                    JSONObject res = new JSONObject();
                    res.put("width", options.outWidth);
                    res.put("height", options.outHeight);
                    // The result echoes the caller's src, not the resolved filesystem path.
                    res.put("path", src);
                    res.put("orientation", readExifOrientation(realPath));
                    res.put("type", extractMimeSubtype(options.outMimeType));
                    os.onSuccess(res);
                } catch (JSONException e) {
                    FLog.e("ImageInfoModule", "getImageInfo assemble result exception!");
                    os.onFail();
                    return;
                }
            } else {
                //如果不是finFile协议
                //需要判断appdata和source是否都可以访问到，优先从appdata拿，然后再从source找
                File file = config.getLocalFile(getContext(), src);
                if (!file.exists()) {
                    //如果在appdata没有找到，那么就去source找
                    file = resolveSourceFile(config, src);
                }
                // The FtpkgCache lookup runs only when both earlier lookups gave an
                // existing-but-missing file.
                if (file != null && !file.exists() && FtpkgCache.isFlagSet(host.getAppId())) {
                    file = AppFileUtils.INSTANCE.resolveFile(host, src.startsWith("/") ? src.substring(1) : src);
                }
                if (file == null || !file.exists()) {
                    try {
                        os.onFail(new JSONObject().put("errMsg", "getImageInfo:fail file not found"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                try {
                    JSONObject res = new JSONObject();
                    res.put("width", options.outWidth);
                    res.put("height", options.outHeight);
                    res.put("path", src);
                    res.put("orientation", readExifOrientation(file.getAbsolutePath()));
                    res.put("type", extractMimeSubtype(options.outMimeType));
                    os.onSuccess(res);
                } catch (JSONException e) {
                    FLog.e("ImageInfoModule", "getImageInfo assemble result exception!");
                    os.onFail();
                    return;
                }
            }
        } else {
            //如果是http(s)://协议
            fetchRemoteImage(src, os, event);
        }
    }

    /**
     * Enqueues an asynchronous download and returns at once; the result arrives through
     * ImageDownloadCallback.
     */
    public final void fetchRemoteImage(final String src, final ICallback os, final String event) {
        String referer;
        Request.Builder builder = new Request.Builder().url(src);
        // Any failure while building the Referer is logged and swallowed, so the request still
        // goes out without that header.
        try {
            referer = RefererUtil.getReferer(host.getFinAppInfo());
            if (!TextUtils.isEmpty(referer)) {
                builder.addHeader("Referer", referer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = builder.build();
        HostRuntimeKt.getRuntime(host).getOkHttpUtil().enqueue(request, new ImageDownloadCallback(this, os, event, src));
    }

    /**
     * Maps src onto the source directory without checking that the file exists. "/img/a.png" gives
     * base/img/a.png, while "../../x.png" resolves outside base and yields null, as does an
     * IOException.
     */
    private File resolveSourceFile(AppConfig config, String src) {
        String path = src.startsWith("/") ? src.substring(1) : src;
        File base = new File(config.getMiniAppSourcePath(getContext()));
        File file = new File(base, path);
        try {
            String basePath = base.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (file.getCanonicalPath().startsWith(prefix)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the text after the first slash, so "image/jpeg" gives "jpeg". Null, empty or
     * slash-free input gives "".
     */
    private String extractMimeSubtype(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return "";
        }
        int slashIndex = mimeType.indexOf("/");
        if (slashIndex != -1) {
            return mimeType.substring(slashIndex + 1);
        }
        return "";
    }

    /**
     * An unreadable file or a missing tag leaves orientation 0, which maps to "up". EXIF values 1
     * to 8 map to the eight rotation and mirror names, so 6 gives "right".
     */
    private String readExifOrientation(String imagePath) {
        int  orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // EXIF Orientation 取值映射为方向字符串
        switch (orientation) {
            case 1: return "up";
            case 2: return "up-mirrored";
            case 3: return "down";
            case 4: return "down-mirrored";
            case 5: return "left-mirrored";
            case 6: return "right";
            case 7: return "right-mirrored";
            case 8: return "left";
            default: return "up";
        }
    }
}
