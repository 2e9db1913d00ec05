/*
 * Callable reference binding the no-argument quickMeeting on a PreMeetingServiceCommonImpl as a
 * Function0; invoke simply calls it on the receiver.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class QuickMeetingRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(0,
    receiver, PreMeetingServiceCommonImpl::class.java, "quickMeeting", "quickMeeting()V", 0),
    Function0<Any?> {
  public override fun invoke() {
    (receiver as PreMeetingServiceCommonImpl).quickMeeting()
  }
}
