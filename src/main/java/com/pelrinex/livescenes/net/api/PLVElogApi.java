package com.pelrinex.livescenes.net.api;

import com.pelrinex.foundationsdk.net.PLVBaseResponseBean;
import com.pelrinex.foundationsdk.sign.PLVEncryptRequestTag;
import com.pelrinex.foundationsdk.sign.PLVKeyTag;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Tag;

/**
 * Elog上报API
 */
public interface PLVElogApi {

    /**
     * 提交 Elog 数据
     *
     * @param keyTag         加密请求使用的密钥标记
     * @param requestBodyMap 请求数据
     */
    @PLVEncryptRequestTag
    @POST("v4/live/save-elog")
    Call<PLVBaseResponseBean> sendLiveElog(@Tag PLVKeyTag keyTag, @Body RequestBody requestBodyMap);

}
