/*
 * Requests one page of a channel's recorded playback files and parses the reply into a
 * TorlevoLiveRecordFilesEntity. Each call signs its query with an MD5 of the app secret, app id,
 * page and current time. The asynchronous form delivers through callOnSuccess, and the static
 * synchronous form calls the listener directly.
 */
package com.easefun.polyvsdk.live.chat.playback.api;

import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLiveRecordFilesEntity;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLiveRecordFilesListener;
import com.easefun.polyvsdk.live.chat.util.Md5Util;
import com.easefun.polyvsdk.live.chat.util.NetUtil;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilGetListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

// 获取录制视频列表
public class TorlevoLiveRecordFiles extends NetUtilApiH1 {
	/**
	 * The channel id fills the path placeholder and the signed query string fills the second one.
	 */
	private static final String APIURL = "https://api.live.torlevo.net/v2/channel/recordFile/%s/playback/list?%s";
	private static final int[] failCodes = new int[]{
		10001, 10002, 10003, 10004, 10005
	};

	public void getRecordFiles(String appId, String appSecret, String channelId, int page, PolyvLiveRecordFilesListener listener){
		// Uses a reconnection count of 1.
		getRecordFiles(appId, appSecret, channelId, page, 1, listener);
	}
	
	public void getRecordFiles(String appId, String appSecret, String channelId, int page, int reconnectionNum, final PolyvLiveRecordFilesListener listener){
		// Milliseconds since the epoch, so every call produces a new signature.
		String timestamp = "" + System.currentTimeMillis();
		String sign = null;
		{
			// The signed string is the secret, then appId, page and timestamp each written as name
			// followed by value, then the secret again; for secret s, appId a, page 1 and
			// timestamp T it is sappIdapage1timestampTs, and the MD5 result is uppercased.
			String bstr = appSecret;
			bstr += "appId" + appId;
			bstr += "page" + page;
			bstr += "timestamp" + timestamp;
			bstr += appSecret;
			sign = Md5Util.getMd5(bstr).toUpperCase();
		}
		// The query lists timestamp before page, but only the values, not this order, enter the
		// signature.
		String params = "appId=" + appId + "&timestamp=" + timestamp + "&page=" + page + "&sign=" + sign;
		final String url = String.format(APIURL, channelId, params);
		init(url, "GET", reconnectionNum, false, true);
		getData(listener, new NetUtilCallListener() {

			@Override
			public void success(String data) throws Exception {
				// A parse error is thrown out of success rather than reported here.
				final TorlevoLiveRecordFilesEntity entity = TorlevoLiveRecordFilesEntity.jsonToObject(data);
				callOnSuccess(listener, new NetUtilOnListener() {
					
					@Override
					public void on() {
						listener.success(entity);
					}
				});
			}
		}, failCodes);
	}
	
	/**
	 * Static form: builds the same signed URL, runs the request on the calling thread, calls the
	 * listener only when it is non-null, and passes getListener to syncInit.
	 */
	public static void syncGetRecordFiles(String appId, String appSecret, String channelId, int page, int reconnectionNum, final PolyvLiveRecordFilesListener listener, NetUtilGetListener getListener){
		String timestamp = "" + System.currentTimeMillis();
		String sign = null;
		{
			String bstr = appSecret;
			bstr += "appId" + appId;
			bstr += "page" + page;
			bstr += "timestamp" + timestamp;
			bstr += appSecret;
			sign = Md5Util.getMd5(bstr).toUpperCase();
		}
		String params = "appId=" + appId + "&timestamp=" + timestamp + "&page=" + page + "&sign=" + sign;
		String url = String.format(APIURL, channelId, params);
		NetUtil netUtil = syncInit(url, "GET", reconnectionNum, false, true, getListener);
		syncGetData(listener, new NetUtilCallListener() {
			
			@Override
			public void success(String data) throws Exception {
				TorlevoLiveRecordFilesEntity entity = TorlevoLiveRecordFilesEntity.jsonToObject(data);
				if (listener != null) {
					listener.success(entity);
				}
			}
		}, failCodes, netUtil);
	}
}
