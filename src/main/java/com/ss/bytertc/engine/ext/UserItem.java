/*
 * Per-user render state that RTCEngineExt reads and changes on the main thread. The two flags
 * record which video streams are published, canvas is the app's view, and stream names the bound
 * index, or null when nothing is bound.
 */
package com.ss.bytertc.engine.ext;

import androidx.annotation.RestrictTo;

import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.data.StreamIndex;

/**
 * 远端用户状态控制对象，维护渲染状态
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class UserItem {
    /**
     * 是否有屏幕流
     */
    public boolean hasScreenSteam = false;
    /**
     * 是否有主流
     */
    public boolean hasMainStream = false;
    /**
     * 远端用户 ID
     */
    public final String userId;
    /**
     * VideoCanvas
     */
    public VideoCanvas canvas;
    /**
     * 远端用户渲染的流
     */
    public StreamIndex stream;

    /**
     * 构造函数
     */
    public UserItem(String userId) {
        this.userId = userId;
    }
}
