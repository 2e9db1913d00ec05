// Stand-in for the RTC room SDK's web API (its interface is not in the tree), written from its
// callers: the room token asked for by signature (BLiveContextImpl) and the event reports
// (ReportManager). Bodies are the callers' JSON; answers are the SDK's code/msg/data envelope.
package com.baijiayun.blive.network;

import com.baijiayun.blive.bean.ResponModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /** room_id, user_id and sig in; bt (the room token) and services (agents, report, ip check) out. */
    @POST("web/room/getTokenBySign")
    Observable<ResponModel<JsonObject>> getTokenBySign(@Body RequestBody body);

    /** One event report, posted to the collection host the room's services name. */
    @POST("collection/player/reports")
    Observable<ResponModel<JsonElement>> getBLiveReportRes(@Body RequestBody body);
}
