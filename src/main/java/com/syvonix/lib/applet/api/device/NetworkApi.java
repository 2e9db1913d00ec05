/*
 * Answers getNetworkType with the lowercase network type reported by NetworkStatus, or "none" when
 * that returns null.
 */
package com.syvonix.lib.applet.api.device;

import android.content.Context;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.modules.common.NetworkStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class NetworkApi extends BaseApi {
    public NetworkApi(Context context) {
        super(context);
    }

    @Override
    public String[] apis() {
        return new String[]{"getNetworkType"};
    }

    @Override
    public void invoke(String api, JSONObject param, ICallback callback) {
        // Any other api name gets no callback at all.
        if ("getNetworkType".equals(api)) {
            String network = NetworkStatus.getNetworkType(getContext());
            if (network == null) {
                network = "none";
            } else {
                // Locale.ROOT keeps the lowercasing free of device-language rules, so "WIFI"
                // always becomes "wifi".
                network = network.toLowerCase(Locale.ROOT);
            }
            JSONObject retObj = null;
            try {
                retObj = new JSONObject();
                retObj.put("networkType", network);
                callback.onSuccess(retObj);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onFail();
            }
        }
    }
}
