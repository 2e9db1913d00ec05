/*
 * Callable reference binding the no-argument showHistoricalMeetingView on a
 * PreMeetingServiceCommonImpl as a Function0; invoke calls it on the bound receiver.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowHistoricalMeetingViewRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(0,
    receiver, PreMeetingServiceCommonImpl::class.java, "showHistoricalMeetingView", "showHistoricalMeetingView()V", 0),
    Function0<Any?> {
  public override fun invoke() {
    (receiver as PreMeetingServiceCommonImpl).showHistoricalMeetingView()
  }
}
