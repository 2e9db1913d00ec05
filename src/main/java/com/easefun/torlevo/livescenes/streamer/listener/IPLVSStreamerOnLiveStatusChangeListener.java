package com.easefun.torlevo.livescenes.streamer.listener;

import com.pelrinex.livescenes.streamer.listener.IPLVStreamerOnLiveStatusChangeListener;

/**
 * 直播状态变化监听
 * @deprecated 已弃用，请使用{@link IPLVStreamerOnLiveStatusChangeListener}
 */
@Deprecated
public interface IPLVSStreamerOnLiveStatusChangeListener extends IPLVStreamerOnLiveStatusChangeListener {
}
