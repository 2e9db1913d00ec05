/*
 * Callable reference binding queryMeetingInfo on a PreMeetingServiceCommonImpl as a one-String
 * function; invoke forwards the string to the bound receiver.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class QueryMeetingInfoRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(1,
    receiver, PreMeetingServiceCommonImpl::class.java, "queryMeetingInfo", "queryMeetingInfo(Ljava/lang/String;)V",
    0), Function1<String, Any?> {
  public override fun invoke(p1: String) {
    (receiver as PreMeetingServiceCommonImpl).queryMeetingInfo(p1)
  }
}
