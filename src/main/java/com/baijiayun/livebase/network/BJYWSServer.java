/*
 * Routes incoming websocket JSON messages to listeners keyed by their "message_type" string. A
 * caller registers a target class and a callback under a key. onMessage then looks up the listener
 * for each message, builds a model either by wrapping the raw JsonObject or by Gson-parsing it
 * into the registered class, and hands the model to the callback. The listener map is a
 * ConcurrentHashMap, so registering and unregistering can run alongside message dispatch.
 */
package com.baijiayun.livebase.network;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.network.webscoket.IBJNetworkClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.ConcurrentHashMap;

public class BJYWSServer {
    protected static final String LP_WS_KEY_MESSAGE_TYPE = "message_type";
    /**
     * Holds one listener per message type. A second registration under the same key replaces the
     * first.
     */
    protected java.util.concurrent.ConcurrentHashMap<String, ResponseListener> responseListeners = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Not initialised here, so it must be assigned before any message whose listener class is not
     * LPJsonModel arrives.
     */
    protected Gson gson;

    /**
     * 处理接受到的信息，解析并传递给所监听的消息
     */
    public void onMessage(IBJNetworkClient networkClient, JsonObject data) {
        // Expects every message to carry a "message_type" string, which is the key used to find
        // the listener.
        String messageType = data.get(LP_WS_KEY_MESSAGE_TYPE).getAsString();
        ResponseListener listener = responseListeners.get(messageType);
        // A message with no registered listener, or a listener without a class, is silently
        // dropped.
        if (listener != null && listener.clazz != null) {
            LPDataModel model;
            // LPJsonModel listeners get the untouched JsonObject instead of a Gson-parsed copy, so
            // they can read any key.
            if (LPJsonModel.class.equals(listener.clazz)) {
                model = new LPJsonModel();
                ((LPJsonModel) model).data = data;
            } else {
                // The cast assumes each registered class other than LPJsonModel is an LPDataModel
                // subtype. Any other class fails here at dispatch time.
                model = (LPDataModel) gson.fromJson(data, listener.clazz);
            }
            if (listener.listener != null) {
                //noinspection unchecked
                listener.listener.onResponseModel(model);
            }
        }
    }

    public static class ResponseListener {
        public String responseKey;
        public Class clazz;
        public OnResponseModelListener listener;
    }

    /**
     * 注册消息监听
     */
    public <T> void registerResponseListenerAndModel(Class<T> clazz, OnResponseModelListener<T> listener, String responseKey) {
        ResponseListener responseListener = new ResponseListener();
        responseListener.responseKey = responseKey;
        responseListener.clazz = clazz;
        responseListener.listener = listener;
        responseListeners.put(responseKey, responseListener);
    }


    /**
     * 取消注册
     */
    public <T> void unregisterResponseListener(String responseKey) {
        responseListeners.remove(responseKey);
    }


    public interface OnResponseModelListener<T> {
        void onResponseModel(T model);

        void onError(Exception e);
    }
}
