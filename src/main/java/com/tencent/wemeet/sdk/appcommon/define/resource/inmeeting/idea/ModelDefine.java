/*
 * Integer codes for the idea feature, in two groups of 24: call-function codes and event codes,
 * each numbered 0 to 23 without gaps. Entries at the same position carry matching names, so a call
 * code and its event share a value, for example 18 for CheckIdeaIdAndMeetingIdMatch. Two
 * source-only annotations name the groups for documentation only.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.idea;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public static final int Idea_kCallFuncQueryIdeaCount = 0;
    public static final int Idea_kCallFuncQueryIdeaByUid = 1;
    public static final int Idea_kCallFuncSetIdeaId = 2;
    public static final int Idea_kCallFuncCreateIdea = 3;
    public static final int Idea_kCallFuncQueryIdeaId = 4;
    public static final int Idea_kCallFuncQueryIdeaDetail = 5;
    public static final int Idea_kCallFuncQueryIdeaByMeetingId = 6;
    public static final int Idea_kCallFuncSetCaptureClipFrame = 7;
    public static final int Idea_kCallFuncQueryMeetingIdeaConfig = 8;
    public static final int Idea_kCallFunUpdateMeetingIdeaConfig = 9;
    public static final int Idea_kCallFuncShowIdeaWndOpenGuideTips = 10;
    /**
     * Several codes carry Finish or Complete names that echo earlier codes. For example,
     * CreateIdea is 3 and CreateIdeaFinish is 12, so the start and the end of one operation are
     * separate codes that are not adjacent.
     */
    public static final int Idea_kCallFuncQueryIdeaFinish = 11;
    public static final int Idea_kCallFuncCreateIdeaFinish = 12;
    public static final int Idea_kCallFuncWndClosed = 13;
    public static final int Idea_kCallFuncQueryIdeaDetailFinish = 14;
    public static final int Idea_kCallFuncQueryIdeaConfigFinish = 15;
    public static final int Idea_kCallFuncQueryCurrentIdeaId = 16;
    public static final int Idea_kCallFuncUpdateMeetingIdeaConfigComplete = 17;
    public static final int Idea_kCallFuncCheckIdeaIdAndMeetingIdMatch = 18;
    public static final int Idea_kCallFuncSaveToCloudFinish = 19;
    /**
     * Codes 20 to 23 all name URL getters. Constants are inlined into callers, so inserting a code
     * before these instead of after 23 would shift values already compiled elsewhere.
     */
    public static final int Idea_kCallFuncGetMeetingIdeaListUrl = 20;
    public static final int Idea_kCallFuncGetMeetingPreloadIdeaUrl = 21;
    public static final int Idea_kCallFuncGetMeetingIdeaUrlInHistory = 22;
    public static final int Idea_kCallFuncGetMeetingIdeaUrlInMetting = 23;
    public static final int Idea_kEventQueryIdeaCount = 0;
    public static final int Idea_kEventQueryIdeaByUid = 1;
    public static final int Idea_kEventSetIdeaId = 2;
    public static final int Idea_kEventCreateIdea = 3;
    public static final int Idea_kEventQueryIdeaId = 4;
    public static final int Idea_kEventQueryIdeaDetail = 5;
    public static final int Idea_kEventQueryIdeaByMeetingId = 6;
    public static final int Idea_kEventSetCaptureClipFrame = 7;
    public static final int Idea_kEventQueryMeetingIdeaConfig = 8;
    public static final int Idea_kEventUpdateMeetingIdeaConfig = 9;
    public static final int Idea_kEventShowIdeaWndOpenGuideTips = 10;
    public static final int Idea_kEventQueryIdeaFinish = 11;
    public static final int Idea_kEventCreateIdeaFinish = 12;
    public static final int Idea_kEventWndClosed = 13;
    public static final int Idea_kEventQueryIdeaDetailFinish = 14;
    public static final int Idea_kEventQueryIdeaConfigFinish = 15;
    public static final int Idea_kEventQueryCurrentIdeaId = 16;
    public static final int Idea_kEventUpdateMeetingIdeaConfigComplete = 17;
    public static final int Idea_kEventCheckIdeaIdAndMeetingIdMatch = 18;
    /**
     * The event at 19 is named IdeaSaveToCloudFinish, while its call code is SaveToCloudFinish;
     * both hold 19, so the pairing by value still holds.
     */
    public static final int Idea_kEventIdeaSaveToCloudFinish = 19;
    public static final int Idea_kEventGetMeetingIdeaListUrl = 20;
    public static final int Idea_kEventGetMeetingPreloadIdeaUrl = 21;
    public static final int Idea_kEventGetMeetingIdeaUrlInHistory = 22;
    public static final int Idea_kEventGetMeetingIdeaUrlInMetting = 23;

    /**
     * Both annotations are kept only in source and declare no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetIdeaIdeaCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetIdeaIdeaEvent {}
}
