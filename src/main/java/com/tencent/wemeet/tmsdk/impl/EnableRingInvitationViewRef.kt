/*
 * Callable reference binding enableRingInvitationView on a PreMeetingServiceCommonImpl as a
 * one-Boolean function; invoke passes its argument straight to the receiver.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class EnableRingInvitationViewRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(1,
    receiver, PreMeetingServiceCommonImpl::class.java, "enableRingInvitationView", "enableRingInvitationView(Z)V", 0),
    Function1<Boolean, Any?> {
  public override fun invoke(p1: Boolean) {
    (receiver as PreMeetingServiceCommonImpl).enableRingInvitationView(p1)
  }
}
