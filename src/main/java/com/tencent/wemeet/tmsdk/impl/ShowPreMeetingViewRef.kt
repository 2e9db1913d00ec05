/*
 * Callable reference binding the vararg showPreMeetingView on a PreMeetingServiceCommonImpl as a
 * one-IntArray function; invoke spreads the array into the vararg call.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowPreMeetingViewRef(receiver: PreMeetingServiceCommonImpl) :
    FunctionReferenceImpl(1, receiver, PreMeetingServiceCommonImpl::class.java, "showPreMeetingView", "showPreMeetingView([I)V", 0),
    Function1<IntArray, Any?> {
  public override fun invoke(p1: IntArray) {
    (receiver as PreMeetingServiceCommonImpl).showPreMeetingView(*p1)
  }
}
