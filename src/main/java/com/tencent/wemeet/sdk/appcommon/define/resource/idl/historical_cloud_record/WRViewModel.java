/*
 * Defines ids and keys for the historical cloud recording list view model.
 * Prop_HistoricalCloudRecord_kArrayRecordList holds an Array of Maps keyed by the RecordListFields
 * strings, next to a String title property. The actions carry a String to open a recording, a Map
 * to update the list keyed by the UpdateListFields strings, and a Boolean reporting that the list
 * is shown. Each key string is its constant name with the Prop_ or Action_ prefix dropped and the
 * underscore after HistoricalCloudRecord removed.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.historical_cloud_record;

/**
 * Only constants live here. Nothing is computed, and there is no instance state.
 */
public class WRViewModel {

    //  历史云录制列表
    public static final int Prop_HistoricalCloudRecord_kArrayRecordList = 413506; // type: Array
    /**
     * Each record entry mixes six Strings (title, time, content, tips text, play text, share id),
     * one Integer ui state and four Booleans (show ui state, more tips, tips click enabled,
     * transcoding), as the type part of each name shows.
     */
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kStringCloudRecordTitle = "HistoricalCloudRecordRecordListFields_kStringCloudRecordTitle"; //  title
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kStringCloudRecordTime = "HistoricalCloudRecordRecordListFields_kStringCloudRecordTime"; //  Time
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kStringCloudRecordContent = "HistoricalCloudRecordRecordListFields_kStringCloudRecordContent"; //  Content
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kIntegerCloudRecordUiState = "HistoricalCloudRecordRecordListFields_kIntegerCloudRecordUiState"; //  ui state
    /**
     * The show ui state flag sits beside the Integer ui state, so the state value and whether it
     * is displayed are carried as two separate keys.
     */
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kBooleanCloudRecordShowUiState = "HistoricalCloudRecordRecordListFields_kBooleanCloudRecordShowUiState"; //  show ui state
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kBooleanCloudRecordIsMoreTips = "HistoricalCloudRecordRecordListFields_kBooleanCloudRecordIsMoreTips"; //  is more tips
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kStringCloudRecordTipsText = "HistoricalCloudRecordRecordListFields_kStringCloudRecordTipsText"; //  more tips text
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kBooleanCloudRecordTipsEnableClick = "HistoricalCloudRecordRecordListFields_kBooleanCloudRecordTipsEnableClick"; //  enable click
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kBooleanCloudRecordIsTranscoding = "HistoricalCloudRecordRecordListFields_kBooleanCloudRecordIsTranscoding"; //  is transcoding
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kStringCloudRecordPlayText = "HistoricalCloudRecordRecordListFields_kStringCloudRecordPlayText"; //  Play text
    public static final String Prop_HistoricalCloudRecord_RecordListFields_kStringCloudRecordShareId = "HistoricalCloudRecordRecordListFields_kStringCloudRecordShareId"; //  ShareId

    //  云录制列表标题
    public static final int Prop_HistoricalCloudRecord_kStringTitle = 170261; // type: String

    //  打开云录制
    public static final int Action_HistoricalCloudRecord_kStringOpenCloudRecord = 212221; // type: String

    //  更新云录制列表
    public static final int Action_HistoricalCloudRecord_kMapUpdateList = 515546; // type: Map
    /**
     * These are the keys of the update Map: a String meeting id plus Integer right and top window
     * edges, which pair as one corner position for the list.
     */
    public static final String Action_HistoricalCloudRecord_UpdateListFields_kStringMeetingId = "HistoricalCloudRecordUpdateListFields_kStringMeetingId"; //  meeting id
    public static final String Action_HistoricalCloudRecord_UpdateListFields_kIntegerWndRight = "HistoricalCloudRecordUpdateListFields_kIntegerWndRight"; //  wnd right edge
    public static final String Action_HistoricalCloudRecord_UpdateListFields_kIntegerWndTop = "HistoricalCloudRecordUpdateListFields_kIntegerWndTop"; //  wnd top edge

    //  当前展示云录制列表了
    public static final int Action_HistoricalCloudRecord_kBooleanCloudRecordListShowed = 965082; // type: Boolean
}
