/*
 * Keys for the watch-live toolbar contribution point and its two extensions: a chat entry under
 * the chat base id and a summary entry.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class WatchLiveTab {
    public static final String kWatchLiveTabContributesId = "contributes:watch_live.toolbar";

    public static final String kWatchLiveTabChatExtensionId = "extension:chat.chat_in_live";
    public static final String kWatchLiveTabSummaryExtensionId = "extension:watch_live.summary";
}
