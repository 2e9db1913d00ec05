/*
 * Parses a recorded-files JSON answer into final fields: a top-level code and status, plus a Data
 * block with a page number, a total count and a list of Content entries. Every key is read with
 * opt-methods, so an absent key gives 0, an empty string or the default named in the call instead
 * of an exception. Only malformed JSON text, or a list element that is not an object, makes
 * jsonToObject throw.
 */
package com.easefun.polyvsdk.live.chat.playback.api.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a channel's recorded files: each file's address, title, video id, bitrate and the live
 * session it was recorded in.
 */
public class TorlevoLiveRecordFilesEntity {
    public final int code;
    public final String status;
    public final Data data;

    public static class Data {
        public final int pageNumber;
        public final int totalItems;
        /**
         * When built by jsonToObject, this list is never null. It is empty when the answer has no
         * data or contents.
         */
        public final List<Content> contents;

        public Data(int pageNumber, int totalItems, List<Content> contents) {
            this.pageNumber = pageNumber;
            this.totalItems = totalItems;
            this.contents = contents;
        }
    }

    public static class Content {
        public final String url;
        public final String title;
        public final String videoPoolId;
        /** The bitrate level as text, "1" the lowest. */
        public final String myBr;
        public final String channelSessionId;

        public Content(String url, String title, String videoPoolId, String myBr, String channelSessionId) {
            this.url = url;
            this.title = title;
            this.videoPoolId = videoPoolId;
            this.myBr = myBr;
            this.channelSessionId = channelSessionId;
        }
    }

    public TorlevoLiveRecordFilesEntity(int code, String status, Data data) {
        this.code = code;
        this.status = status;
        this.data = data;
    }

    /**
     * A missing data object still yields a Data with pageNumber 0, totalItems 0 and an empty list,
     * so callers can read data.contents without a null check.
     */
    public static TorlevoLiveRecordFilesEntity jsonToObject(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        JSONObject jsData = jo.optJSONObject("data");
        List<Content> contents = new ArrayList<>();
        int pageNumber = 0;
        int totalItems = 0;
        if (jsData != null) {
            pageNumber = jsData.optInt("pageNumber");
            totalItems = jsData.optInt("totalItems");
            JSONArray array = jsData.optJSONArray("contents");
            // The null check sits in the loop condition, so an absent contents array ends the loop
            // before its first pass.
            for (int i = 0; array != null && i < array.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object, and the
                // exception escapes to the caller; the opt-methods used elsewhere never throw.
                JSONObject item = array.getJSONObject(i);
                // myBr falls back to "1" when the key is absent. The other strings fall back to
                // "".
                contents.add(new Content(item.optString("url"), item.optString("title"), item.optString("videoPoolId"),
                        item.optString("myBr", "1"), item.optString("channelSessionId")));
            }
        }
        // code reads as 0 and status as "" when the answer lacks them.
        return new TorlevoLiveRecordFilesEntity(jo.optInt("code"), jo.optString("status"), new Data(pageNumber, totalItems, contents));
    }
}
