/*
 * Fetches a channel's link-mic interaction status as an RxJava Observable, choosing between a
 * plain request and a signed one based on global signing settings. In the signed path, the query
 * parameters are signed with the app secret and sent along with the signature fields. The response
 * is then passed through PLVRxEncryptDataFunction and finally unwrapped to its status data.
 */
package com.pelrinex.linkmic.repository.api;

import android.util.Pair;

import com.pelrinex.foundationsdk.rx.PLVRxEncryptDataFunction;
import com.pelrinex.foundationsdk.sign.PLVSignCreator;
import com.pelrinex.linkmic.model.PLVLinkMicJoinStatus;
import com.pelrinex.linkmic.model.PLVLinkMicJoinStatusVO;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class PLVApiSelManager {

    public static Observable<PLVLinkMicJoinStatus> getInteractStatus(String appId, String appSecret, String channelId, String sessionId, boolean getStatus) {
        // The plain request is used only when neither the high-secure API nor the SM2 encrypt type
        // is enabled; either one alone switches to the signed path.
        if (!PLVSignCreator.isHighSecureApiEnabled() && !PLVSignCreator.isSM2EncryptType()) {
            return PLVLinkMicApiManager.getTorlevoLinkMicChatApi().getInteractStatus(channelId, sessionId, getStatus, "1");
        }
        // A single timestamp goes into both the signed map and the request, so the signed values
        // match what is sent.
        long currentTimestamp = System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", currentTimestamp + "");
        paramMap.put("appId", appId);
        paramMap.put("channelId", channelId);
        paramMap.put("getStatus", getStatus + "");
        paramMap.put("sessionId", sessionId);
        // This is signed as "1", the same literal passed to the request below.
        paramMap.put("toGetSubRooms", "1");
        // The returned array is read as index 0 signature, 1 nonce and 2 signature time.
        String[] sign = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, paramMap);
        String signature = sign[0];
        String signatureNonce = sign[1];
        String signatureTime = sign[2];
        return PLVLinkMicApiManager.getApiLiveApi().getInteractStatus2(channelId, sessionId, getStatus, "1", appId, currentTimestamp + "", signature, PLVSignCreator.getSignatureMethod(), signatureNonce, signatureTime)
                .map(new PLVRxEncryptDataFunction<PLVLinkMicJoinStatusVO>(PLVLinkMicJoinStatus.class) {
                    @Override
                    public Pair<Object, Boolean> accept(PLVLinkMicJoinStatusVO vo) {
                        // This gives the base function the raw data object and the response's
                        // encryption flag.
                        return new Pair<>(vo.getDataObj(), vo.isEncryption());
                    }
                })
                .map(new Function<PLVLinkMicJoinStatusVO, PLVLinkMicJoinStatus>() {
                    @Override
                    public PLVLinkMicJoinStatus apply(PLVLinkMicJoinStatusVO vo) {
                        return vo.getData();
                    }
                });
    }

}
