/*
 * Callable reference binding realHandleRingInvitation on a PreMeetingServiceCommonImpl as a
 * function of a Boolean and a String; invoke forwards both arguments in order.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RealHandleRingInvitationRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(2,
    receiver, PreMeetingServiceCommonImpl::class.java, "realHandleRingInvitation",
    "realHandleRingInvitation(ZLjava/lang/String;)V", 0), Function2<Boolean, String, Any?> {
  public override fun invoke(p1: Boolean, p2: String) {
    (receiver as PreMeetingServiceCommonImpl).realHandleRingInvitation(p1, p2)
  }
}
