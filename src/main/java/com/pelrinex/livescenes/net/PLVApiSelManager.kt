/*
 * Fetches one page of chat history as an Rx Observable. Inside a coroutine, it first gets a chat
 * token, then queries the timestamp-paged endpoint in descending order and emits the raw list
 * text. A failure in either step is thrown inside rxObservable and reaches subscribers as an
 * error.
 */
package com.pelrinex.livescenes.net

import com.pelrinex.foundationsdk.component.coroutine.subscribeAsResult
import com.pelrinex.socket.event.PLVEventHelper
import com.pelrinex.socket.net.PLVSocketApiHelper
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxObservable
import org.json.JSONObject

object PLVApiSelManagerKt {

    /** 获取聊天记录 **/
    @JvmStatic
    fun getChatHistory(roomId: String, userId: String, userType: String, timestamp: Long?, index: Long?, size: Int): Observable<String> =
            rxObservable {
                // getOrThrow stops here if the token call failed, so the history request never
                // runs without a token.
                val vo = PLVSocketApiHelper.getChatToken(userId, roomId, userType).subscribeAsResult().getOrThrow()
                // The token goes in the Authorization header only for special user types, but
                // always as the token query parameter.
                val body = PLVApiManager.getPlvApichatApiKt().getChatHistoryByTimestamp(
                        if (PLVEventHelper.isSpecialType(userType)) vo.data.token else null,
                        roomId,
                        userId,
                        vo.data.token,
                        "desc",
                        timestamp,
                        index,
                        size.toLong()
                ).getOrThrow()
                // The !! throws when the response has no "data" object. send emits a single item,
                // after which the observable completes.
                val data = JSONObject(body.string()).optJSONObject("data")!!
                send(data.optString("list"))
            }
}
