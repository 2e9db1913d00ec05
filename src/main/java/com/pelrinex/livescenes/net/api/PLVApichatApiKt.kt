package com.pelrinex.livescenes.net.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Retrofit leaves out null arguments. A null Authorization header is not sent, and neither is a
 * null token, timestamp, index or size query parameter.
 */
interface PLVApichatApiKt {

    /**
     * 获取聊天记录（按时间戳分页）
     *
     * @param authorization 授权令牌
     * @param roomId 频道号
     * @param userId 用户 ID
     * @param token 认证令牌
     * @param order 排序方式
     * @param timestamp 时间戳
     * @param index 索引
     * @param size 每页数量
     */
    @GET("/front/channel/chat-history-by-timestamp/get")
    suspend fun getChatHistoryByTimestamp(
        @Header("Authorization") authorization: String?,
        @Query("roomId") roomId: String,
        @Query("userId") userId: String,
        @Query("token") token: String?,
        @Query("order") order: String,
        @Query("timestamp") timestamp: Long?,
        @Query("index") index: Long?,
        @Query("size") size: Long?,
    ): Result<ResponseBody>
}
