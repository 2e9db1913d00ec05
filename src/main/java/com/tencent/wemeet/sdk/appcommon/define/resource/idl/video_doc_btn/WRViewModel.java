/*
 * Holds the single integer ID for the document-button click action.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.video_doc_btn;

public class WRViewModel {
    public static final int Action_VideoDocBtn_kClickDocButton = 640332;

}
