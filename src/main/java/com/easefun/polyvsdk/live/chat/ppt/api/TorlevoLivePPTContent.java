/*
 * Fetches the document records for a session and room and returns them as a list of content
 * entities. Each method builds a GET URL from sessionId and roomId, and some also add a list flag.
 * It passes the URL to the inherited NetUtilApiH1 helpers with this class's fail codes. The
 * instance methods call init and then getData and deliver the list through callOnSuccess. The
 * static sync methods get a NetUtil from syncInit, hand it to syncGetData, and call the listener
 * directly when it is not null. Apart from the list parameter, the variants send identical
 * requests.
 */
package com.easefun.polyvsdk.live.chat.ppt.api;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLivePPTContentEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLivePPTContentListener;
import com.easefun.polyvsdk.live.chat.util.NetUtil;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilGetListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

import java.util.List;

/**
 * 文档记录接口
 * http://api.chat.torlevo.net/front/pptContent?
 */
public class TorlevoLivePPTContent extends NetUtilApiH1 {

    /**
     * 文档记录接口
     */
	private static final String APIURL = "http://api.chat.torlevo.net/front/pptContent?";
	/**
	 * All four methods share this array and pass it to the inherited data handlers with each
	 * request.
	 */
	public static final int[] failCodes = new int[] {4001, 4002, 4003, 4004, 4005};
	
	//获取文档记录接口(带list参数)
	public void getPPTContent(final String sessionId, final String roomId, final boolean isList, final PolyvLivePPTContentListener listener) {
		// Uses a maxReconnectCount of 1 for callers that don't choose a retry limit.
		getPPTContent(sessionId, roomId, isList, 1, listener);
	}
	
	//获取文档记录接口(带list参数)
	public void getPPTContent(final String sessionId, final String roomId, final boolean isList, final int maxReconnectCount, final PolyvLivePPTContentListener listener) {
		// 生成链接
		StringBuilder strBuild = new StringBuilder();
		// Values are appended as given; for sessionId s1, roomId 9 and isList true, the URL ends
		// in sessionId=s1&roomId=9&list=Y.
		strBuild.append(APIURL).append("sessionId").append("=").append(sessionId);
		strBuild.append("&").append("roomId").append("=").append(roomId);
		// isList becomes Y or N; the overloads without isList leave the list parameter out
		// altogether.
		strBuild.append("&").append("list").append("=").append(isList ? "Y" : "N");
		String url = strBuild.toString();
		
		//初始化
		init(url, "GET", maxReconnectCount, false, true);
		//获取数据
		getData(listener, new NetUtilCallListener() {

			@Override
			public void success(String result) throws Exception {
				// The parsed list is held in a final local so the callback created below can read
				// it.
				final List<PolyvLivePPTContentEntity> entitys = PolyvLivePPTContentEntity.jsonToObject(result);
				
				//成功回调
				callOnSuccess(listener, new NetUtilOnListener() {
					
					@Override
					public void on() {
						// Runs when callOnSuccess invokes on(); this path calls listener without
						// checking it for null, unlike the sync methods.
						listener.success(entitys);
					}
				});
			}
			
		}, failCodes);
		
	}
	
	//获取文档记录接口(不带list参数)
	public void getPPTContent(final String sessionId, final String roomId, final int maxReconnectCount, final PolyvLivePPTContentListener listener) {
		// 生成链接
		StringBuilder strBuild = new StringBuilder();
		// Same as the list overload but stops after roomId, for example ending in
		// sessionId=s1&roomId=9.
		strBuild.append(APIURL).append("sessionId").append("=").append(sessionId);
		strBuild.append("&").append("roomId").append("=").append(roomId);
		String url = strBuild.toString();
		
		//初始化
		init(url, "GET", maxReconnectCount, false, true);
		//获取数据
		getData(listener, new NetUtilCallListener() {

			@Override
			public void success(String result) throws Exception {
				// Parsing errors propagate out of success to the inherited caller, so
				// listener.success is skipped.
				final List<PolyvLivePPTContentEntity> entitys = PolyvLivePPTContentEntity.jsonToObject(result);
				
				//成功回调
				callOnSuccess(listener, new NetUtilOnListener() {
					
					@Override
					public void on() {
						listener.success(entitys);
					}
				});
			}
			
		}, failCodes);
		
	}
	
	/**
	 * 同步获取文档记录接口(带list参数)
	 * @param sessionId 场次id
	 * @param roomId 直播间id
	 * @param isList list参数(Y或N)
	 * @param maxReconnectCount 最大重连次数
	 * @param listener 数据请求回调监听器
	 * @param getListener 已获取的网络数据回调监听器
	 */
	public static void syncGetPPTContent(String sessionId, String roomId, boolean isList, final int maxReconnectCount, final PolyvLivePPTContentListener listener, NetUtilGetListener getListener) {
		// 生成链接
		StringBuilder strBuild = new StringBuilder();
		// Builds the same URL as the instance list overload, so both paths send identical queries
		// for the same arguments.
		strBuild.append(APIURL).append("sessionId").append("=").append(sessionId);
		strBuild.append("&").append("roomId").append("=").append(roomId);
		strBuild.append("&").append("list").append("=").append(isList ? "Y" : "N");
		String url = strBuild.toString();
		
		//初始化
		final NetUtil netUtil = syncInit(url, "GET", maxReconnectCount, false, true, getListener);
		//数据返回
		syncGetData(listener, new NetUtilCallListener() {

			@Override
			public void success(String result) throws Exception {
				// syncGetData calls this callback with the response text, and the list is
				// delivered from here.
				List<PolyvLivePPTContentEntity> entitys = PolyvLivePPTContentEntity.jsonToObject(result);
				
				// A null listener is allowed: the reply is parsed but nothing is reported.
				if (listener != null) {
					listener.success(entitys);
				}
			}
			
		}, failCodes, netUtil);
	}
	
	/**
	 * 同步获取文档记录接口(不带list参数)
	 * @param sessionId 场次id
	 * @param roomId 直播间id
	 * @param maxReconnectCount 最大重连次数
	 * @param listener 数据请求回调监听器
	 * @param getListener 已获取的网络数据回调监听器
	 */
	public static void syncGetPPTContent(String sessionId, String roomId, final int maxReconnectCount, final PolyvLivePPTContentListener listener, NetUtilGetListener getListener) {
		// 生成链接
		StringBuilder strBuild = new StringBuilder();
		// Same URL as the instance overload without list, ending after roomId.
		strBuild.append(APIURL).append("sessionId").append("=").append(sessionId);
		strBuild.append("&").append("roomId").append("=").append(roomId);
		String url = strBuild.toString();
		
		//初始化
		final NetUtil netUtil = syncInit(url, "GET", maxReconnectCount, false, true, getListener);
		//数据返回
		syncGetData(listener, new NetUtilCallListener() {

			@Override
			public void success(String result) throws Exception {
				List<PolyvLivePPTContentEntity> entitys = PolyvLivePPTContentEntity.jsonToObject(result);
				
				// As in the list variant, the call is skipped when listener is null.
				if (listener != null) {
					listener.success(entitys);
				}
			}
			
		}, failCodes, netUtil);
	}
	
}
