package com.pelrinex.linkmic.repository.api;

import androidx.annotation.NonNull;

import com.pelrinex.linkmic.model.PLVHiClassRTCTokenVO;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 互动课堂API接口定义
 */
public interface PLVHiClassApi {

    /** 讲师端获取RTC Token */
    @GET("teach/chat/v1/get-app-mic-token")
    Observable<PLVHiClassRTCTokenVO> getTeachMicToken(@Query("lessonId") long lessonId,
                                                      @Query("channelId") String channelId,
                                                      @Query("userId") String userId,
                                                      @Query("groupId") String groupId,
                                                      @Query("timestamp") String timestamp,
                                                      @Header("Authorization") @NonNull String loginCode,
                                                      @QueryMap Map<String, String> options);
    /** 观看端获取RTC Token */
    @GET("watch/chat/v1/get-app-mic-token")
    Observable<PLVHiClassRTCTokenVO> getWatchMicToken(@Query("courseCode") String courseCode,
                                                      @Query("lessonId") long lessonId,
                                                      @Query("channelId") String channelId,
                                                      @Query("userId") String userId,
                                                      @Query("groupId") String groupId,
                                                      @Query("timestamp") String timestamp,
                                                      @Header("Authorization") @NonNull String loginCode,
                                                      @QueryMap Map<String, String> options);
}
