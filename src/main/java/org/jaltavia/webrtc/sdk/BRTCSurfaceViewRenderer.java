/*
 * A SurfaceViewRenderer whose short init fills in the EGL context from BRTCCoreService, the plain
 * EGL config and a new GlRectDrawer, so it renders with that shared context.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.EglBase;
import com.baijiayun.GlRectDrawer;
import com.baijiayun.RendererCommon;
import com.baijiayun.SurfaceViewRenderer;

/**
 * 使用 {@link BRTCCoreService} 的 EGL 上下文进行渲染的 SurfaceViewRenderer。
 */
public class BRTCSurfaceViewRenderer extends SurfaceViewRenderer {
	public BRTCSurfaceViewRenderer(Context context) {
		super(context);
	}

	public BRTCSurfaceViewRenderer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(RendererCommon.RendererEvents rendererEvents, String name) {
		init(BRTCCoreService.getEglBaseContext(), rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer(), name);
	}
}
