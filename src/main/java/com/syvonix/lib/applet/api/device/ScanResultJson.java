/*
 * Handles scanCode: it asks for the applet's camera scope, then for the Android CAMERA permission,
 * and then starts a scan screen for a result. Each scope outcome is reported to AppletScopeManager
 * before the callback is answered. The scan result comes back through onActivityResult under
 * request code 32, and it is turned into JSON by buildScanResult. When the scanned text is an http
 * or https URL, it is first passed to AppletInfoDecryptor. A page path is added only when the code
 * belongs to this same applet. The decryptor is created lazily and released in onDestroy.
 */
package com.syvonix.lib.applet.api.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.api.CallbackHandlerKt;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.AppletInfoDecryptor;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.model.StartAppletDecryptInfo;
import com.syvonix.lib.applet.client.FinAppInfo.StartParams;
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager;
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest;
import com.syvonix.lib.applet.modules.barcode.zxing.integration.android.IntentIntegrator;
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback;
import com.syvonix.lib.applet.modules.ext.JsonUtils2;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.modules.permission.PermissionKt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultJson extends BaseApi {

    public final Host host;
    /**
     * Null until the first URL scan result arrives; it is then reused for later scans and released
     * in onDestroy.
     */
    public AppletInfoDecryptor appletLauncher;

    public ScanResultJson(Host host) {
        super(host.getActivity());
        this.host = host;
    }

    @Override
    public String[] apis() {
        return new String[]{"scanCode"};
    }

    @Override
    public void invoke(final String api, JSONObject param, ICallback callback) {
        final String appId = host.getAppId();
        // The scope manager is keyed by the applet id, so nothing is requested without one.
        if (TextUtils.isEmpty(appId)) {
            callback.onFail();
            return;
        }
        final boolean onlyFromCamera = param.optBoolean("onlyFromCamera", false);
        // The list may be null when scanType is missing; scanWithCamera checks for that before
        // reading it.
        final List<String> scanTypes = JsonUtils2.jsonArrayToList(param.optJSONArray("scanType"));

        final ScopeRequest request = new ScopeRequest();
        request.addScope("scope.camera");

        final AppletScopeManager scopeManager = new AppletScopeManager(getContext(), appId);
        // The scope result arrives in a callback, so invoke returns before the user has answered.
        scopeManager.requestScope(host, request, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean allow) {
                if (allow) {
                    scanWithCamera(api, onlyFromCamera, scanTypes, scopeManager, callback);
                } else {
                    // The denial is recorded with the scope manager before the applet gets an
                    // auth-deny failure.
                    scopeManager.authResultCallback("scope.camera", false);
                    CallbackHandlerKt.authDeny(callback, api);
                }
                return null;
            }
        });

    }

    public final void scanWithCamera(final String api, final boolean onlyFromCamera, final List<String> scanTypes,
                                     final AppletScopeManager scopeManager, final ICallback callback) {
        // Having the applet scope is not enough; the Android runtime CAMERA permission must also
        // be granted before scanning.
        PermissionKt.askForPermissions(
                host.getActivity(), Manifest.permission.CAMERA)
                .onGranted(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The scope grant is recorded only once the system permission is also
                        // granted.
                        scopeManager.authResultCallback("scope.camera", true);
                        // 授予权限后调用扫码页面
                        IntentIntegrator integrator = new IntentIntegrator(host.getActivity())
                                .setOnlyFromCamera(onlyFromCamera);
                        // Maps the applet's scan type names to barcode format names. For example
                        // ["qrCode","pdf417"] gives ["QR_CODE","PDF_417"], and unknown names are
                        // ignored.
                        ArrayList<String> formats = new ArrayList<>();
                        if (scanTypes != null) {
                            if (scanTypes.contains("qrCode")) {
                                formats.add("QR_CODE");
                            }
                            if (scanTypes.contains("barCode")) {
                                formats.addAll(IntentIntegrator.BAR_CODE_TYPES);
                            }
                            if (scanTypes.contains("datamatrix")) {
                                formats.add("DATA_MATRIX");
                            }
                            if (scanTypes.contains("pdf417")) {
                                formats.add("PDF_417");
                            }
                        }
                        // With no scanType or no known names, for example ["foo"], the scan
                        // accepts QR codes plus every type in BAR_CODE_TYPES.
                        if (formats.isEmpty()) {
                            formats.add("QR_CODE");
                            formats.addAll(IntentIntegrator.BAR_CODE_TYPES);
                        }
                        Intent intent = integrator.setDesiredBarcodeFormats(formats).createScanIntent(host.getAppId());
                        // Request code 32 must match the case in onActivityResult, or the result
                        // is never handled.
                        callback.startActivityForResult(intent, 32);
                        return null;
                    }
                })
                .onDenied(new Function1<String[], Unit>() {
                    @Override
                    public Unit invoke(String[] permissions) {
                        // The callback gets the permissions that the user denied.
                        scopeManager.authResultCallback("scope.camera", false);
                        CallbackHandlerKt.unauthorized(callback, api, permissions);
                        return null;
                    }
                })
                .onDisallowByApplet(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Taken when the applet itself is not allowed to use the permission; the
                        // scope is still recorded as refused.
                        scopeManager.authResultCallback("scope.camera", false);
                        CallbackHandlerKt.disableAuthorized(callback, api);
                        return null;
                    }
                })
                .go();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
        // Results for any other request code are ignored and produce no callback.
        switch (requestCode) {
            case 32:
                switch (resultCode) {
                    // Only RESULT_OK reads the extras; any other result, such as a user cancel, is
                    // reported through cancelAsFail.
                    case Activity.RESULT_OK: {
                        if (data == null) {
                            callback.onFail();
                            return;
                        }
                        final String contents = data.getStringExtra("result");
                        final String formatName = data.getStringExtra("scanType");
                        // URLUtil.isNetworkUrl accepts only http and https text; anything else is
                        // returned as a plain scan result with no path.
                        if (contents != null && URLUtil.isNetworkUrl(contents)) {
                            final FinAppConfig finAppConfig = host.getFinAppConfig();
                            if (appletLauncher == null) {
                                appletLauncher = new AppletInfoDecryptor(finAppConfig);
                            }
                            appletLauncher.decrypt(getContext(), finAppConfig, contents, new FinSimpleCallback<StartAppletDecryptInfo>() {
                                @Override
                                public void onSuccess(StartAppletDecryptInfo info) {
                                    JSONObject json;
                                    // A code that decrypts to another applet's id still succeeds,
                                    // but with a null path.
                                    String appId = info.getAppId();
                                    // Only a code of this same applet yields a path
                                    if (appId != null && appId.equals(host.getAppId())) {
                                        StartParams startParams = info.startParams;

                                        String path = null;
                                        // Path building: pageURL "pages/index" with launchParams
                                        // "a=1" gives "pages/index?a=1". With null launchParams it
                                        // gives "pages/index?". An empty pageURL stays empty and
                                        // launchParams are dropped.
                                        if (startParams != null) {
                                            path = startParams.getPageURL();
                                            String extraData = startParams.getLaunchParams();
                                            if (path != null && !path.isEmpty()) {
                                                path = path + "?";
                                                if (extraData != null) {
                                                    path += extraData;
                                                }
                                            }
                                        }
                                        // This applet with no page gives path "". Another applet
                                        // gives null, and JSONObject.put with a null value leaves
                                        // the "path" key out.
                                        if (path != null) {
                                            json = buildScanResult(contents, formatName, path, null);
                                        } else {
                                            json = buildScanResult(contents, formatName, "", null);
                                        }
                                    } else {
                                        json = buildScanResult(contents, formatName, null, null);
                                    }
                                    callback.onSuccess(json);
                                }

                                @Override
                                public void onError(int code, @Nullable String message) {
                                    // A decrypt failure is logged only; the applet still gets a
                                    // success with the raw scan text.
                                    FLog.w("ScanCodeModule", "decrypt applet info fail:" + message);
                                    callback.onSuccess(buildScanResult(contents, formatName, null, null));
                                }
                            });
                        } else {
                            callback.onSuccess(buildScanResult(contents, formatName, null, null));
                        }
                        break;
                    }
                    default: {
                        CallbackHandlerKt.cancelAsFail(callback);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Releases the decryptor only if a URL scan created it.
     */
    @Override
    public void onDestroy() {
        if (appletLauncher != null) {
            appletLauncher.destroy();
        }
    }

    /**
     * Builds the scan payload. rawData is the UTF-8 bytes of contents in Base64 with no line
     * breaks, so "abc" gives "YWJj". A null contents, path or formatName leaves that key out,
     * because put with null removes it. scanArea is [left, top, width, height]; for example
     * RectF(10,20,110,70) gives [10,20,100,50].
     */
    public static JSONObject buildScanResult(String contents, String formatName, String path, RectF scanRect) {
        JSONObject json = new JSONObject();
        try {
            json.put("charSet", "utf-8");
            String rawData = null;
            String result = null;
            if (contents != null) {
                rawData = Base64.encodeToString(contents.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                result = contents;
            }
            json.put("rawData", rawData);
            json.put("result", result);
            json.put("scanType", formatName);
            json.put("path", path);
            if (scanRect != null) {
                json.put("scanArea", new JSONArray().put(scanRect.left).put(scanRect.top).put(scanRect.width()).put(scanRect.height()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
