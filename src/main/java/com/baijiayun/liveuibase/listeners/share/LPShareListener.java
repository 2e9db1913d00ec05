package com.baijiayun.liveuibase.listeners.share;

/**
 * What the host app does when the user shares the live room; set on the CallbackManager.
 */
public interface LPShareListener {
}
