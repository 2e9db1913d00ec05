/*
 * Handles makePhoneCall by opening the system dialer with the given number filled in. ACTION_DIAL
 * does not place the call itself, so the user still has to confirm it.
 */
package com.syvonix.lib.applet.api.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.api.CallbackHandlerKt;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.modules.log.FLog;

import org.json.JSONObject;

public class PhoneCallApi extends BaseApi {
    public PhoneCallApi(Context context) {
        super(context);
    }

    @Override
    public String[] apis() {
        return new String[]{"makePhoneCall"};
    }

    @Override
    public void invoke(String api, JSONObject param, ICallback callback) {
        String phoneNumber = param.optString("phoneNumber");
        // optString gives "" for a missing key, so a missing or empty number fails at once, with
        // no message and no intent.
        if (TextUtils.isEmpty(phoneNumber)) {
            callback.onFail();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // The number is added to "tel:" as given, so "123" becomes tel:123.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            getContext().startActivity(intent);
            // Success carries no payload; it only means the dialer was started.
            callback.onSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            FLog.e("PhoneCallModule", null, e);
            // Reached when startActivity throws, for example when no app handles the dial intent.
            callback.onFail(CallbackHandlerKt.apiFail("makePhoneCall", e));
        }
    }
}
