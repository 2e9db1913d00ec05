package com.syvonix.lib.applet.api.finstoreconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.api.CallbackHandlerKt;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.feature.FtpkgCache;
import com.syvonix.lib.applet.interfaces.FinCallback;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.main.host.HostPages;
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback;
import com.syvonix.lib.applet.modules.common.EventRecorderHolderKt;
import com.syvonix.lib.applet.modules.ext.StringExt;
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback;
import com.syvonix.lib.applet.modules.imageloader.ImageLoader;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.page.BasePageView;
import com.syvonix.lib.applet.utils.AppFileUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 小程序分享API
 */
public class ShareAppMessageModule extends BaseApi {

    /**
     * Supplies the activity, app config, current page and main-process channel used by every step
     * of a share.
     */
    public final Host host;

    public ShareAppMessageModule(Host host) {
        super(host.getActivity());
        this.host = host;
    }

    /**
     * Reports a bitmap or an error (code -1, empty message) through callback. The page screenshot
     * is taken up front so every branch can fall back to it. Only the network branch finishes
     * asynchronously; the file branches call back before returning.
     */
    @SuppressLint("CheckResult")
    private void loadShareImage(String src, FinCallback<Bitmap> callback) {
        Bitmap defaultBitmap = getBitmap(HostPages.getCurrentPage(host));
        // No image given: the screenshot is the share image, or an error when no page is
        // available.
        if (TextUtils.isEmpty(src)) {
            if (defaultBitmap == null) {
                callback.onError(-1, "");
            } else {
                callback.onSuccess(defaultBitmap);
            }
            return;
        }
        Context context = getContext();
        // The network image loads asynchronously; a failed load still falls back to the
        // screenshot.
        if (URLUtil.isNetworkUrl(src)) {
            //如果是网络图片
            ImageLoader.Companion.get(context).load(src, new BitmapCallback() {
                @Override
                public void onLoadFailure() {
                    if (defaultBitmap == null) {
                        callback.onError(-1, "");
                    } else {
                        callback.onSuccess(defaultBitmap);
                    }
                }

                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    callback.onSuccess(bitmap);
                }
            });
        } else {
            if (src.startsWith("finfile://")) {//如果是finFile绝对路径
                // decodeFile returns null for a missing or undecodable file, which triggers the
                // fallback below.
                Bitmap bitmap = BitmapFactory.decodeFile(AbsAppletDirProvider.convertFinFilePath(context, host.getAppConfig(), src));
                if (bitmap == null) {
                    bitmap = defaultBitmap;
                }
                if (bitmap == null) {
                    callback.onError(-1, "");
                } else {
                    callback.onSuccess(bitmap);
                }
            } else {//如果是相对路径
                String path = src;
                // The leading slash is dropped because the path is appended directly to
                // sourcePath.
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                String sourcePath = host.getAppConfig().getMiniAppSourcePath(context);
                Bitmap bitmap = null;
                // Only files whose resolved location stays under the source directory are decoded.
                // A src like "../x.png" that escapes it is skipped and the screenshot is used
                // instead.
                if (isInsideDir(sourcePath, sourcePath + path)) {
                    // For apps with the FtpkgCache flag set, AppFileUtils.resolveFile runs on the
                    // relative path before the decode.
                    if (FtpkgCache.isFlagSet(host.getAppId())) {
                        AppFileUtils.INSTANCE.resolveFile(host, path);
                    }
                    bitmap = BitmapFactory.decodeFile(sourcePath + path);
                }
                if (bitmap == null) {
                    bitmap = defaultBitmap;
                }
                if (bitmap == null) {
                    callback.onError(-1, "");
                } else {
                    callback.onSuccess(bitmap);
                }
            }
        }

    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before comparing. The trailing
     * separator keeps a sibling such as "/data/src2/a.png" from matching base "/data/src". Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPath, String filePath) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return new File(filePath).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Null when there is no current page; otherwise the current WebView content captured as a
     * bitmap.
     */
    private Bitmap getBitmap(BasePageView page) {
        if (page == null) {
            return null;
        }
        return page.captureWebViewBitmap(false);
    }

    private void handleShareMessage(String event, JSONObject param, ICallback os) {
        FLog.d("ShareAppMessageModule", String.format("invoke event:%s", event));
        // A missing or empty argument object fails at once, before any image or IPC work.
        if (param == null || param.length() == 0) {
            os.onFail();
            return;
        }
        boolean isCheck = param.optBoolean("isCheck");
        // With isCheck set, the request is cancelled through cancelAsFail and no share is
        // attempted.
        if (isCheck) {
            CallbackHandlerKt.cancelAsFail(os);
            return;
        }

        FinAppInfo appInfo = host.getFinAppInfo();
        String imageUrl = param.optString("imageUrl");

        // A network imageUrl skips image loading; the URL is still inside param for the main
        // process, and the bitmap is null.
        if (URLUtil.isNetworkUrl(imageUrl)) {
            dispatchShare(appInfo, param, null, os);
        } else {
            loadShareImage(imageUrl, new FinSimpleCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap result) {
                    // Called on whatever thread loadShareImage reports from: the caller's thread
                    // for files, the image loader's callback for network images.
                    dispatchShareFor(ShareAppMessageModule.this, appInfo, param, result, os);
                }

                @Override
                public void onError(int code, String msg) {
                    // The failure is posted to the UI thread before the API callback is told.
                    getHost(ShareAppMessageModule.this).getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            os.onFail();
                        }
                    });
                }
            });
        }
    }

    /**
     * Static accessor used by ShareAppMessageAction for the activity and by ShareResultCallback
     * for moveTaskToFront.
     */
    public static Host getHost(ShareAppMessageModule shareAppMessageModule) {
        return shareAppMessageModule.host;
    }

    public static void dispatchShareFor(ShareAppMessageModule shareAppMessageModule, FinAppInfo finAppInfo, JSONObject jsonObject, Bitmap result, ICallback iCallback) {
        shareAppMessageModule.dispatchShare(finAppInfo, jsonObject, result, iCallback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public String[] apis() {
        return new String[]{"shareAppMessage"};
    }

    @Override
    public void invoke(String event, JSONObject param, ICallback os) {
        if ("shareAppMessage".equals(event)) {
            handleShareMessage(event, param, os);
        }
    }

    /**
     * The action runs in the main process with the IpcService the host provides; the bitmap may be
     * null.
     */
    public final void dispatchShare(FinAppInfo appInfo, JSONObject params, Bitmap bitmap, ICallback os) {
        host.callMainProcess("shareAppMessage", new ShareAppMessageAction(this, appInfo, params, os, bitmap));
    }

    public static void reportEvent(ShareAppMessageModule shareAppMessageModule, FinAppInfo info) {
        shareAppMessageModule.recordEvent(info);
    }

    /**
     * Null string fields are turned into empty strings. The timestamp is taken when the share
     * succeeds, since ShareResultCallback calls this from onSuccess.
     */
    public final void recordEvent(FinAppInfo info) {
        // 记录baseApi分享点击行为
        EventRecorderHolderKt.getEventRecorder().recordAppletShareEvent(
                StringExt.nullToEmpty(info.getAppId()),
                StringExt.nullToEmpty(info.getAppVersion()),
                info.getSequence(),
                info.isGrayVersion(),
                StringExt.nullToEmpty(info.getFrameworkVersion()),
                StringExt.nullToEmpty(info.getGroupId()),
                host.getStoreConfig().getApiServer(),
                System.currentTimeMillis(),
                info.getFrom()
        );
    }
}
