/*
 * Builds a request signature as an uppercase MD5 hex string over the sorted parameters.
 */
package com.pelrinex.livescenes.net;

import androidx.annotation.NonNull;

import com.pelrinex.thirdpart.blankj.utilcode.util.EncryptUtils;

import java.util.Arrays;
import java.util.Map;

public class PLVEncryptManager {

    /**
     * 对参数进行md5加密生成sign
     */
    @NonNull
    public static String createSign(Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        // Sorting makes the signature independent of map order. For example, {b=2, a=1} always
        // becomes "a1b2".
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            // Keys and values are joined with no separator, and a null value is appended as the
            // text "null".
            query.append(key).append(value);
        }
        String md5Str = EncryptUtils.encryptMD5ToString(query.toString());
        return md5Str.toUpperCase();
    }

}
