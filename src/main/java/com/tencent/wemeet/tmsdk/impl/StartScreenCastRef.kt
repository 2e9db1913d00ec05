/*
 * Callable reference binding startScreenCast on a PreMeetingServiceCommonImpl as a one-String
 * function; invoke forwards the string to the bound receiver.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StartScreenCastRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(1,
    receiver, PreMeetingServiceCommonImpl::class.java, "startScreenCast", "startScreenCast(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {
  public override fun invoke(p1: String) {
    (receiver as PreMeetingServiceCommonImpl).startScreenCast(p1)
  }
}
