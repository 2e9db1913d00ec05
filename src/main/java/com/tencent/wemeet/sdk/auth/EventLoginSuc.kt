/*
 * Event posted to the default EventBus each time a login succeeds, carrying its parameter.
 */
package com.tencent.wemeet.sdk.auth

data class EventLoginSuc(val param: Any?)
