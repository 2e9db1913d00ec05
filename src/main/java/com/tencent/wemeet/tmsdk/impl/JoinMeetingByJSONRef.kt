/*
 * Callable reference binding joinMeetingByJSON on a PreMeetingServiceCommonImpl as a function of
 * one nullable String, which invoke forwards unchanged.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class JoinMeetingByJSONRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(1,
    receiver, PreMeetingServiceCommonImpl::class.java, "joinMeetingByJSON", "joinMeetingByJSON(Ljava/lang/String;)V",
    0), Function1<String?, Any?> {
  public override fun invoke(p1: String?) {
    (receiver as PreMeetingServiceCommonImpl).joinMeetingByJSON(p1)
  }
}
