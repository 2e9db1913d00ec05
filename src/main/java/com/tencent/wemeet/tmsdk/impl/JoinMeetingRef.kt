/*
 * Callable reference binding joinMeeting on a PreMeetingServiceCommonImpl as a function of one
 * nullable JoinParams; invoke forwards it to the bound receiver.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.tmsdk.data.JoinParams
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class JoinMeetingRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(1,
    receiver, PreMeetingServiceCommonImpl::class.java, "joinMeeting", "joinMeeting(Lcom/tencent/wemeet/tmsdk/data/JoinParams;)V",
    0), Function1<JoinParams?, Any?> {
  public override fun invoke(p1: JoinParams?) {
    (receiver as PreMeetingServiceCommonImpl).joinMeeting(p1)
  }
}
