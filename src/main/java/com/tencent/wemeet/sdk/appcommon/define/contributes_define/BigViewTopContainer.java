/*
 * Holds one string id, for the container above the big video view.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class BigViewTopContainer {
    public static final String kBigViewTopContainerContributesId = "contributes:video.big_view_top_container";
}
