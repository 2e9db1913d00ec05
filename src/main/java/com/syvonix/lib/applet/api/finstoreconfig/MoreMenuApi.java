/*
 * Handles the menuButtonList call, which reports a tap on a registered more-menu item to the host
 * app together with an icon bitmap and a JSON description of the applet. handleMenuButtonList
 * takes an optional one-shot callback from MoreMenuCallbacks, resolves the icon through
 * loadMenuIcon (a configured image, else a screenshot of the current page) and hands everything to
 * sendMenuEvent. sendMenuEvent delivers either in this process through the CapsuleHandler or in
 * the main process over IPC via host.callMainProcess. On both routes a registered callback, when
 * present, is invoked instead of the host handler.
 */
package com.syvonix.lib.applet.api.finstoreconfig;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.client.FinAppProcessClient;
import com.syvonix.lib.applet.feature.FtpkgCache;
import com.syvonix.lib.applet.interfaces.FinCallback;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.ipc.ICommunicate;
import com.syvonix.lib.applet.ipc.IpcService;
import com.syvonix.lib.applet.page.BasePageView;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.main.host.HostPages;
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback;
import com.syvonix.lib.applet.modules.imageloader.ImageLoader;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuCallbacks;
import com.syvonix.lib.applet.rest.model.WechatLoginInfo;
import com.syvonix.lib.applet.sdk.api.CapsuleHandler;
import com.syvonix.lib.applet.sdk.api.IAppletHandler;
import com.syvonix.lib.applet.utils.AppFileUtils;
import com.syvonix.lib.applet.utils.ApiCompatUtil;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多菜单Module
 */
public class MoreMenuApi extends BaseApi {

    public final Host host;
    public final Activity activity;

    public MoreMenuApi(Host host) {
        super(host.getActivity());
        this.activity = host.getActivity();
        this.host = host;
    }

    @Override
    public String[] apis() {
        return new String[]{"menuButtonList"};
    }

    @Override
    public void invoke(String event, final JSONObject param, final ICallback callback) {
        if ("menuButtonList".equals(event)) {
            handleMenuButtonList(event, param, callback);
        }
    }

