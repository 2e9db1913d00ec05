/*
 * Callable reference that lets enableAddressBookCallback on a PreMeetingServiceCommonImpl be
 * passed as a two-Boolean function; invoke forwards both arguments in order to the bound receiver.
 */
package com.tencent.wemeet.tmsdk.impl

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class EnableAddressBookCallbackRef(receiver: PreMeetingServiceCommonImpl) : FunctionReferenceImpl(2,
    receiver, PreMeetingServiceCommonImpl::class.java, "enableAddressBookCallback", "enableAddressBookCallback(ZZ)V", 0),
    Function2<Boolean, Boolean, Any?> {
  public override fun invoke(p1: Boolean, p2: Boolean) {
    (receiver as PreMeetingServiceCommonImpl).enableAddressBookCallback(p1, p2)
  }
}
