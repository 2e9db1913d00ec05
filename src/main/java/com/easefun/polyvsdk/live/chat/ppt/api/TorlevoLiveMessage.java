/*
 * Asks the channel-setting message endpoint about one channel id and tells the listener whether
 * its live type is "ppt". Both methods build a GET URL carrying an uppercase MD5 sign and a
 * millisecond timestamp. They pass it to the inherited NetUtilApiH1 helpers together with this
 * class's fail codes, then parse the reply into the message entity. getLiveType calls init and
 * then getData on this instance and delivers the result through callOnSuccess. The static
 * syncGetLiveType takes the NetUtil returned by syncInit, passes it to syncGetData, and calls the
 * listener directly.
 */
package com.easefun.polyvsdk.live.chat.ppt.api;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveMessageEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveMessageListener;
import com.easefun.polyvsdk.live.chat.util.Md5Util;
import com.easefun.polyvsdk.live.chat.util.NetUtil;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilGetListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

/**
 * 获取直播方式
 * http://api.live.torlevo.net/v1/channelSetting/:channelId/message?
 */
public class TorlevoLiveMessage extends NetUtilApiH1 {

    /**
     * 直播方式接口
     */
	private static final String APIURL = "http://api.live.torlevo.net/v1/channelSetting/%s/message?";
	/**
	 * Both methods pass these codes to the inherited data handlers with every request; how they
	 * are matched is decided there.
	 */
	private static final int[] failCodes = new int[] { 3001, 3002, 3003, 3004, 3005 };
	
	//获取直播方式接口
	public void getLiveType(final String channelId, final PolyvLiveMessageListener listener) {
		// Uses a maxReconnectCount of 1 for callers that don't choose a retry limit.
		getLiveType(channelId, 1, listener);
	}
	
	//获取直播方式接口
	public void getLiveType(final String channelId, final int maxReconnectCount, final PolyvLiveMessageListener listener) {
		String requestUrl = String.format(APIURL, channelId);
		// The sign hashes "channelId=" plus the id, with the same fixed literal on both sides; for
		// id 123 the input is "APPCHANNELSETchannelId=123APPCHANNELSET".
		String sign = Md5Util.getMd5("APPCHANNELSET" + "channelId" + "=" + channelId + "APPCHANNELSET");
		sign = sign.toUpperCase();
		// 生成链接
		StringBuilder strBuild = new StringBuilder();
		// requestUrl already ends with '?', so this yields ...?sign=<SIGN>&ptime=<millis>; ptime
		// differs on each call, so repeated requests for one channel never share a URL.
		strBuild.append(requestUrl).append("sign").append("=").append(sign).append("&").append("ptime").append("=").append(System.currentTimeMillis());
		String url = strBuild.toString();
		
		//初始化
		init(url, "GET", maxReconnectCount, false, true);
		//获取数据
		getData(listener, new NetUtilCallListener() {

			@Override
			public void success(String result) throws Exception {
				// An exception thrown while parsing leaves success through its throws clause to
				// the inherited caller and never reaches listener.success.
				final PolyvLiveMessageEntity entity = PolyvLiveMessageEntity.jsonToObject(result);
				
				//成功回调
				callOnSuccess(listener, new NetUtilOnListener() {
					
					@Override
					public void on() {
						// The flag is true only when result.liveType equals "ppt"; a null liveType
						// gives false because equals is called on the literal.
						listener.success("ppt".equals(entity.result.liveType), entity);
					}
				});
			}
			
		}, failCodes);
		
	}
	
	/**
	 * 同步获取直播方式接口
	 * @param maxReconnectCount 最大重连次数
	 * @param listener 数据请求回调监听器
	 * @param getListener 已获取的网络数据回调监听器
	 */
	public static void syncGetLiveType(final String channelId, final int maxReconnectCount, final PolyvLiveMessageListener listener, NetUtilGetListener getListener) {
		//生成url
		String requestUrl = String.format(APIURL, channelId);
		// Same sign and URL as getLiveType; the timestamp is read again on each call.
		String sign = Md5Util.getMd5("APPCHANNELSET" + "channelId" + "=" + channelId + "APPCHANNELSET");
		sign = sign.toUpperCase();
		// 生成链接
		StringBuilder strBuild = new StringBuilder();
		strBuild.append(requestUrl).append("sign").append("=").append(sign).append("&").append("ptime").append("=").append(System.currentTimeMillis());
		String url = strBuild.toString();
		
		//初始化
		final NetUtil netUtil = syncInit(url, "GET", maxReconnectCount, false, true, getListener);
		//数据返回
		syncGetData(listener, new NetUtilCallListener() {

			@Override
			public void success(String result) throws Exception {
				PolyvLiveMessageEntity entity = PolyvLiveMessageEntity.jsonToObject(result);
				
				// On this path a null listener is allowed: the reply is still parsed, but nothing
				// is delivered.
				if (listener != null) {
					listener.success("ppt".equals(entity.result.liveType), entity);
				}
			}
			
		}, failCodes, netUtil);
	}
	
}
