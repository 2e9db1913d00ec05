/*
 * Works out which kind of playback a channel needs by chaining three synchronous lookups inside
 * one task handed to getData: channel JSON, then live status, then, only when the live has ended,
 * page 1 of the recorded files. The result is a TorlevoLivePlaybackEntity whose playType is 11 or
 * 12 for a live that has not ended, and 13 or 14 for a replay chosen from the recorded files.
 * Failures and reconnect countdowns from any stage go to the same listener. Each stage reports its
 * NetUtil through a get callback so shutdown can stop whichever request is furthest along.
 */
package com.easefun.polyvsdk.live.chat.playback.api;

import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLiveChannelJsonEntity;
import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLivePlaybackEntity;
import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLiveRecordFilesEntity;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLiveChannelJsonListener;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLivePlaybackListener;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLiveRecordFilesListener;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLive_StatusListener;
import com.easefun.polyvsdk.live.chat.util.NetUtil;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilGetListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

/**
 * 获取直播类型（直播中、无直播、直播回放、多场直播回放）
 *
 */
public class TorlevoLivePlayback extends NetUtilApiH1 {
	/**
	 * Set by the get callbacks as each stage starts; shutdown reads them to find the current
	 * request and then clears all of them.
	 */
	private NetUtil netUtil_channelJson;
	private NetUtil netUtil_live_Status;
	private NetUtil netUtil_recordFiles;
	
	/**
	 * Reconnect notices are dropped when no listener was given.
	 */
	private void callReconnect(PolyvLivePlaybackListener listener, long millisUntilFinished){
		if (listener != null) {
			listener.reconnect(millisUntilFinished);
		}
	}
	
	public void getLivePlayback(String appId, String appSecret, String userId, String channelId, PolyvLivePlaybackListener listener){
		// Uses a reconnection count of 1.
		getLivePlayback(appId, appSecret, userId, channelId, 1, listener);
	}

	/**
	 * The lookups run one after another inside the same Runnable, each started from the previous
	 * one's success callback, so a failure at any stage ends the chain.
	 */
	public void getLivePlayback(final String appId, final String appSecret, final String userId, final String channelId, final int reconnectionNum, final PolyvLivePlaybackListener listener){
		getData(new Runnable() {
			
			@Override
			public void run() {
				TorlevoLiveChannelJson.syncGetChannelJson(userId, channelId, reconnectionNum, new PolyvLiveChannelJsonListener() {
					
					@Override
					public void success(final TorlevoLiveChannelJsonEntity entity) {
						final TorlevoLivePlaybackEntity playbackEntity = new TorlevoLivePlaybackEntity(entity);
						TorlevoLive_Status.syncGetLive_Status(entity, reconnectionNum, new PolyvLive_StatusListener() {
							
							@Override
							public void success(boolean isEnd, boolean isLive, boolean isFirst) {
								// isLiving is set before the branch, so it is filled in for both
								// live and replay results.
								playbackEntity.isLiving = isLive;
								if(!isEnd){
									// A live that has not ended skips the recorded files: isFirst
									// true gives 12, false gives 11.
									playbackEntity.playType = isFirst ? 12 : 11;
									playbackEntity.liveMessageEntity = null;
									callOnSuccess(listener, new NetUtilOnListener() {
										
										@Override
										public void on() {
											listener.success(playbackEntity);
										}
									});
								}else{
									// Always asks for page 1, so only recordings on that page can
									// match the playback URL.
									TorlevoLiveRecordFiles.syncGetRecordFiles(appId, appSecret, channelId, 1, reconnectionNum, new PolyvLiveRecordFilesListener() {
										
										@Override
										public void success(TorlevoLiveRecordFilesEntity recordFilesEntity) {
											playbackEntity.recordFilesEntity = recordFilesEntity;
											//查找与playbackUrl对应的录制文件
											boolean isContansPlaybackUrl = false;
											// Stops at the first content whose url equals the
											// channel's playbackUrl and copies its title, video
											// pool id, bitrate and session id onto the channel
											// entity; myBr is parsed as an int, so a non-numeric
											// value throws out of success.
											for (TorlevoLiveRecordFilesEntity.Content content : recordFilesEntity.data.contents) {
												if(entity.playbackUrl.equals(content.url)){
													entity.title = content.title;
													entity.vid = content.videoPoolId;
													entity.bitrate = Integer.parseInt(content.myBr);
													entity.recordFileSessionId = content.channelSessionId;
													isContansPlaybackUrl = true;
													break;
												}
											}
											// Falls back to the channel name when no content
											// matched or the matched title was null.
											if(entity.title == null){
												entity.title = entity.name;
											}
											// Example: a session id of "s1" gives 14 if a content
											// matched, or if liveType is anything but "alone";
											// with no match and liveType "alone" the result is 13,
											// as it is whenever the session id is still null.
											if(entity.recordFileSessionId != null && (isContansPlaybackUrl || !"alone".equals(entity.liveType))){
												playbackEntity.playType = 14;//多场直播回放
												callOnSuccess(listener, new NetUtilOnListener() {
													
													@Override
													public void on() {
														listener.success(playbackEntity);
													}
												});
											}else{
												playbackEntity.playType = 13;//直播回放
												callOnSuccess(listener, new NetUtilOnListener() {
													
													@Override
													public void on() {
														listener.success(playbackEntity);
													}
												});
											}
										}
										
										@Override
										public void fail(String errorMsg, int errorCode) {
											callOnFail(listener, errorMsg, errorCode);
										}
										
										@Override
										public void reconnect(long millisUntilFinished) {
											callReconnect(listener, millisUntilFinished);
										}
									}, new NetUtilGetListener() {
										
										@Override
										public void get(NetUtil netUtil) {
											netUtil_recordFiles = netUtil;
										}
									});
								}
							}
							
							@Override
							public void fail(String errorMsg, int errorCode) {
								callOnFail(listener, errorMsg, errorCode);
							}
							
							@Override
							public void reconnect(long millisUntilFinished) {
								callReconnect(listener, millisUntilFinished);
							}
						}, new NetUtilGetListener() {
							
							@Override
							public void get(NetUtil netUtil) {
								netUtil_live_Status = netUtil;
							}
						});
					}
					
					@Override
					public void fail(String errorMsg, int errorCode) {
						callOnFail(listener, errorMsg, errorCode);
					}
					
					@Override
					public void reconnect(long millisUntilFinished) {
						callReconnect(listener, millisUntilFinished);
					}
				}, new NetUtilGetListener() {
					
					@Override
					public void get(NetUtil netUtil) {
						netUtil_channelJson = netUtil;
					}
				});
			}
		});
	}
	
	@Override
	public void shutdown(boolean force){
		if(netUtil_recordFiles != null){
			netUtil_recordFiles.shutdown(executorService, force);
		}else if(netUtil_live_Status != null){
			netUtil_live_Status.shutdown(executorService, force);
		}else if(netUtil_channelJson != null){
			netUtil_channelJson.shutdown(executorService, force);
		}else if(executorService != null){
			executorService.shutdownNow();
		}
		netUtil_recordFiles = null;
		netUtil_live_Status = null;
		netUtil_channelJson = null;
		executorService = null;
		
		handler.removeCallbacks(runnable);
	}
}
