/*
 * Asks the chat API for a room's microphone status and hands the result to a
 * PolyvMicrophoneStatusListener as a TorlevoMicrophoneStatusEntity. The request is set up by init
 * on the NetUtilApiH1 base and run by getData, which is given a failure listener, a success
 * listener and the failCodes array. Status 6002 and an empty quoted body both become a video/close
 * entity instead of an error.
 */
package com.easefun.polyvsdk.live.chat.linkmic.api;

import com.easefun.polyvsdk.live.chat.linkmic.api.entity.TorlevoMicrophoneStatusEntity;
import com.easefun.polyvsdk.live.chat.linkmic.api.listener.PolyvMicrophoneStatusListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

/**
 * 获取开麦状态API，是请求接口的处理核心
 */
public class TorlevoMicrophoneStatus extends NetUtilApiH1 {

    private static final String APIURL = "http://api.chat.torlevo.net/front/getMicrophoneStatus?roomId=%s";
    private static final int[] failCodes = {6001, 6002, 6003, 6004, 6005};

    public TorlevoMicrophoneStatus() {
    }

    public void getMicrophoneStatus(String roomId, final PolyvMicrophoneStatusListener listener) {
        // Defaults to a single attempt.
        getMicrophoneStatus(roomId, 1, listener);
    }

    public void getMicrophoneStatus(String roomId, int maxTryNum, final PolyvMicrophoneStatusListener listener) {
        init(String.format(APIURL, roomId), "GET", maxTryNum, false, true);
        getData(new NetUtilApiListener() {
            @Override
            public void fail(String msg, int status) {
                // With no listener, failures are dropped.
                if (listener != null) {
                    // 6002时视为麦克风关闭
                    if (status == 6002) {
                        listener.success(new TorlevoMicrophoneStatusEntity("video", "close"));
                    } else {
                        listener.fail(msg, status);
                    }
                }
            }
        }, new NetUtilCallListener() {
            @Override
            public void success(String data) throws Exception {
                // A body sent as a JSON string literal is unwrapped: the outer quotes are cut and
                // every backslash removed, so a quoted body like "{\"a\":1}" becomes {"a":1}
                // before parsing.
                if (data.startsWith("\"")) {
                    if (data.equals("\"\"")) {
                        callOnSuccess(listener, new NetUtilOnListener() {
                            @Override
                            public void on() {
                                listener.success(new TorlevoMicrophoneStatusEntity("video", "close"));
                            }
                        });
                        return;
                    }
                    data = data.substring(1, data.length() - 1);
                    data = data.replaceAll("\\\\", "");
                }
                // Parsing runs before callOnSuccess, so a malformed body throws out of success(),
                // which declares throws Exception.
                final TorlevoMicrophoneStatusEntity statusEntity = TorlevoMicrophoneStatusEntity.jsonToObject(data);
                callOnSuccess(listener, new NetUtilOnListener() {
                    @Override
                    public void on() {
                        listener.success(statusEntity);
                    }
                });
            }
        }, failCodes);
    }

}
