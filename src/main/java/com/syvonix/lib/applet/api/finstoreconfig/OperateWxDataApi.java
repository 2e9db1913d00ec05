/*
 * Answers operateWXData requests whose data.api_name is webapi_getuserinfo by asking for the
 * scope.userInfo permission and, when it is granted, fetching the user's profile from the main
 * process over IPC. The profile arrives as a JSON string, is parsed with Gson into a map, merged
 * over a set of default fields, and returned as data.userInfo alongside empty signature,
 * encryptedData, rawData and iv strings. A denied scope is reported through
 * CallbackHandlerKt.authDeny, and a missing data object or api_name through onFail.
 */
package com.syvonix.lib.applet.api.finstoreconfig;

import android.os.RemoteException;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.api.CallbackHandlerKt;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.ipc.ICommunicate;
import com.syvonix.lib.applet.ipc.IpcService;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager;
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest;
import com.syvonix.lib.applet.modules.log.FLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateWxDataApi extends BaseApi {

    public final Host host;

    public OperateWxDataApi(Host host) {
        super(host.getActivity());
        this.host = host;
    }

    @Override
    public String[] apis() {
        return new String[]{"operateWXData"};
    }

    @Override
    public void invoke(final String event, JSONObject param, final ICallback callback) {
        try {
            // getJSONObject and getString throw JSONException when data or api_name is missing,
            // which reaches the outer catch and onFail.
            JSONObject dataJson = param.getJSONObject("data");
            if ("webapi_getuserinfo".equals(dataJson.getString("api_name"))) {
                // A new scope manager is built for each call from this applet's id, and the scope
                // request sets alwaysRequest to true.
                final AppletScopeManager scopeManager = new AppletScopeManager(getContext(), host.getAppId());
                ScopeRequest request = new ScopeRequest();
                request.addScope("scope.userInfo");
                request.setAlwaysRequest(true);
                scopeManager.requestScope(host, request, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean authenticated) {
                        // The grant or denial is recorded before the user info is fetched or the
                        // denial reported.
                        scopeManager.authResultCallback("scope.userInfo", authenticated);
                        if (authenticated) {
                            // The profile comes from the main process, and its three outcomes map
                            // to onFail, onCancel and onSuccess.
                            host.callMainProcess("getUserInfo", new Function1<IpcService, Object>() {
                                @Override
                                public Object invoke(IpcService ipcService) {
                                    try {
                                        ipcService.getUserInfo(new ICommunicate.Stub() {
                                            @Override
                                            public void onFailure(int code, String msg) {
                                                callback.onFail();
                                            }

                                            @Override
                                            public void onCancel() {
                                                callback.onCancel();
                                            }

                                            @Override
                                            public void onSuccess(String result) {
                                                // A null or empty result, or one Gson parses to
                                                // null, leaves an empty map, so only the fixed
                                                // defaults are returned.
                                                Map<String, Object> resMap = null;
                                                if (result != null && !result.isEmpty()) {
                                                    resMap = new Gson().fromJson(result, new TypeToken<Map<String, Object>>() {
                                                    }.getType());
                                                }
                                                if (resMap == null) {
                                                    resMap = new HashMap<>();
                                                }
                                                try {
                                                    JSONObject resultObj = new JSONObject();
                                                    JSONObject dataJson = new JSONObject();
                                                    JSONObject userInfoJson = new JSONObject();

                                                    // org.json drops a key put with a null value, so
                                                    // nickName and avatarUrl are absent when the map
                                                    // lacks them.
                                                    userInfoJson.put("nickName", resMap.get("nickName"));
                                                    userInfoJson.put("avatarUrl", resMap.get("avatarUrl"));
                                                    // These defaults are written before the loop below,
                                                    // so any key the main process supplies replaces
                                                    // them; e.g. a gender of 1 overrides "0" and, since
                                                    // Gson reads untyped numbers as Double, arrives as
                                                    // 1.0.
                                                    userInfoJson.put("gender", "0");
                                                    userInfoJson.put("city", "");
                                                    userInfoJson.put("province", "");
                                                    userInfoJson.put("country", "");
                                                    userInfoJson.put("language", "zh-CN");

                                                    // Every key of the parsed map is copied, so fields
                                                    // beyond the defaults pass through as well; the cast
                                                    // holds because the map was parsed with String keys.
                                                    for (Object objectKey : resMap.keySet()) {
                                                        String key = (String) objectKey;
                                                        userInfoJson.put(key, resMap.get(key));
                                                    }

                                                    dataJson.put("userInfo", userInfoJson);
                                                    dataJson.put("signature", "");
                                                    dataJson.put("encryptedData", "");
                                                    dataJson.put("rawData", "");
                                                    dataJson.put("iv", "");
                                                    resultObj.put("data", dataJson);

                                                    callback.onSuccess(resultObj);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    callback.onFail();
                                                }
                                            }
                                        });
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                        callback.onFail();
                                    }
                                    return null;
                                }
                            });
                        } else {
                            // A denied scope goes through authDeny with the event name rather than
                            // through onFail.
                            CallbackHandlerKt.authDeny(callback, event);
                        }
                        return null;
                    }
                });
            }
        } catch (JSONException e) {
            FLog.e("OperateWXData", null, e);
            callback.onFail();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
