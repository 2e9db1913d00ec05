/*
 * Callable reference binding showMeetingDetailView on a PreMeetingServiceCommonImpl as a function
 * of three Strings and a Boolean. invoke forwards all four arguments in the same order, matching
 * the descriptor string.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowMeetingDetailViewRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(4,
    receiver, PreMeetingServiceCommonImpl::class.java, "showMeetingDetailView",
    "showMeetingDetailView(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)V", 0), Function4<String, String,
    String, Boolean, Any?> {
  public override fun invoke(p1: String, p2: String, p3: String, p4: Boolean) {
    (receiver as PreMeetingServiceCommonImpl).showMeetingDetailView(p1, p2, p3, p4)
  }
}