    private void handleMenuButtonList(String event, final JSONObject param, final ICallback callback) {
        FLog.d("MoreMenuModule", (String.format("invoke event:%s", event)));
        // A null or empty param fails at once, before any icon loading.
        if (param == null || param.length() == 0) {
            callback.onFail();
            return;
        }

        final FinAppInfo finAppInfo = host.getFinAppInfo();
        Function5<String, String, String, String, Bitmap, kotlin.Unit> function = null;
        // When an id is given, the matching callback is taken out of the shared MoreMenuCallbacks
        // map, so each registered callback serves one call only; the id is also removed from
        // param.
        String miniProgramTypeMenuDataCallbackId = param.optString("miniProgramTypeMenuDataCallbackId");
        if (!miniProgramTypeMenuDataCallbackId.isEmpty()) {
            param.remove("miniProgramTypeMenuDataCallbackId");
            function = (Function5) MoreMenuCallbacks.getCallbacks().get(miniProgramTypeMenuDataCallbackId);
            MoreMenuCallbacks.getCallbacks().remove(miniProgramTypeMenuDataCallbackId);
        }

        String url = param.optString("imageUrl");
        // A network imageUrl is not downloaded on this path: the event is sent with a null bitmap.
        if (URLUtil.isNetworkUrl(url)) { //网络图片
            sendMenuEvent(finAppInfo, param, null, callback, function);
        } else {
            // Copied into a local that is never reassigned so the anonymous class below can
            // capture it; function itself is assigned twice.
            Function5<String, String, String, String, Bitmap, kotlin.Unit> tempFunction = function;
            loadMenuIcon(url, new FinCallback<Bitmap>() {
                @Override
                public void onSuccess(final Bitmap result) {
                    // Both outcomes are posted to the UI thread, so sendMenuEvent and onFail run
                    // there whichever thread loadMenuIcon reports on.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMenuEvent(finAppInfo, param, result, callback, tempFunction);
                        }
                    });
                }

                @Override
                public void onError(int code, String message) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String message) {
                }
            });
        }
    }

    /**
     * Returns a capture of the page's web view, or null without a page; loadMenuIcon uses it as
     * the fallback icon.
     */
    public final Bitmap loadBitmap(BasePageView pageView) {
        if (pageView == null) {
            return null;
        }

        return pageView.captureWebViewBitmap(false);
    }

    /**
     * Copies the applet's identity fields into a JSON object; wechatLoginInfo is always present
     * and is empty when the app has no login info. Returns null on a JSONException, which
     * sendMenuEvent treats as failure.
     */
    public final JSONObject buildAppInfoJson(FinAppInfo finAppInfo) {
        JSONObject infoJson = new JSONObject();
        try {
            infoJson.put("appTitle", finAppInfo.getAppTitle());
            infoJson.put("appAvatar", finAppInfo.getAppAvatar());
            infoJson.put("appId", finAppInfo.getAppId());
            infoJson.put("appType", finAppInfo.getAppType());
            infoJson.put("userId", finAppInfo.getUserId());
            infoJson.put("cryptInfo", finAppInfo.getCryptInfo());

            JSONObject wechatLoginInfoJson = new JSONObject();
            if (finAppInfo.getWechatLoginInfo() != null) {
                WechatLoginInfo wechatLoginInfo = finAppInfo.getWechatLoginInfo();
                wechatLoginInfoJson.put("phoneUrl", wechatLoginInfo.getPhoneUrl());
                wechatLoginInfoJson.put("profileUrl", wechatLoginInfo.getProfileUrl());
                wechatLoginInfoJson.put("wechatOriginId", wechatLoginInfo.getWechatOriginId());
            }
            infoJson.put("wechatLoginInfo", wechatLoginInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return infoJson;
    }

    public final void sendMenuEvent(FinAppInfo finAppInfo, JSONObject param, Bitmap bitmap, final ICallback callback, final Function5<String, String, String, String, Bitmap, kotlin.Unit> function) {
        final String appId = finAppInfo.getAppId();
        final String menuId = param.optString("menuId");
        final String path = param.optString("path");
        final JSONObject listJson = buildAppInfoJson(finAppInfo);
        if (listJson == null) {
            callback.onFail();
            return;
        }

        CapsuleHandler capsuleHandler = FinAppProcessClient.INSTANCE.getCapsuleHandler();
        // The in-process route needs both a CapsuleHandler and its implementation of
        // getRegisteredMoreMenuItems; otherwise the event goes to the main process.
        boolean menuItemsImplemented = ApiCompatUtil.INSTANCE.isMethodImplemented(capsuleHandler, "getRegisteredMoreMenuItems");
        if (capsuleHandler != null && menuItemsImplemented) {
            if (function != null) {
                // With a registered callback the caller is told success before the callback runs,
                // and the CapsuleHandler is not called.
                callback.onSuccess(null);
                function.invoke(appId, path, menuId, listJson.toString(), bitmap);
                return;
            }
            // Cancel and failure from the host both become onFail; success reports no data.
            capsuleHandler.onRegisteredMoreMenuItemClicked(host.getActivity(), appId, path, menuId, listJson.toString(), bitmap, new IAppletHandler.IAppletCallback() {
                @Override
                public void onCancel() {
                    callback.onFail();
                }

                @Override
                public void onSuccess(JSONObject result) {
                    callback.onSuccess(null);
                }

                @Override
                public void onFailure() {
                    callback.onFail();
                }
            });
        } else {
            host.callMainProcess("onRegisteredMoreMenuItemClicked", new Function1<IpcService, Object>() {
                @Override
                public Object invoke(IpcService ipcService) {
                    try {
                        // Same one-shot callback as on the in-process route, run inside the
                        // main-process call; the applet's task is then brought back to the front.
                        if (function != null) {
                            callback.onSuccess(null);
                            function.invoke(appId, path, menuId, listJson.toString(), bitmap);
                            host.moveTaskToFront();
                            return null;
                        }

                        // Whatever the main process answers, the applet task is brought to the
                        // front; the answer itself is not passed on to callback.
                        ipcService.onRegisteredMoreMenuItemClicked(appId, path, menuId, listJson.toString(), bitmap, new ICommunicate.Stub() {
                            @Override
                            public void onFailure(int code, String msg) {
                                moveToFront();
                            }

                            @Override
                            public void onCancel() {
                                moveToFront();
                            }

                            @Override
                            public void onSuccess(String result) {
                                moveToFront();
                            }

                            private void moveToFront() {
                                host.moveTaskToFront();
                            }
                        });

                        // Success is reported as soon as the IPC call returns, without waiting for
                        // the main process's answer; only a RemoteException becomes onFail.
                        callback.onSuccess(null);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        callback.onFail();
                    }
                    return null;
                }
            });
        }
    }

    public final void loadMenuIcon(String imgUrl, final FinCallback<Bitmap> callback) {
        // The screenshot is taken before branching, so it is captured even when the configured
        // icon loads.
        final Bitmap screenShot = loadBitmap(HostPages.getCurrentPage(host));
        if (TextUtils.isEmpty(imgUrl)) { //没有配icon
            if (screenShot == null) {
                callback.onError(-1, "");
            } else {
                callback.onSuccess(screenShot);
            }
        } else if (URLUtil.isNetworkUrl(imgUrl)) { //网络图片
            ImageLoader.Companion.get(activity)
                    .load(imgUrl, new BitmapCallback() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            callback.onSuccess(bitmap);
                        }

                        @Override
                        public void onLoadFailure() {
                            if (screenShot == null) {
                                callback.onError(-1, "");
                            } else {
                                callback.onSuccess(screenShot);
                            }
                        }
                    });
        } else if (imgUrl.startsWith("finfile://")) {
            final String localPath = AbsAppletDirProvider.convertFinFilePath(activity, host.getAppConfig(), imgUrl);
            Bitmap bitmap = BitmapFactory.decodeFile(localPath);
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else if (screenShot == null) {
                callback.onError(-1, "");
            } else {
                callback.onSuccess(screenShot);
            }
        } else { //本地文件
            // A leading "/" is dropped so the path is appended to the source path, e.g.
            // "/img/a.png" becomes sourcePath + "img/a.png".
            if (imgUrl.startsWith("/")) {
                imgUrl = imgUrl.substring(1);
            }
            String sourcePath = host.getAppConfig().getMiniAppSourcePath(activity);
            String localPath = sourcePath + imgUrl;
            Bitmap bitmap = null;
            // The file is decoded only if its canonical path stays under the source directory;
            // e.g. "../other/a.png" resolves outside it, leaving bitmap null and falling back to
            // the screenshot.
            if (isInsideDir(sourcePath, localPath)) {
                // When FtpkgCache has the flag set for this app, AppFileUtils.prepareSourceFile is
                // called for the relative path before the file is decoded.
                if (FtpkgCache.isFlagSet(host.getAppId())) {
                    AppFileUtils.INSTANCE.prepareSourceFile(host, imgUrl);
                }
                bitmap = BitmapFactory.decodeFile(localPath);
            }
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else if (screenShot == null) {
                callback.onError(-1, "");
            } else {
                callback.onSuccess(screenShot);
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * A separator is appended to the base so a sibling with the same prefix is rejected, e.g. base
     * "/a/src" accepts "/a/src/x" but not "/a/src2/x"; the directory itself is rejected as well. A
     * null dir is treated as "", and any IOException gives false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir == null ? "" : dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
