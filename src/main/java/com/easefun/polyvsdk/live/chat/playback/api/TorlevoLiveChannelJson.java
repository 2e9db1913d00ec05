/*
 * Fetches a live channel's JSON description and turns it into a TorlevoLiveChannelJsonEntity for a
 * listener, in asynchronous and synchronous forms. Both first request the plain channel file. If
 * that body fails to parse, they request the encrypted file, take its "body" field, decode it
 * through the SDK client and parse the result. Both requests share the same list of fail codes.
 */
package com.easefun.polyvsdk.live.chat.playback.api;

import com.easefun.polyvsdk.live.TorlevoLiveSDKClient;
import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLiveChannelJsonEntity;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLiveChannelJsonListener;
import com.easefun.polyvsdk.live.chat.util.NetUtil;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilGetListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

import org.json.JSONObject;

public class TorlevoLiveChannelJson extends NetUtilApiH1 {
	/**
	 * Both templates take the user id then the channel id, e.g. u1 and 100 give a file named
	 * channel_u1_100.json; APIURL1 is the encrypted fallback and APIURL2 the plain first try.
	 */
	private static final String APIURL1 = "https://player.torlevo.net/liveservice/v1/encrypted_%s_%s.json";
	private static final String APIURL2 = "https://player.torlevo.net/service/v1/channel_%s_%s.json";
	private static final int[] failCodes = new int[]{
		8001, 8002, 8003, 8004, 8005
	};
	
	/**
	 * Uses a reconnection count of 1.
	 */
	public void getChannelJson(String userId, String channelId, PolyvLiveChannelJsonListener listener){
		getChannelJson(userId, channelId, 1, listener);
	}
	
	public void getChannelJson(final String userId, final String channelId, final int reconnectionNum, final PolyvLiveChannelJsonListener listener){
		String url = String.format(APIURL2, userId, channelId);
		// The plain request gets 0 where the fallback passes reconnectionNum, so the caller's
		// count only reaches the encrypted request.
		init(url, "GET", 0, false, true);
		getData1(listener, new NetUtilCallListener() {

			@Override
			public void success(final String data) throws Exception {
				try {
					// A parse error here triggers the fallback; it is caught locally rather than
					// reported to the listener.
					final TorlevoLiveChannelJsonEntity entity = TorlevoLiveChannelJsonEntity.jsonToObject(data);
					callOnSuccess(listener, new NetUtilOnListener() {
						
						@Override
						public void on() {
							listener.success(entity);
						}
					});
				}
				catch (Exception e) {
					// 明文接口解析失败时改用加密接口
					String url = String.format(APIURL1, userId, channelId);
					init2(url, "GET", reconnectionNum, false, true);
					getData22(listener, new NetUtilCallListener() {
						
						@Override
						public void success(String data) throws Exception {
							JSONObject jo = new JSONObject(data);
							// The encrypted response is a JSON object whose "body" string is
							// decoded by getChannelData2String before parsing; errors at this
							// stage are thrown out of success rather than caught.
							final TorlevoLiveChannelJsonEntity entity = TorlevoLiveChannelJsonEntity.jsonToObject(TorlevoLiveSDKClient.getInstance().getChannelData2String(jo.optString("body")));
							callOnSuccess(listener, new NetUtilOnListener() {
								
								@Override
								public void on() {
									listener.success(entity);
								}
							});
						}
					}, failCodes);
				}
			}
		}, failCodes);
	}
	
	/**
	 * Static variant that runs the same two-step lookup on the calling thread and calls the
	 * listener directly, skipping it when null; getListener is handed to syncInit with each
	 * request.
	 */
	public static void syncGetChannelJson(final String userId, final String channelId, final int reconnectionNum, final PolyvLiveChannelJsonListener listener, final NetUtilGetListener getListener){
		String url = String.format(APIURL2, userId, channelId);
		final NetUtil netUtil = syncInit(url, "GET", 0, false, true, getListener);
		syncGetData1(listener, new NetUtilCallListener() {
			
			@Override
			public void success(String data) throws Exception {
				try {
					TorlevoLiveChannelJsonEntity entity = TorlevoLiveChannelJsonEntity.jsonToObject(data);
					if (listener != null) {
						listener.success(entity);
					}
				}
				catch (Exception e) {
					// 明文接口解析失败时改用加密接口
					String url = String.format(APIURL1, userId, channelId);
					// A separate NetUtil is set up for the fallback and passed to syncGetData,
					// with getListener passed again to syncInit.
					NetUtil netUtil = syncInit(url, "GET", reconnectionNum, false, true, getListener);
					syncGetData(listener, new NetUtilCallListener() {
						
						@Override
						public void success(String data) throws Exception {
							JSONObject jo = new JSONObject(data);
							TorlevoLiveChannelJsonEntity entity = TorlevoLiveChannelJsonEntity.jsonToObject(TorlevoLiveSDKClient.getInstance().getChannelData2String(jo.optString("body")));
							if (listener != null) {
								listener.success(entity);
							}
						}
					}, failCodes, netUtil);
				}
			}
		}, failCodes, netUtil);
	}
}
