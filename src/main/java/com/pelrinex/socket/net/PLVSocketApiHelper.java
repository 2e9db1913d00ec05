package com.pelrinex.socket.net;

import com.easefun.polyv.livescenes.config.PolyvLiveSDKClient;
import com.pelrinex.foundationsdk.net.PLVRetrofitHelper;
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler;

import io.reactivex.Observable;

/**
 * The chat socket's requests, signed with the account the SDK was logged in with.
 */
public class PLVSocketApiHelper {
    private static final String CHAT_API_BASE = "https://api.service.example/";

    private PLVSocketApiHelper() {
    }

    /** The chat token of [userId] as [userType] in the room [roomId]. */
    public static Observable<PLVChatTokenVO> getChatToken(String userId, String roomId, String userType) {
        PolyvLiveSDKClient client = PolyvLiveSDKClient.getInstance();
        return PLVRetrofitHelper.createApi(PLVSocketApi.class, CHAT_API_BASE)
                .getChatToken(RequestSignatureHandler.appSecret(client.getAppSecret()), client.getAppId(),
                        System.currentTimeMillis(), userId, roomId, userType);
    }
}
