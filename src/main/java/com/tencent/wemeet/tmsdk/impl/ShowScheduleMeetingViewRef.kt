/*
 * Callable reference binding showScheduleMeetingView on a PreMeetingServiceCommonImpl as a one-Int
 * function; invoke forwards the integer to the bound receiver.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowScheduleMeetingViewRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(1,
    receiver, PreMeetingServiceCommonImpl::class.java, "showScheduleMeetingView", "showScheduleMeetingView(I)V", 0),
    Function1<Int, Any?> {
  public override fun invoke(p1: Int) {
    (receiver as PreMeetingServiceCommonImpl).showScheduleMeetingView(p1)
  }
}
