/*
 * Turns an HTTP response body into the text of its JSON "data" field, decrypting it through
 * PLVUtils.parseEncryptData when "encryption" is true.
 */
package com.pelrinex.foundationsdk.rx;

import com.pelrinex.foundationsdk.utils.PLVUtils;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PLVRxEncryptResponseFunction implements Function<ResponseBody, String> {
    @Override
    public String apply(ResponseBody responseBody) throws Exception {
        String string = responseBody.string();
        JSONObject jsonObject = new JSONObject(string);
        // Missing keys give an empty string and false, so such responses pass through undecrypted.
        String encryptResponseStr = jsonObject.optString("data");
        boolean encrypted = jsonObject.optBoolean("encryption");
        String result;
        if (encrypted) {
            result = PLVUtils.parseEncryptData(encryptResponseStr);
        } else {
            result = encryptResponseStr;
        }
        return result;
    }
}
