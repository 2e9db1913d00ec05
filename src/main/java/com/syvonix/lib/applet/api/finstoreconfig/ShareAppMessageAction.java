/*
 * Builds the share request for one applet and sends it over IPC to the main process. It runs once
 * the host executes it with an IpcService. It collects the applet's identity, the caller's share
 * params, a deep link back into the applet and any WeChat login info into one JSON string. It
 * sends that JSON with the optional bitmap, and ShareResultCallback handles the outcome. The
 * caller's callback succeeds as soon as the IPC call returns, not when the share finishes. It
 * fails on a JSON error or a RemoteException.
 */
package com.syvonix.lib.applet.api.finstoreconfig;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.ipc.IpcService;
import com.syvonix.lib.applet.modules.ext.StringExt;
import com.syvonix.lib.applet.rest.model.WechatLoginInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

class ShareAppMessageAction implements Function1<IpcService, Object> {

    /**
     * Raw arguments of the shareAppMessage call; they are embedded whole under "params" and their
     * "path" value drives the link.
     */
    public final JSONObject params;
    public final FinAppInfo appInfo;
    public final ICallback callback;
    /**
     * Share image; may be null when the caller passed a network imageUrl and no image was loaded.
     */
    public final Bitmap bitmap;
    public final ShareAppMessageModule module;

    public ShareAppMessageAction(ShareAppMessageModule module, FinAppInfo appInfo, JSONObject params, ICallback callback, Bitmap bitmap) {
        this.module = module;
        this.appInfo = appInfo;
        this.params = params;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke(IpcService ipcService) {
        try {
            JSONObject appInfoJSON = new JSONObject();
            try {
                appInfoJSON.put("appTitle", appInfo.getAppTitle());
                appInfoJSON.put("appAvatar", appInfo.getAppAvatar());
                appInfoJSON.put("appId", appInfo.getAppId());
                appInfoJSON.put("appType", appInfo.getAppType());
                appInfoJSON.put("userId", appInfo.getUserId());
                appInfoJSON.put("cryptInfo", appInfo.getCryptInfo());
                appInfoJSON.put("params", params);

                // getString throws JSONException when "path" is absent, which lands in the catch
                // below and fails the callback.
                String json = params.getString("path");
                String path = StringExt.removeHtmlSuffix(StringExt.stripQuery(json));
                // The query part is URL-encoded so its own '&' and '=' stay inside the single
                // "query" parameter of appLink instead of splitting it.
                String query = URLEncoder.encode(StringExt.getQuery(json), Charsets.UTF_8.name());


                String scheme = ShareAppMessageModule.getHost(module).getActivity().getString(R.string.fin_applet_router_url_scheme);
                // The link carries one level deeper than the current launch: an applet started
                // with shareDepth 2 shares links with 3, and one started without start params
                // shares 1.
                int shareDepth = appInfo.getStartParams() != null ? appInfo.getStartParams().shareDepth : 0;
                shareDepth += 1;
                String appLink = scheme + "://applet/appid/" +
                        StringExt.nullToEmpty(appInfo.getAppId()) +
                        "?path=" + path +
                        "&query=" + query +
                        "&scene=1007" +
                        "&shareDepth=" + shareDepth;
                appInfoJSON.put("appLink", appLink);

                // The object is always added, left empty when the applet has no WeChat login info,
                // so the receiver can rely on the key being present.
                JSONObject wechatLoginInfo = new JSONObject();
                WechatLoginInfo wechatLoginInfoInAppInfo = appInfo.getWechatLoginInfo();
                if (wechatLoginInfoInAppInfo != null) {
                    wechatLoginInfo.put("phoneUrl", wechatLoginInfoInAppInfo.getPhoneUrl());
                    wechatLoginInfo.put("profileUrl", wechatLoginInfoInAppInfo.getProfileUrl());
                    wechatLoginInfo.put("wechatOriginId", wechatLoginInfoInAppInfo.getWechatOriginId());
                }
                appInfoJSON.put("wechatLoginInfo", wechatLoginInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onFail();
                return null;
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                throw new RuntimeException(e);
            }

            // The outcome arrives later on ShareResultCallback; nothing here waits for it.
            ipcService.shareAppMessage(appInfoJSON.toString(), bitmap, new ShareResultCallback(this));

            callback.onSuccess(null);
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.onFail();
        }

        return null;
    }

}
