/*
 * Callable reference binding the no-argument showJoinMeetingView on a PreMeetingServiceCommonImpl
 * as a Function0; invoke calls it on the receiver.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowJoinMeetingViewRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(0,
    receiver, PreMeetingServiceCommonImpl::class.java, "showJoinMeetingView", "showJoinMeetingView()V", 0),
    Function0<Any?> {
  public override fun invoke() {
    (receiver as PreMeetingServiceCommonImpl).showJoinMeetingView()
  }
}
